/*
 * Named entry point to the matcher list; the no-argument constructor loads the default rules file
 * through the superclass.
 */
package classModule;

import classModule.matcher.ModuleMatcherList;

public class ModuleMapper extends ModuleMatcherList {
    
    public ModuleMapper() {
    }

    public ModuleMapper(String fn) {
        super(fn);
    }    
}
