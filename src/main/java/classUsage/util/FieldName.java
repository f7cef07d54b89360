package classUsage.util;

/*
 * Parsing is not implemented; parse leaves the fields unset.
 */

public class FieldName {
    /**
     * These fields are never set by the parser.
     */
    String className;
    String name;
    
    public FieldName(String s) {
        parse(s);
    }
    
    protected void parse(String s) {
    }
    
}
