/*
 * Command-line entry point that parses the named classes with a UsageVisitor and writes each
 * result to its own XML file under an output directory.
 */
package classUsage.parser;

import classUsage.util.DepData;
import classUsage.visitor.UsageVisitor;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

import myList.FileList;

public class UsageParser extends BaseParser {
    
    public UsageParser() throws IOException {
        super(new UsageVisitor());
    }
    
    public static void main(String [] argv) {
        String name = null;
        String webAppDir = ".";
        String topOutputDir = "xml";
        // One to three arguments are accepted; missing ones keep the defaults "." for the web-app
        // directory and "xml" for the output root.
        if (argv.length == 1) {
            name = argv[0];
        } else if (argv.length == 2) {
            name = argv[0];
            webAppDir = argv[1];
        } else if (argv.length == 3) {
            name = argv[0];
            webAppDir = argv[1];
            topOutputDir = argv[2];
        } else {
            System.err.println("Usage: java -cp classUsage.jar classUsage.parser.UsageParser className(s) [webAppDir] [topOutputDir]");
            System.exit(1);
        }
        try {
            UsageParser up = new UsageParser();
            List l = up.parse(FileList.toList(name), webAppDir);
            for (Iterator iter = l.iterator(); iter.hasNext(); ) {
                DepData depData = (DepData) iter.next();
                File outFile = DepData.getOutputFile(topOutputDir, depData);
                System.out.println("# Writing to file=" + outFile.getPath());
                // The package directories must exist before FileWriter opens the file, or opening
                // fails.
                outFile.getParentFile().mkdirs();
                PrintWriter outWriter = new PrintWriter(new FileWriter(outFile));
                depData.printXML(outWriter);
                outWriter.close();
                // PrintWriter hides write errors, so they are checked after close; the exception
                // leaves the loop, and later results are not written.
                if (outWriter.checkError()) throw new IOException("Failed to write " + outFile.getPath());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
}
