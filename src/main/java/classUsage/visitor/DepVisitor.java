/*
 * Adds to the current DepData the class name of each class constant visited.
 */
package classUsage.visitor;

import classUsage.util.ClassName;

import org.apache.bcel.classfile.ConstantClass;

public class DepVisitor extends BaseVisitor {

	public void visitConstantClass(ConstantClass obj) {
		String className = ClassName.classToString(constantPool, obj);
		depData.addClassName(className);
	}
}
