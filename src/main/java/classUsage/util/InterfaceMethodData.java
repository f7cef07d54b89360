package classUsage.util;

import java.io.IOException;

/*
 * Interface method references are parsed the same way as method references.
 */

public class InterfaceMethodData extends MethodData {
    
    /**
     * Uses the same "className rest" split as MethodData.
     */
    public InterfaceMethodData(String s) throws IOException {
        super(s);
    }
}
