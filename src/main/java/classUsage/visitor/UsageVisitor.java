/*
 * Adds handlers for field, interface-method and method reference constants: each parses its
 * constant against the saved constantPool through ClassName and adds the result to the current
 * DepData. An IOException from parsing is printed and only that one reference is dropped, so the
 * visit goes on.
 */
package classUsage.visitor;

import classUsage.util.ClassName;
import classUsage.util.FieldData;
import classUsage.util.InterfaceMethodData;
import classUsage.util.MethodData;

import org.apache.bcel.classfile.ConstantFieldref;
import org.apache.bcel.classfile.ConstantInterfaceMethodref;
import org.apache.bcel.classfile.ConstantMethodref;

import java.io.IOException;

public class UsageVisitor extends DepVisitor {

    /**
     * Needs constantPool already set by visitConstantPool, since it is passed to the parse.
     */
    public void visitConstantFieldref(ConstantFieldref obj) {
        try {
            FieldData data = ClassName.parseFieldref(constantPool, obj);
            depData.addFieldref(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void visitConstantInterfaceMethodref(ConstantInterfaceMethodref obj) {
        try {
            InterfaceMethodData data =
                    ClassName.parseInterfaceMethodref(constantPool, obj);
            depData.addInterfaceMethodref(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void visitConstantMethodref(ConstantMethodref obj) {
        try {
            MethodData data = ClassName.parseMethodref(constantPool, obj);
            depData.addMethodref(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
