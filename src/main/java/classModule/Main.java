/*
 * Command-line tool that maps class names to module names. It takes a name argument and an
 * optional rules file, builds a ModuleMapper from that file or from the default rules, and expands
 * the name into a list through FileList. It then prints, for each class, the matching rule's line
 * number and the module name.
 */
package classModule;

import classModule.matcher.ModuleMatchedResult;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import myList.FileList;

public class Main {

    /**
     * Test routine.
     */
    public static void main(String[] argv) {
        String name = null;
        String ruleFileName = null;
        
        // With one argument the mapper uses the default rules file; with two the second argument
        // names the rules file; any other count prints usage and exits with status 1.
        if (argv.length == 1) {
            name = argv[0];
        } else if (argv.length == 2) {
            name = argv[0];
            ruleFileName = argv[1];            
        } else {
            System.out.println("Usage: java classModule.Main className(n) [file.rules]");
            System.exit(1);
        }

        ModuleMapper mapper = null;
        if (ruleFileName == null) {
            mapper = new ModuleMapper();
        } else {
            mapper = new ModuleMapper(ruleFileName);
        }
        try {
            Map results = mapper.findModuleName(FileList.toList(name));
            Iterator iter = results.keySet().iterator();
            while (iter.hasNext()) {
                String className = (String) iter.next();
                ModuleMatchedResult result = (ModuleMatchedResult) results.get(className);
                // Unmatched classes print line -1 and module "null"; output order follows the
                // HashMap and is unspecified.
                System.out.println(className + " " + result.getMatcherLineNo() + " " + result.getModuleName());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
