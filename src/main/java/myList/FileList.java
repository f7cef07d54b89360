package myList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileList extends ArrayList {
	/** The Default comment character */
	protected static final char DEFAULT_COMMENT_CHAR = '#';
	/** Pass in this value to indicate no comment char,
	 * if the default comment character of # is not acceptable.
	 */
	public static final char NULL_COMMENT_CHAR = (char)0;
	
	/** Create a List from a file of lines, skipping blank lines
	 * and lines starting with the default comment character.
	 * @throws IOException if the file cannot be opened or read
	 */
	public FileList(String fn) throws IOException {
		// Lines are not trimmed, so a line of spaces is kept and an indented comment is kept as
		// data.
		this(fn, false, DEFAULT_COMMENT_CHAR);
	}

	/** Create a List from a file of non-blank lines.
	 * Each line may be processed by trim() if desired.
	 * @param doTrim - trim each line before storing in list.
	 * @param commentChar - character indicating lines to not store in the list.
	 * Choices are NULL_COMMENT_CHAR, DEFAULT_COMMENT_CHAR (#), or any otherchar.
	 * @throws IOException if the file cannot be opened or read
	 */
	public FileList(String fn, boolean doTrim, char commentChar) throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader(fn));
		try {
			String line = null;
			while ((line = reader.readLine()) != null) {
				if (doTrim)
					line = line.trim();		
				// The length check must come first so that charAt(0) is never called on an empty
				// line.
				if (line.length() == 0 || 			// skip empty Strings always
					(commentChar != NULL_COMMENT_CHAR && 	// non-null comment char && 
					line.charAt(0) == commentChar))		// line starts with comment char 
					continue;						// means gobble this line
				add(line);								// else save it.
	 		}
		} finally {
			// Closes the file even when readLine throws partway through.
			reader.close();
		}
	}
	
	/** If a String contains the name of an existing file, get its contents
	 * as a list; else return a list containing the String.
	 */
	public static List toList(String fn) throws IOException {
		// exists() is also true for a directory, and then FileList throws an IOException when it
		// tries to read it.
		List list = null;
		File f = new File(fn);
		if (f.exists()) {
			list = new FileList(fn);
		} else {
			// A name that isn't an existing file becomes a one-element list holding the string
			// itself.
			list = new ArrayList(1);
			list.add(fn);
		}
		return list;
	}
}
