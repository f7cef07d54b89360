/*
 * Builds an ordered list of ModuleMatchers from a rules file and maps class names to modules with
 * it. Each non-blank, non-comment line is parsed into a ModuleMatcherEntry and becomes a
 * RegexModuleMatcher typed for package or class names. If the rules file is absent, the list holds
 * a single PackageModuleMatcher that maps every class to its package. Lookup walks the list in
 * order and takes the first matcher that returns a non-null name.
 */
package classModule.matcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.regexp.RESyntaxException;

public class ModuleMatcherList extends ArrayList {
    static final String DEFAULT_MODULE_RULES = "Modules.rules";

    public ModuleMatcherList() {
        this(DEFAULT_MODULE_RULES);
    }    
    
    public ModuleMatcherList(String fn) {
        addMatchers(fn);
    }

    public void addMatchers(String fn) throws RESyntaxException {
        File file = new File(fn);
        // A missing file installs the package fallback instead; an I/O error is only printed,
        // keeping any matchers already added.
        if (file.exists()) {
            try {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                try {
                    addMatchers(reader);
                } finally {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            add(new PackageModuleMatcher());
        }
    }

    public void addMatchers(BufferedReader reader) throws RESyntaxException, IOException {
        String s;
        int lineno = 0;
        while ((s = reader.readLine()) != null) {
            lineno++;
            String line = s.trim();
            // Blank and '#' lines are still counted, so lineno stays equal to the physical line
            // number reported in results.
            if (line.length() <= 0) continue;
            if (line.charAt(0) == '#') continue; // comment
            try {
                ModuleMatcherEntry entry = new ModuleMatcherEntry(line, lineno);
                addEntry(entry);
            } catch (IOException e) {
                // A malformed line is reported and skipped; loading continues with the next line.
                System.err.println("Failed to parse line " + lineno + " :" + line);
            }
        }
        reader.close();
    }

    void addEntry(ModuleMatcherEntry entry) throws RESyntaxException {
        ModuleMatcher matcher;
        // A negative parenN comes from a three-field line whose third field is not a number; that
        // text was stored as the prefix and is used here as the fixed module name.
        if (entry.getParenN() < 0) {
            matcher = addSimpleMatcher(entry.getRegExpString(), entry.getPrefix(), entry.getLineNo());
        } else {
            matcher = addParenMatcher(entry.getRegExpString(), entry.getParenN(),
                                           entry.getPrefix(), entry.getSuffix(), entry.getLineNo());
        }
        // Both helpers set the package type; only a "C" line switches the matcher to full
        // class-name matching.
        if (entry.getType().equals("C")) {
            matcher.setType(ModuleMatcher.TYPE_CLASS_NAME);
        }
        add(matcher);
    }

    protected ModuleMatcher addSimpleMatcher(String regexpStr, String moduleName, int lineno) throws RESyntaxException {
        ModuleMatcher matcher = new RegexModuleMatcher(regexpStr, moduleName, lineno);
        matcher.setType(ModuleMatcher.TYPE_PACKAGE_NAME);
        add(matcher);
        return matcher;
    }

    protected ModuleMatcher addParenMatcher(String regexpStr, int parenN, String prefix, String suffix, int lineno) 
        throws RESyntaxException {
        ModuleMatcher matcher = new RegexModuleMatcher(regexpStr, null, parenN, prefix, suffix, lineno);
        matcher.setType(ModuleMatcher.TYPE_PACKAGE_NAME);
        add(matcher);
        return matcher;
    }

    /**
     * Get package name for the given name.
     * It just truncates the last element separated with '.', if exists.
     */
    public static String getPackageName(String className) {
        int i = className.lastIndexOf(".");
        // "a.b.C" yields "a.b"; a name with no dot, such as "C", is returned unchanged and treated
        // as its own package.
        if (i < 0) return className;
        else return className.substring(0, i);
    }    

    /**
     * Find module name for the given class name, using ModuleMatchers.
     */
    public ModuleMatchedResult findModuleName(String className) {
        return findModuleName(className, this);
    }

    /**
     * Find module names for the given class names, using ModuleMatchers.
     */
    public Map findModuleName(Collection collection) {
        return findModuleName(collection, this);
    }

    /**
     * Find module names for the given class names with given matchers.
     * It contains all keys in the given collection.
     */
    public static Map findModuleName(Collection collection, List matchers) {
        // Every name in the collection gets an entry, with a not-matched result when no matcher
        // accepts it; duplicate names collapse into one key.
        Map results = new HashMap();
        Iterator iter = collection.iterator();
        while (iter.hasNext()) {
            String className = (String) iter.next();
            ModuleMatchedResult result = findModuleName(className, matchers);
            if (result == null) result = new ModuleMatchedResult();
            results.put(className, result);
        }
        return results;
    }    

    /**
     * Find module name for the given class name with given matchers.
     */
    public static ModuleMatchedResult findModuleName(String className, List matchers) {
        Iterator iter = matchers.iterator();
        ModuleMatcher matcher = null;
        String moduleName = null;
        while (iter.hasNext()) {
            matcher = (ModuleMatcher) iter.next();
            // Package matchers see only the package part, class matchers the full name, and
            // matchers of any other type never match.
            if (matcher.getType() == ModuleMatcher.TYPE_PACKAGE_NAME) {
                moduleName = matcher.accept(getPackageName(className));
            } else if (matcher.getType() == ModuleMatcher.TYPE_CLASS_NAME) {
                moduleName = matcher.accept(className);
            } else {
                moduleName = null;
            }
            if (moduleName != null) {
                return new ModuleMatchedResult(moduleName, matcher.getLineNo());
            }
        }
        // Null signals that no matcher accepted the name; the collection overload replaces it with
        // a not-matched result.
        return null;
    }    
}
