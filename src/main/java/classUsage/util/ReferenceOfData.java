/*
 * Holds everything one class references in a single other class: one sorted set per kind of
 * reference, plus that class's full and short names. DepData creates one per referenced class and
 * calls the add methods. compareTo keeps those entries ordered by full name, and printXML turns
 * one entry into a hasReferenceOf element.
 */
package classUsage.util;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/*
 * This is basically a collection of sets with some convenience methods thrown in.
 */

public class ReferenceOfData implements Comparable {
    
    static final String TOP_LEVEL_TAG = "hasReferenceOf";
    
    String className;
    String shortClassName;
    /**
     * Each kind is a TreeSet, so repeated references collapse to one and output comes out sorted.
     */
    Set fieldRefs = new TreeSet();
    Set interfaceMethodRefs = new TreeSet();
    Set methodRefs = new TreeSet();
    Set classRefs = new TreeSet();
    Set superclassRefs = new TreeSet();
    Set interfaceRefs = new TreeSet();
        
    public ReferenceOfData(String cn) {
        className = cn;
        // The short name is the part after the last dot: "java.util.List" gives "List", and a name
        // with no dot is kept whole.
        shortClassName = ClassName.calculateShortClassName(className);
    }
    
    public int compareTo(Object obj) {
        // Ordering by full class name alone means DepData's TreeSet holds one entry per class
        // name; comparing with a non-ReferenceOfData throws ClassCastException.
        ReferenceOfData other = (ReferenceOfData) obj;
        String cn = this.getClassName();
        String otherClassName = other.getClassName();
        return (cn.compareTo(otherClassName));
    }
    
    public String getClassName() {
        return (className);
    }
    
    public String getShortClassName() {
        return (shortClassName);
    }
    
    public void addClassref(String s) {
        classRefs.add(s);
    }

    public void addFieldref(String s) {
        fieldRefs.add(s);
    }
    
    public Iterator getFieldReferences() {
        return (fieldRefs.iterator());
    }
    
    public void addInterfaceMethodref(String s) {
        interfaceMethodRefs.add(s);
    }
    
    public Iterator getInterfaceMethodReferences() {
        return (interfaceMethodRefs.iterator());
    }

    public void addMethodref(String s) {
        methodRefs.add(s);
    }
    
    public Iterator getMethodReferences() {
        return (methodRefs.iterator());
    }
    
    public void addSuperclassRef(String s) {
        superclassRefs.add(s);
    }

    public void addInterfaceRef(String s) {
        interfaceRefs.add(s);
    }
    
    protected boolean isSuperclass() {
        return (superclassRefs.size() > 0);
    }

    protected boolean isInterface() {
        return (interfaceRefs.size() > 0);
    }
    
    public Set getSuperclasses() {
        // Returns the live set, not a copy, so changes made through it change this entry.
        return (superclassRefs);
    }
    
    public Set getInterfaces() {
        return (interfaceRefs);
    }
    
    /*
     * Return: [class name, c=nClass, f=nField, i=nInterfaceMethod, m=nMethod]
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        sb.append(className);
        sb.append(", c=" + classRefs.size());
        sb.append(", f=" + fieldRefs.size());
        sb.append(", i=" + interfaceMethodRefs.size());
        sb.append(", m=" + methodRefs.size());
        sb.append("]");
        return (sb.toString());
    }
    
    public void printXML(PrintWriter out) {
        // The superclass and interface flags are the only trace of superclassRefs and
        // interfaceRefs in the XML; classRefs is not written.
        out.print("<" + TOP_LEVEL_TAG + " className=" + "\"" + className + "\"" );
        if (isSuperclass()) {
            out.print(" superclass=\"true\"");
        }
        if (isInterface()) {
            out.print(" interface=\"true\"");
        }
        out.println(">");
        // Children follow a fixed order: fields, then interface methods, then methods, each
        // sorted.
        for (Iterator iter = fieldRefs.iterator(); iter.hasNext(); ) {
            String name = (String) iter.next();
            out.println("<" + "fieldRef" + " name=" + "\"" + name + "\"" + "/>");
        }
        for (Iterator iter = interfaceMethodRefs.iterator(); iter.hasNext(); ) {
            String name = (String) iter.next();
            // Constructor names lose the return type and take the short class name: "void
            // <init>(int)" in class Foo becomes "Foo(int)".
            name = ClassName.convertConstructorName(name, shortClassName);
            out.println("<" + "interfaceRef" + " name=" + "\"" + name + "\"" + "/>");
        }
        for (Iterator iter = methodRefs.iterator(); iter.hasNext(); ) {
            String name = (String) iter.next();
            name = ClassName.convertConstructorName(name, shortClassName);
            out.println("<" + "methodRef" + " name=" + "\"" + name + "\"" + "/>");
        }
        out.println("</" + TOP_LEVEL_TAG + ">");
    }
    
}
