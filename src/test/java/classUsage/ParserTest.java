/*
 * Exercises the usage and dependency parsers over the fixture web application, and the name
 * helpers they use. The shared list names User, a Missing class and Base. Each parser test
 * therefore also shows that an unfound class is skipped while later names are still processed.
 */
package classUsage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import classUsage.parser.DepParser;
import classUsage.parser.UsageParser;
import classUsage.util.ClassName;
import classUsage.util.FieldData;
import classUsage.util.MethodData;

import fixture.WebApp;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class ParserTest {

    @Rule
    public WebApp tmp = new WebApp();

    File list;

    @Before
    public void setUp() throws Exception {
        list = WebApp.write(tmp.newFile("classes.txt"), "com.comergent.c.User\ncom.comergent.c.Missing\ncom.comergent.a.Base\n");
    }

    @Test
    public void usageParserWritesOneFileForEachClassFound() throws Exception {
        File top = new File(tmp.getRoot(), "xml");
        // Output goes under top, one XML file per class found, placed by package path as source
        // files are.
        WebApp.stdout(() -> UsageParser.main(new String[] {list.getPath(), tmp.web.getPath(), top.getPath()}));
        String xml = WebApp.read(new File(top, "com/comergent/c/User.xml"));
        // The first reference is Base, with its count field. Interface references are flagged
        // interface="true" and the superclass superclass="true", and the superclass's no-argument
        // constructor appears as Mid().
        assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<usageDataFor className=\"com.comergent.c.User\">\n"
            + "<hasReferenceOf className=\"com.comergent.a.Base\">\n<fieldRef name=\"count\"/>\n</hasReferenceOf>\n"));
        assertTrue(xml.contains("<hasReferenceOf className=\"com.comergent.a.Named\" interface=\"true\">\n"
            + "<interfaceRef name=\"java.lang.String name()\"/>\n"));
        assertTrue(xml.contains("<hasReferenceOf className=\"com.comergent.c.Mid\" superclass=\"true\">\n<methodRef name=\"Mid()\"/>\n"));
        assertTrue(new File(top, "com/comergent/a/Base.xml").exists());
        assertFalse(new File(top, "com/comergent/c/Missing.xml").exists());
    }

    @Test
    public void depParserPrintsALineForEachReferencedClass() {
        String out = WebApp.stdout(() -> DepParser.main(new String[] {list.getPath(), tmp.web.getPath()}));
        // Each class User refers to is printed once, in name order, including User itself and java
        // classes. The eighth line, Base again, starts the list for Base, because Missing adds
        // nothing. Every line shown has c=1 and zero for the other counts.
        assertTrue(out.startsWith("[com.comergent.a.Base, c=1, f=0, i=0, m=0]\n"
            + "[com.comergent.a.Named, c=1, f=0, i=0, m=0]\n"
            + "[com.comergent.b.Lib, c=1, f=0, i=0, m=0]\n"
            + "[com.comergent.c.Mid, c=1, f=0, i=0, m=0]\n"
            + "[com.comergent.c.User, c=1, f=0, i=0, m=0]\n"
            + "[java.io.Serializable, c=1, f=0, i=0, m=0]\n"
            + "[java.lang.StringBuilder, c=1, f=0, i=0, m=0]\n"
            + "[com.comergent.a.Base, c=1, f=0, i=0, m=0]\n"));
        // Object appears only in Base's part, at a position the test does not fix.
        assertTrue(out.contains("[java.lang.Object, c=1, f=0, i=0, m=0]\n"));
    }

    @Test
    public void namesAreTakenApartAsTheReportShowsThem() throws Exception {
        assertEquals("java.lang.String", ClassName.toClassName("[[Ljava/lang/String;"));
        assertEquals("I", ClassName.toClassName("[I"));
        // Only the "void <init>" form is rewritten to the class name; other methods pass through
        // unchanged.
        assertEquals("Foo(int)", ClassName.convertConstructorName("void <init>(int)", "Foo"));
        assertEquals("void run()", ClassName.convertConstructorName("void run()", "Foo"));
        // Text before the first space is the class, and the rest is the method signature.
        MethodData method = new MethodData("a.B void f(int x, int y)");
        assertEquals("a.B", method.getClassName());
        assertEquals("void f(int x, int y)", method.getMethodName());
        assertEquals("f", new FieldData("a.B f").getFieldName());
        try {
            // A field entry needs a space between class and field, otherwise IOException is
            // thrown.
            new FieldData("noSpace");
            fail();
        } catch (IOException e) {
        }
    }
}
