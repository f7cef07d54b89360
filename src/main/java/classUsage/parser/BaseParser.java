/*
 * Runs a BCEL DescendingVisitor over a class file, using the visitor given at construction, and
 * returns that visitor's DepData. The other overloads all lead to parse(JavaClass): a name is
 * resolved through a MyClassFinder, a directory is wrapped in a WebAppClassFinder, and a
 * collection is parsed name by name into a list.
 */
package classUsage.parser;

import classFinder.MyClassFinder;
import classFinder.WebAppClassFinder;

import classUsage.util.DepData;
import classUsage.visitor.BaseVisitor;

import org.apache.bcel.classfile.DescendingVisitor;
import org.apache.bcel.classfile.JavaClass;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class BaseParser  {
    BaseVisitor visitor;

    public BaseParser(BaseVisitor visitor) {
        this.visitor = visitor;
    }

    public DepData parse(JavaClass javaClass) {
        // DescendingVisitor walks the class's structure and calls the visitor's visit methods,
        // which fill the data read on the next line.
        new DescendingVisitor(javaClass, visitor).visit();
        return (visitor.getDepData());
    }

    public DepData parse(String className, MyClassFinder classFinder) throws IOException {
        JavaClass javaClass = classFinder.findJavaClass(className);
        if (javaClass == null) {
            throw new IOException("No such javaClass=" + className);
        }
        return (parse(javaClass));
    }

    public DepData parse(String className, String webAppDir) throws IOException {
        return (parse(className, new WebAppClassFinder(webAppDir)));
    }

    public List parse(Collection classes, MyClassFinder classFinder) {
        List list = new ArrayList();
        for (Iterator iter = classes.iterator(); iter.hasNext(); ) {
            String className = (String) iter.next();
            // A class that cannot be found is printed and skipped, so the list can be shorter than
            // the input; each element must be a String or the cast fails.
            try {
                list.add(parse(className, classFinder));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return (list);
    }

    public List parse(Collection classes, String webAppDir) throws IOException {
        return (parse(classes, new WebAppClassFinder(webAppDir)));
    }
}
