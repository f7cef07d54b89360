package classUsage.util;

import org.apache.bcel.Const;
import org.apache.bcel.classfile.ConstantCP;
import org.apache.bcel.classfile.ConstantClass;
import org.apache.bcel.classfile.ConstantFieldref;
import org.apache.bcel.classfile.ConstantNameAndType;
import org.apache.bcel.classfile.ConstantPool;
import org.apache.bcel.classfile.Utility;

import java.io.IOException;

/*
 * A collection of static methods that are useful for class and member name handling.
 */

public class ClassName {
    
    /**
     * Resolves a class constant's UTF-8 name and turns it into a dotted class name.
     */
    public static String classToString(ConstantPool cp, ConstantClass obj) {
        String s = getString(cp, obj.getNameIndex());
        return (ClassName.toClassName(s));
    }
    
    /*
     * Convert a descriptor to a more human form.
     */
    public static String toClassName(String s) {
        return (ClassName.toClassName(s, true));
    }
    
    /*
     * Convert a descriptor to a more human form.
     */
    public static String toClassName(String s, boolean convertDots) {
         // check for array
        if (s.startsWith("[")) {
            // Length 2 means a one-dimensional primitive array such as "[I"; only the letter is
            // kept, giving "I".
            if (s.length() == 2) {       // array of (primitive)
                s = s.substring(1);
            } else {                     // array of (class or array)
                if ('L' == s.charAt(1)) {
                    // The recursive call already converts slashes, so "[Ljava/lang/String;"
                    // becomes "java.lang.String".
                    s = toClassName(s.substring(2,s.length() - 1)); // remove [L and ;
                } else if ('[' == s.charAt(1)) {
                    // Each level drops one '[', so "[[I" gives "I"; array dimensions are not kept.
                    s = toClassName(s.substring(1));                // descend down through nested arrays until 
                }                                                   //  you get to a primitive or a class
            }
        }
        if (convertDots) {
            // Slashes become dots only when asked, so internal names can be kept unchanged.
            s = s.replace('/', '.');
        }
        return (s);
    }
    
    
    /**
     * Gives "className fieldName" joined by one space, the form FieldData splits apart.
     */
    public static String fieldrefToString(ConstantPool cp, ConstantFieldref obj) {
        String className = obj.getClass(cp);
        ConstantNameAndType cnat = getConstantNameAndType(cp, obj);
        String name = getString(cp, cnat.getNameIndex());
        
        return (className + " " + name);
    }
    
    public static FieldData parseFieldref(ConstantPool cp, ConstantFieldref obj) throws IOException {
        String s = fieldrefToString(cp, obj);
        return (new FieldData(s));
    }
    
    public static String interfaceMethodrefToString(ConstantPool cp, ConstantCP obj) {
        return (methodrefToString(cp, obj));
    }
    
    public static InterfaceMethodData parseInterfaceMethodref(ConstantPool cp, ConstantCP obj) throws IOException {
        String s = interfaceMethodrefToString(cp, obj);
        return (new InterfaceMethodData(s));
    }
    
    public static String methodrefToString(ConstantPool cp, ConstantCP obj) {
        String className = obj.getClass(cp);
        ConstantNameAndType cnat = getConstantNameAndType(cp, obj);
        String name = getString(cp, cnat.getNameIndex());
        String descriptor = getString(cp, cnat.getSignatureIndex());
        // The return type and argument list are kept in the name, so the result can hold spaces
        // after the first one.
        name = Utility.methodSignatureToString (descriptor, name, "", false);  // convert to user format
        
        return (className + " " + name);
    }
    
    public static MethodData parseMethodref(ConstantPool cp, ConstantCP obj) throws IOException {
        String s = methodrefToString(cp, obj);
        return (new MethodData(s));
    }
    
    public static String getString(ConstantPool cp, int id) {
        // A constant of any other kind at this index is rejected by the pool.
        return (cp.constantToString(id, Const.CONSTANT_Utf8));
    }
    
    public static ConstantNameAndType getConstantNameAndType(ConstantPool cp, ConstantCP obj) {
        ConstantNameAndType cnat = (ConstantNameAndType) cp.getConstant(obj.getNameAndTypeIndex(), Const.CONSTANT_NameAndType);
        return (cnat);
    }
    
    /*
     * If this is a constructor, replace "<init>" with the short class name
     * and drop everything before it. Otherwise return the name unchanged.
     */
    public static String convertConstructorName(String name, String shortClassName) {
        int initIndex = name.indexOf("<init>");
        if (initIndex < 0) {
            return (name);
        }
        StringBuffer sb = new StringBuffer(name);
        // Replace first, then delete the prefix; both use initIndex, which is still right because
        // the replacement starts there.
        sb.replace(initIndex, initIndex + 6, shortClassName);
        // Everything before the constructor name, such as a return type, is removed: "void
        // <init>(int)" becomes "Foo(int)".
        sb.delete(0, initIndex);
        return (sb.toString());
    }
    
    public static String cleanForXML(String src) {
        StringBuffer sb = new StringBuffer(src);
        // Stepping over the replacement text is safe because "&lt;" and "&gt;" contain no angle
        // brackets.
        for (int i = 0; i < sb.length(); i++) {
            if (sb.charAt(i) == '<') {
                sb.replace(i, i + 1, "&lt;");
            } else if (sb.charAt(i) == '>') {
                sb.replace(i, i + 1, "&gt;");
            }
        }
        return (sb.toString());
    }
    
    /**
     * "java.lang.String" gives "String"; a name with no dot is returned as it is.
     */
    public static String calculateShortClassName(String className) {
        String shortClassName;
        int last = className.lastIndexOf(".");
        if (last < 0) {
            shortClassName = className;
        } else {
            shortClassName = className.substring(last + 1);
        }
        return (shortClassName);
    }

}
