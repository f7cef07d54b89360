/*
 * Command-line entry point that builds a parser with a DepVisitor and prints, for each named
 * class, a one-line summary of every class it references.
 */
package classUsage.parser;

import classUsage.util.DepData;
import classUsage.visitor.DepVisitor;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import myList.FileList;

public class DepParser extends BaseParser {
    
    public DepParser() throws IOException {
        super(new DepVisitor());
    }
    
    public static void main(String [] argv) {
        // Exactly two arguments are required: the class name(s), handed to FileList.toList, and
        // the web-app directory.
        if (argv.length != 2) {
            System.err.println("Usage: java -cp classUsage.jar classUsage.parser.DepParser className(s) webAppDir");
            System.exit(1);
        }
        String name = argv[0];
        String webAppDir = argv[1];
        try {
            DepParser dp = new DepParser();
            List l = dp.parse(FileList.toList(name), webAppDir);
            for (Iterator iter = l.iterator(); iter.hasNext(); ) {
                // Each result prints one line per referenced class.
                DepData depData = (DepData) iter.next();
                // Uses print rather than println because DepData.toString already ends each line
                // with CRLF.
                System.out.print(depData);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
}
