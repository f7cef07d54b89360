/*
 * Base BCEL visitor: visitJavaClass starts a fresh DepData holding the class name, superclass and
 * interface names, and visitConstantPool keeps the pool for subclasses' constant handlers.
 * visitJavaClass must come first, since handlers write into depData.
 */
package classUsage.visitor;

import classUsage.util.DepData;

import org.apache.bcel.classfile.ConstantPool;
import org.apache.bcel.classfile.EmptyVisitor;
import org.apache.bcel.classfile.JavaClass;

public abstract class BaseVisitor extends EmptyVisitor {

	ConstantPool constantPool;
	DepData depData;

	// ///////////////////////////////////////////////////////
	// fetch information
	// ///////////////////////////////////////////////////////
	public void visitJavaClass(JavaClass obj) {
		// Each visit replaces depData, so getDepData returns data for the last class visited only.
		depData = new DepData(obj.getClassName());
		depData.setSuperclassName(obj.getSuperclassName());
		depData.setInterfaceNames(obj.getInterfaceNames());
	}

	// ///////////////////////////////////////////////////////
	// remember constantPool
	// ///////////////////////////////////////////////////////
	public void visitConstantPool(ConstantPool obj) {
		constantPool = obj;
	}

	public DepData getDepData() {
		return depData;
	}
}
