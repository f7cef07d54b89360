/*
 * Adapts MyClassFinder to a web application layout by searching its WEB-INF/classes directory and
 * every entry the WEB-INF/lib path yields, plus any extra path entries. The paths are joined into
 * one string with the platform path separator and handed to the superclass string constructor; the
 * classes directory is also kept for getClassesDir.
 */
package classFinder;

import org.apache.bcel.classfile.JavaClass;

import java.io.File;
import java.io.IOException;

public class WebAppClassFinder extends MyClassFinder {

    public static final String CLASSES_DIR = File.separator + "WEB-INF" + File.separator + "classes";
    public static final String LIB_DIR = File.separator + "WEB-INF" + File.separator + "lib";

    String classesDir;

    public WebAppClassFinder(String webAppDir) throws IOException {
        this(webAppDir, "");
    }

    public WebAppClassFinder(String webAppDir, String additionalLibDirs) throws IOException {
        // For webAppDir "/app" on Unix this passes "/app/WEB-INF/classes:/app/WEB-INF/lib:"
        // followed by additionalLibDirs, which is empty for the one-argument constructor.
        super(webAppDir + CLASSES_DIR + File.pathSeparator
              + webAppDir + LIB_DIR + File.pathSeparator
              + additionalLibDirs);
        classesDir = webAppDir + CLASSES_DIR;
    }

    public String getClassesDir() {
        return classesDir;
    }


    /**
     * Expects the web application directory first and the class name second; missing arguments
     * throw ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] argv) {
        String webAppDir = argv[0];
        String className = argv[1];
        try {
            WebAppClassFinder finder = new WebAppClassFinder(webAppDir);
            JavaClass javaClass = finder.findJavaClass(className);
            System.out.println(javaClass);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
