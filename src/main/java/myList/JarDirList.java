package myList;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

/** A variant on DirList that lists just jar (or zip) files from a directory (or directories),
 * along with the directory name(s) themselves.
 */
public class JarDirList extends DirList {
	public JarDirList(String dirName) throws IOException {
		super(dirName, new FileFilter() {
			// The match is case-sensitive, so ".JAR" or ".Zip" is not included.
			final String[] INCLUDE_SUFFIXES = {".zip", ".jar"};

			public boolean accept(File pathname) {
				// Subdirectories are rejected, so only the directory names passed in appear
				// besides the archives.
				if (pathname.isDirectory()) {
					return false;
				}
				String name = pathname.getName();
				for (int i=0; i<INCLUDE_SUFFIXES.length; i++) {
					if (name.endsWith(INCLUDE_SUFFIXES[i])) {
						return true;
					}
				}
				return false;
			}
		}, true);
	}
	
	/** Main - test method 
	 */
	public static void main(String[] argv) {
		// With no argument this throws ArrayIndexOutOfBoundsException rather than printing a usage
		// message.
		String dirName = argv[0];
		try {
			JarDirList list = new JarDirList(dirName);
			System.out.println(list);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
