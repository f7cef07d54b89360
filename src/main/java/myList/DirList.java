package myList;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.StringTokenizer;

/** A list of the files in a directory.
 * Can be initialized from a single name, or a list of names
 * separated by the platform's path separator. If the files are to be filtered in any way,
 * to get a list of, e.g., only .class files, then <pre>
 * 	dir = new DirList(dirName, filterObject);
 * </pre>
 * This list otherwise consists of the "names" (such as pathname) returned
 * by the getFileName(File) method, which the derived class may want to override.
 */

public class DirList extends ArrayList {

	/** Construct a list of pathnames of files in a directory (or directories).
	 * Contains the names of any subdirectories as well as plain files.
	 * Contains a name for the passed directory(ies) itself.
	 * Does not warn you if the dirName argument does not denote a directory.
	 * @see getFileName
	 * @param dirName the path name of the directory(ies)
	 */
	public DirList(String dirName) {
		this(dirName, null, true);
	}

	/** Construct a list of pathnames of files in a directory (or directories).
	 * Contains a name for the passed directory(ies) itself.
	 * Uses the passed FileFilter object to restrict
	 * the names that are included. Does not warn you if the dirName argument
	 * does not denote a directory.
	 * @see getFileName
	 */
	public DirList(String dirName, FileFilter filter) {
		this(dirName, filter, true);
	}

	/** Construct a list of pathnames of files in a directory (or directories).
	 * Does contain a name for the passed directory(ies) itself if the "addDir"
	 * parameter is true.
	 * Uses the passed FileFilter object, if not null, to restrict
	 * the names that are included. Does not warn you if the dirName argument
	 * does not denote a directory.
	 * @see getFileName
	 * @param dirName The path name(s) of the directory(ies)
	 * @param filter The filter to select which pathnames get included
	 * @param addDir True if the passed directory(ies) is/are to appear in the list.
	 */
	public DirList(String dirName, FileFilter filter, boolean addDir) {
		super();
		if (dirName != null) {
			// StringTokenizer skips empty tokens, so "a::b" or a trailing separator yields only
			// "a" and "b"; a name containing the path separator can't be passed.
			StringTokenizer st = new StringTokenizer(dirName, File.pathSeparator);
			while (st.hasMoreTokens()) {
				String dir = st.nextToken();
				addOneDir(dir, filter, addDir);
			}
		}
	}

	/**
	 * Adds one directory's entries in the order listFiles returns them, with no sorting and no
	 * recursion into subdirectories.
	 */
	protected void addOneDir(String dirName, FileFilter filter, boolean addDir) {
		File dir = new File(dirName);
		// A missing path or a plain file is skipped silently, adding nothing, not even its own
		// name.
		if (!dir.isDirectory()) {
			return;
		}

		// The directory is added as given, not through getFileName, so it may differ in format
		// from its entries.
		if (addDir)
			add(dirName);

		File[] files = null;
		if (filter != null) {
			files = dir.listFiles(filter);
		} else {
			files = dir.listFiles();
		}
		// listFiles returns null if the directory cannot be read
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			// getFileName is called during construction, so an override must not rely on subclass
			// fields, which are not yet initialized.
			add(getFileName(files[i]));
		}
	}

	/** Provide the name to be added to the list of file(s)
	 * (called from the constructor, or from any other methods
	 * that may be added by the user that update the list).
	 * May be over-ridden by subclasses to provide the filename
	 * in any desired format, e.g., {    @link java.io.File#getAbsolutePath()
	 * getAbsolutePath},
	 * {    @link java.io.File#getName()
	 * getName},
	 * {    @link java.io.File#getCanonicalPath()
	 * getCanonicalPath},
	 * {    @link java.io.File#getPath() getPath}, or whatever is
	 * desired.
	 * @param file The File object for the current file.
	 * @return The name you want to add to the list. Normally, should NOT return null.
	 */
	protected String getFileName(File file) {
		return file.getPath();
	}
	
	/** Simple test method */
	public static void main(String[] argv) {
		// Only one argument is accepted; several directories go in one argument joined by the path
		// separator.
		if (argv.length != 1) {
			System.out.println("Usage: java myList.DirList {dir| dirA:dirB}");
			System.exit(1);
		}
		String dirName = argv[0];
		final DirList dirList = new DirList(dirName);
		System.out.println(dirList);
	}
}
