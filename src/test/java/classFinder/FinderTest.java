/*
 * Checks both class finders by capturing what their main methods print: a declaration header when
 * the class is found and "null" when it is not. WebAppClassFinder takes the web application root
 * first and finds classes both under WEB-INF/classes and in the jars of WEB-INF/lib. MyClassFinder
 * takes the class name first, then a path-separator list of directories.
 */
package classFinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fixture.WebApp;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;

public class FinderTest {

    @Rule
    public WebApp tmp = new WebApp();

    @Test
    public void webAppFinderLooksInClassesAndInTheJarsOfLib() {
        String user = WebApp.stdout(() -> WebAppClassFinder.main(new String[] {tmp.web.getPath(), "com.comergent.c.User"}));
        assertTrue(user.startsWith("public class com.comergent.c.User extends com.comergent.c.Mid\n"));
        String lib = WebApp.stdout(() -> WebAppClassFinder.main(new String[] {tmp.web.getPath(), "com.comergent.b.Lib"}));
        assertTrue(lib.startsWith("public class com.comergent.b.Lib extends java.lang.Object\n"));
        assertEquals("null\n", WebApp.stdout(() -> WebAppClassFinder.main(new String[] {tmp.web.getPath(), "com.comergent.c.Missing"})));
    }

    @Test
    public void classFinderLooksInTheGivenDirectoriesAndJars() {
        // The same two places the web application finder searches, joined with the platform path
        // separator.
        String dirs = tmp.web + "/WEB-INF/classes" + File.pathSeparator + tmp.web + "/WEB-INF/lib";
        String lib = WebApp.stdout(() -> MyClassFinder.main(new String[] {"com.comergent.b.Lib", dirs}));
        assertTrue(lib.startsWith("public class com.comergent.b.Lib extends java.lang.Object\n"));
        String named = WebApp.stdout(() -> MyClassFinder.main(new String[] {"com.comergent.a.Named", dirs}));
        assertTrue(named.startsWith("public abstract interface com.comergent.a.Named "));
        // Base is not in the lib jars, so searching lib alone prints null.
        assertEquals("null\n", WebApp.stdout(() -> MyClassFinder.main(new String[] {"com.comergent.a.Base", tmp.web + "/WEB-INF/lib"})));
    }
}
