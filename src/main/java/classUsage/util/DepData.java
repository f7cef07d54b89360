/*
 * Collects, for one analysed class, every class it references and what it uses of each. Each add
 * method finds or creates the ReferenceOfData for the owning class through getReferenceOfData and
 * records the member there. toString and printXML then walk those entries in class-name order.
 */
package classUsage.util;

import java.io.File;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class DepData {
    
    static final String TOP_LEVEL_TAG = "usageDataFor";
    
    String className;
    /**
     * Lookup from referenced class name to its entry; holds the same objects as classes.
     */
    Map classNames = new HashMap();
    /**
     * Sorted view of the same entries, ordered by ReferenceOfData.compareTo, that is by full class
     * name.
     */
    Set classes = new TreeSet();
    
    public DepData(String className) {
        this.className = className;
    }
    
    protected ReferenceOfData getReferenceOfData(String className) {
        ReferenceOfData refStruct = (ReferenceOfData) classNames.get(className);
        // The first reference to a class creates its entry and registers it in both collections,
        // so later calls for that name reach the same object.
        if (refStruct == null) {
            refStruct = new ReferenceOfData(className);
            classNames.put(className, refStruct);
            classes.add(refStruct);
        }
        return (refStruct);
    }
    
    public void addClassName(String s) {
        ReferenceOfData refStruct = getReferenceOfData(s);
        // The name is stored as a class reference of its own entry and is counted as c in that
        // entry's toString.
        refStruct.addClassref(s);    
    }
    
    public void addFieldref(FieldData fd) {
        ReferenceOfData refStruct = getReferenceOfData(fd.getClassName());
        refStruct.addFieldref(fd.getFieldName());
    }
    
    public void addInterfaceMethodref(InterfaceMethodData imd) {
        ReferenceOfData refStruct = getReferenceOfData(imd.getClassName());
        refStruct.addInterfaceMethodref(imd.getMethodName());
    }
    
    public void addMethodref(MethodData md) {
        ReferenceOfData refStruct = getReferenceOfData(md.getClassName());
        refStruct.addMethodref(md.getMethodName());
    }
    
    public void setSuperclassName(String s) {
        ReferenceOfData refStruct = getReferenceOfData(s);
        // Filling superclassRefs makes printXML mark this entry superclass="true".
        refStruct.addSuperclassRef(s);    
    }
    
    public void setInterfaceNames(String [] s) {
        // An empty array adds nothing; each name gets its own entry, flagged as an interface.
        for (int i=0; i != s.length; i++) {
            ReferenceOfData refStruct = getReferenceOfData(s[i]);
            refStruct.addInterfaceRef(s[i]);    
        }
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        String endl = "\r\n";
        for (Iterator iter = classes.iterator(); iter.hasNext(); ) {
            ReferenceOfData refData = (ReferenceOfData) iter.next();
            sb.append(refData.toString() + endl);
        }
        return (sb.toString());
    }
    
    public String getClassName() {
        return (className);
    }
    
    public Iterator getClassReferences() {
        return (classes.iterator());
    }
    
    public void printXML(PrintWriter out) {
        out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
        out.println("<" + TOP_LEVEL_TAG + " className=" + "\"" + className + "\"" + ">");
        for (Iterator iter = classes.iterator(); iter.hasNext(); ) {
            ReferenceOfData refData = (ReferenceOfData) iter.next();
            refData.printXML(out);
        }
        out.println("</" + TOP_LEVEL_TAG + ">");
    }
    
    public static File getOutputFile(String topOutputDir, DepData depData) {
        // Example: className "a.b.C" with topOutputDir "out" gives out/a/b/C.xml.
        String subdirName = depData.getClassName().replace('.', '/');
        String fileName =  subdirName + ".xml";
        File outFile = new File(new File(topOutputDir), fileName);
        return (outFile);
    }
    
}
