/*
 * Builds a Reporter from three to five command-line arguments (modified-class list, web app
 * directory, default module name, optional output file, optional full-report flag) and writes its
 * XML report. Any other argument count prints the usage line and exits with status 1.
 */
package bradaVan;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class Main {

	public static void main(String[] argv){
		String newClasses = null;
		String webAppDir = null;
		String defaultModuleName = null;
		String outFn = "out.xml";
		boolean fullReport = false;
		if(argv.length == 3){
			newClasses = argv[0];
			webAppDir = argv[1];
			defaultModuleName = argv[2];
		}
		else if(argv.length == 4){
			newClasses = argv[0];
			webAppDir = argv[1];
			defaultModuleName = argv[2];
			outFn = argv[3];
		}
		else if(argv.length == 5){
			newClasses = argv[0];
			webAppDir = argv[1];
			defaultModuleName = argv[2];
			outFn = argv[3];
			// Boolean(String) is true only for "true" in any letter case, so any other value
			// leaves fullReport false.
			fullReport = (new Boolean(argv[4])).booleanValue();
		}
		else{
			System.err.println("Usage: java -jar bradaVan-all.jar newClasses webAppDir defaultModuleName [outFn] [fullReport]");
			System.exit(1);
		}

		try{
			Reporter reporter = new Reporter(newClasses, webAppDir, defaultModuleName, fullReport);
			// Opens outFn, "out.xml" unless given. An IOException, or a failed write, is printed and the
			// program ends without a full report.
			PrintWriter writer = new PrintWriter(new FileWriter(outFn));
			reporter.printXML(writer);
			writer.close();
			// PrintWriter does not throw on write errors, so checkError after close is what turns
			// a silent failure into the IOException caught below.
			if(writer.checkError()) throw new IOException("Failed to write " + outFn);
		}
		catch(IOException e){
			e.printStackTrace();
		}
	}
}
