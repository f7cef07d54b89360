package classUsage.util;

/*
 * Parsing is not implemented; parse leaves the fields unset.
 */

public class MethodName {
    
    /**
     * These fields are never set by the parser.
     */
    String returnType;
    String className;
    String name;
    String [] argv;
    
    public MethodName(String s) {
        parse(s);
    }
    
    protected void parse(String s) {
    }
    
}
