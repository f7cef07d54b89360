/*
 * Checks the listing tools and the class list reader. DirList prints the directories of a
 * path-separator list together with their entries, and JarDirList prints the directories and only
 * their .jar entries. FileList.toList reads a file of names or treats its argument as one name.
 */
package myList;

import static org.junit.Assert.assertEquals;

import fixture.WebApp;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ListTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void dirListsPrintTheEntriesOfEachDirectory() throws Exception {
        File a = tmp.newFolder("a");
        File b = tmp.newFolder("b");
        new File(a, "notes.txt").createNewFile();
        new File(b, "lib.jar").createNewFile();
        new File(b, "sub").mkdir();
        String dirs = a.getPath() + File.pathSeparator + b.getPath();
        // DirList output is sorted before comparing because the order of entries within a
        // directory is not fixed. The sub directory is listed as an entry.
        assertEquals(Arrays.asList(new String[] {a.getPath(), a + "/notes.txt", b.getPath(), b + "/lib.jar", b + "/sub"}).toString() + "\n",
            sorted(WebApp.stdout(() -> DirList.main(new String[] {dirs}))));
        // notes.txt and the sub directory are left out and only lib.jar is kept; this output is
        // compared unsorted.
        assertEquals("[" + a + ", " + b + ", " + b + "/lib.jar]\n", WebApp.stdout(() -> JarDirList.main(new String[] {dirs})));
    }

    static String sorted(String listing) {
        // Strips the surrounding brackets of the printed list so the names can be split on ", "
        // and sorted.
        String[] names = listing.trim().replaceAll("^\\[|\\]$", "").split(", ");
        Arrays.sort(names);
        return Arrays.asList(names).toString() + "\n";
    }

    @Test
    public void aClassListIsAFileOfLinesOrOneName() throws Exception {
        File file = WebApp.write(tmp.newFile("list.txt"), "a.B\n\n# comment\nP c.D\n");
        // Blank and # lines are dropped, and the P marker stays part of its line.
        assertEquals(Arrays.asList(new String[] {"a.B", "P c.D"}), FileList.toList(file.getPath()));
        // Given a plain name instead of a file path, the name itself comes back as a one-element
        // list.
        assertEquals(Arrays.asList(new String[] {"a.B"}), FileList.toList("a.B"));
    }
}
