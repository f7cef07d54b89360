/*
 * Splits a "className method" string, as built by ClassName.methodrefToString, into the owning
 * class and the method text, using one shared regular expression.
 */
package classUsage.util;

import java.io.IOException;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

public class MethodData {
    
    /**
     * The class part stops at the first space and the rest may hold spaces, so "a.B void run(int,
     * long)" gives "a.B" and "void run(int, long)".
     */
    static final String REGEXP_STRING = "([^ ]*) (.*)";
    static RE regExp;
    
    static {
        try {
            regExp = new RE(REGEXP_STRING);
        } catch (RESyntaxException e) {
            e.printStackTrace();
        }
    }
    
    String className;
    String methodName;
    
    public MethodData(String s) throws IOException {
        parse(s);
    }
    
    protected void parse(String s) throws IOException {
        if (regExp.match(s)) {
            className = regExp.getParen(1);
            methodName = regExp.getParen(2);
        } else {
            throw (new IOException("Invalid method string=" + s));
        }
    }
    
    public String getClassName() {
        return (className);
    }
    
    public String getMethodName() {
        return (methodName);
    }
    
}
