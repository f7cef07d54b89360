/*
 * Runs the report tool end to end over the fixture web application and checks the XML it writes.
 * Main takes the class list, the web application root, a default module name and the output path,
 * plus an optional fifth argument that switches on the full report. Each test builds its input in
 * the rule's temporary folder, runs Main or a Reporter directly, and reads the result back. The
 * expected text fixes the ordering, the module naming and which references the default report
 * leaves out.
 */
package bradaVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import classModule.ModuleMapper;

import fixture.WebApp;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class ReportTest {

    @Rule
    public WebApp tmp = new WebApp();

    /**
     * Class list shared by the tests and rewritten before each one. Its second line carries a P
     * marker, which the expected report shows as additional="true" on Base.
     */
    File list;

    @Before
    public void setUp() throws Exception {
        list = WebApp.write(tmp.newFile("classes.txt"), "com.comergent.c.User\nP com.comergent.a.Base\n");
    }

    @Test
    public void defaultReportListsReferencesExtendsAndImplementsUnderThePrefix() throws Exception {
        File out = new File(tmp.getRoot(), "report.xml");
        Main.main(new String[] {list.getPath(), tmp.web.getPath(), "other", out.getPath()});
        // References are listed in class-name order: a.Base, a.Named, b.Lib, c.Mid. The direct
        // superclass Mid and the directly implemented Named are local, while Base, reached through
        // Mid, and Tagged are remote. No reference to User itself or to a java package appears in
        // this default form.
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n"
            + "<list>\n"
            + "<modifiedClass className=\"com.comergent.c.User\" moduleName=\"comergent_com.comergent.c\" >\n"
            + "<hasReferenceOf className=\"com.comergent.a.Base\" moduleName=\"comergent_com.comergent.a\">\n"
            + "<fieldRef fieldName=\"count\"/>\n"
            + "</hasReferenceOf>\n"
            + "<hasReferenceOf className=\"com.comergent.a.Named\" moduleName=\"comergent_com.comergent.a\">\n"
            + "<interfaceRef methodName=\"java.lang.String name()\"/>\n"
            + "</hasReferenceOf>\n"
            + "<hasReferenceOf className=\"com.comergent.b.Lib\" moduleName=\"comergent_com.comergent.b\">\n"
            + "<methodRef methodName=\"int twice(int arg1)\"/>\n"
            + "</hasReferenceOf>\n"
            + "<hasReferenceOf className=\"com.comergent.c.Mid\" moduleName=\"comergent_com.comergent.c\">\n"
            + "<methodRef methodName=\"Mid()\"/>\n"
            + "</hasReferenceOf>\n"
            + "<extends className=\"com.comergent.c.Mid\" moduleName=\"comergent_com.comergent.c\" distance=\"local\"/>\n"
            + "<extends className=\"com.comergent.a.Base\" moduleName=\"comergent_com.comergent.a\" distance=\"remote\"/>\n"
            + "<implements className=\"com.comergent.a.Named\" moduleName=\"comergent_com.comergent.a\" distance=\"local\"/>\n"
            + "<implements className=\"com.comergent.a.Tagged\" moduleName=\"comergent_com.comergent.a\" distance=\"remote\"/>\n"
            + "</modifiedClass>\n"
            + "<modifiedClass className=\"com.comergent.a.Base\" moduleName=\"comergent_com.comergent.a\" additional=\"true\">\n"
            + "<hasReferenceOf className=\"com.comergent.a.Named\" moduleName=\"comergent_com.comergent.a\">\n"
            + "</hasReferenceOf>\n"
            + "<implements className=\"com.comergent.a.Named\" moduleName=\"comergent_com.comergent.a\" distance=\"local\"/>\n"
            + "<implements className=\"com.comergent.a.Tagged\" moduleName=\"comergent_com.comergent.a\" distance=\"remote\"/>\n"
            + "</modifiedClass>\n"
            + "</list>\n", WebApp.read(out));
    }

    @Test
    public void fullReportKeepsTheClassItselfAndOtherPackages() throws Exception {
        File out = new File(tmp.getRoot(), "full.xml");
        // "TRUE" as the fifth argument gives the full report, which adds the self-reference,
        // StringBuilder, java.lang.Object and java.io.Serializable.
        Main.main(new String[] {list.getPath(), tmp.web.getPath(), "other", out.getPath(), "TRUE"});
        String xml = WebApp.read(out);
        assertTrue(xml.contains("<hasReferenceOf className=\"com.comergent.c.User\" moduleName=\"comergent_com.comergent.c\">"));
        assertTrue(xml.contains("<methodRef methodName=\"StringBuilder()\"/>"));
        assertTrue(xml.contains("<extends className=\"java.lang.Object\" moduleName=\"comergent_java.lang\" distance=\"remote\"/>"));
        assertTrue(xml.contains("<implements className=\"java.io.Serializable\" moduleName=\"comergent_java.io\" distance=\"local\"/>"));
    }

    @Test
    public void aClassThatCannotBeFoundGivesNoReport() throws Exception {
        File out = new File(tmp.getRoot(), "none.xml");
        // A single unresolved name is enough for no file to be written at all, even though User
        // exists.
        WebApp.write(list, "com.comergent.c.User\ncom.comergent.c.Missing\n");
        Main.main(new String[] {list.getPath(), tmp.web.getPath(), "other", out.getPath()});
        assertFalse(out.exists());
    }

    @Test
    public void matchedModulesGetThePrefixAndUnmatchedOnesTheDefault() throws Exception {
        // The P rule matches Base's package com.comergent.a by its trailing ".a", giving module
        // core, which the report prints with the comergent_ prefix.
        File rules = WebApp.write(tmp.newFile("test.rules"), "P \\.a$ core\n");
        Reporter reporter = new Reporter("com.comergent.a.Base", tmp.web.getPath(), "other", false);
        reporter.moduleMapper = new ModuleMapper(rules.getPath());
        StringWriter xml = new StringWriter();
        reporter.printXML(new PrintWriter(xml, true));
        assertTrue(xml.toString().contains("<modifiedClass className=\"com.comergent.a.Base\" moduleName=\"comergent_core\" >"));
        // User's package com.comergent.c fits no rule, so the default "other" passed to the
        // constructor comes back, without the prefix.
        assertEquals("other", reporter.getModuleName("com.comergent.c.User"));
    }
}
