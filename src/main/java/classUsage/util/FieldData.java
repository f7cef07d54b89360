/*
 * Splits a "className fieldName" string, as built by ClassName.fieldrefToString, into its two
 * parts with one regular expression shared by all instances.
 */
package classUsage.util;

import java.io.IOException;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

public class FieldData {
    
    static final String REGEXP_STRING = "([^ ]*) ([^ ]*)";
    static RE regExp;
    
    static {
        try {
            regExp = new RE(REGEXP_STRING);
        } catch (RESyntaxException e) {
            e.printStackTrace();
        }
    }
    
    String className;
    String fieldName;
    
    public FieldData(String s) throws IOException {
        parse(s);
    }
    
    protected void parse(String s) throws IOException {
        // A string with no space cannot match and raises IOException; groups are read right after
        // match because getParen reports the shared RE's latest match.
        if (regExp.match(s)) {
            className = regExp.getParen(1);
            fieldName = regExp.getParen(2);
        } else {
            throw (new IOException("Invalid field string=" + s));
        }
    }
    
    public String getClassName() {
        return (className);
    }
    
    public String getFieldName() {
        return (fieldName);
    }
    
}
