/*
 * Locates and parses compiled classes into BCEL JavaClass objects from a configured set of
 * directories and zip/jar archives. The constructor sorts each path entry into a directory list or
 * an open archive, keyed by path. findJavaClass tries sources in a fixed order: the BCEL
 * Repository, then a direct file parse of the name if lookupFromClassPath is set, then each
 * directory, then each archive. Every class parsed from a source is added to the Repository, so a
 * later lookup of the same name is answered at the first step.
 */
package classFinder;

import org.apache.bcel.Repository;
import org.apache.bcel.classfile.ClassParser;
import org.apache.bcel.classfile.JavaClass;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import myList.JarDirList;

public class MyClassFinder {
    /**
     * Archives opened once by the constructor, keyed by their path; being a HashMap, the order in
     * which archives are searched is unspecified.
     */
    Map zipFiles = new HashMap(); // Map<fileName, ZipFile>
    List dirs = new ArrayList(); // List<dirName>
    /**
     * When true, findJavaClass also tries parsing a file whose path is exactly the given name
     * before scanning the directories and archives.
     */
    boolean lookupFromClassPath = true;

    public MyClassFinder() throws IOException {
        // The cast selects the Collection constructor over the String one; the null is then
        // replaced by an empty list, leaving no directories or archives.
        this((List) null);
    }

    public MyClassFinder(String libDirs) throws IOException {
        this(new JarDirList(libDirs));
    }    

    /**
     * Constructor to set the list of the directories and jar/zip files.
     */
    public MyClassFinder(Collection libDirs) {
        // Entries are classified by suffix only: ".zip" opens a ZipFile, ".jar" a JarFile,
        // anything else is kept as a directory without checking that it exists.
        if (libDirs == null) libDirs = new ArrayList();
        Iterator iter = libDirs.iterator();
        String name = null;
        ZipFile zipFile = null;
        while (iter.hasNext()) {
            name = (String) iter.next();
            try {
                if (name.endsWith(".zip")) {
                    zipFile = new ZipFile(name);
                } else if (name.endsWith(".jar")) {
                    zipFile = new JarFile(name);
                } else {
                    dirs.add(name);
                    continue;
                }                
                zipFiles.put(name, zipFile);
            } catch (IOException e) {
                // An archive that cannot be opened is reported and left out, so construction still
                // succeeds with the remaining entries.
                e.printStackTrace();
            }
        }      
    }    

    /**
     * Find JavaClass for the given name.
     */
    public JavaClass findJavaClass(String className) {
        JavaClass javaClass = null;
        try {
            // A ClassNotFoundException here just means the Repository cannot supply the class, so
            // the search falls through to the other sources.
            javaClass = Repository.lookupClass(className);
            if (javaClass != null) return javaClass;
        } catch (ClassNotFoundException e) {}

        if (lookupFromClassPath) {
            try {
                // This ClassParser constructor treats className as a file path relative to the
                // working directory, so it succeeds only if such a file exists; otherwise the
                // IOException is swallowed.
                javaClass = (new ClassParser(className)).parse();
                if (javaClass != null) {
                    Repository.addClass(javaClass); // cache
                    return javaClass;
                }
            } catch (IOException e) {}
        }

        Iterator iter = dirs.iterator();
        while (iter.hasNext()) {
            String dirName = (String) iter.next();
            // For example, directory "lib" and class "a.b.C" give "lib/a/b/C.class" on a
            // Unix-style separator.
            String fn = dirName + File.separator + className.replace('.', '/') + ".class";
            File file = new File(fn);
            if (file.exists()) {
                try {
                    BufferedInputStream in = new BufferedInputStream(new FileInputStream(file));
                    javaClass = (new ClassParser(in, className)).parse();
                    if (javaClass != null) {
                        Repository.addClass(javaClass); // cache
                        return javaClass;
                    }
                } catch (IOException e) {}
            }
        }

        iter = zipFiles.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            ZipFile zipFile = (ZipFile) zipFiles.get(key);
            // className is rewritten once to entry form, e.g. "a.b.C" becomes "a/b/C.class"; later
            // archives reuse the rewritten value, and a name already ending in ".class" is used
            // unchanged.
            if (! className.endsWith(".class")) {
                className = className.replace('.', '/') + ".class";
            }
            ZipEntry zipEntry = zipFile.getEntry(className);
            if (zipEntry == null) continue;
            try {
                javaClass = (new ClassParser(zipFile.getInputStream(zipEntry), className)).parse();
                if (javaClass != null) {
                    Repository.addClass(javaClass); // cache
                    return javaClass;
                }
            } catch (IOException e) {}
        }

        // Every successful parse returns early, so reaching here means no source had the class and
        // the result is null.
        return javaClass;
    }

    public void setLookupFromClassPath(boolean value) {
        lookupFromClassPath = value;
    }

    /**
     * Test routine.
     */
    public static void main(String[] argv) {
        String className = argv[0];
        String dir = argv[1];
        try {
            MyClassFinder finder = new MyClassFinder(new JarDirList(dir));
            JavaClass javaClass = finder.findJavaClass(className);
            System.out.println(javaClass);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
