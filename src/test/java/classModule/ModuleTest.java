/*
 * Checks how rule files map class names to modules and which rule lines are accepted.
 */
package classModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import classModule.matcher.ModuleMatchedResult;
import classModule.matcher.ModuleMatcherEntry;

import fixture.WebApp;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ModuleTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void printsTheModuleOfEachClassByTheFirstMatchingRule() throws Exception {
        File rules = WebApp.write(tmp.newFile("test.rules"), "# modules\n"
            + "C \\.Special$ special\n"
            + "P ^com\\.shop\\.(\\w+) 1 m- -x\n"
            + "bad line\n"
            + "P ^org\\.(\\w+) 1 -s\n"
            + "P Bar$ never\n");
        File names = WebApp.write(tmp.newFile("names.txt"),
            "com.shop.Special\ncom.shop.cart.Item\norg.foo.Bar\nnet.Bar\n");
        String out = WebApp.stdout(() -> Main.main(new String[] {names.getPath(), rules.getPath()}));
        // The results are compared as sets, so line order is not checked. net.Bar matches no rule
        // and gets line -1 and a null module.
        assertEquals(new HashSet(Arrays.asList(new String[] {
            "com.shop.Special 2 special",
            "com.shop.cart.Item 3 m-cart-x",
            "org.foo.Bar 5 foo-s",
            "net.Bar -1 null"})), new HashSet(Arrays.asList(out.split("\n"))));
    }

    @Test
    public void withoutARulesFileEachClassMapsToItsPackage() {
        // With no rules file present, the package name becomes the module and the line number is
        // -1.
        ModuleMatchedResult result = new ModuleMapper(new File(tmp.getRoot(), "none.rules").getPath()).findModuleName("a.b.C");
        assertEquals("a.b", result.getModuleName());
        assertEquals(-1, result.getMatcherLineNo());
    }

    @Test
    public void malformedRuleLinesAreRejected() {
        // Rejected in turn: too few fields, an unknown rule type, a non-numeric group, and too
        // many fields.
        String[] lines = {"P onlyTwo", "X re name", "P re one suffix", "P re 1 pre suf extra"};
        for (int i = 0; i < lines.length; i++) {
            try {
                new ModuleMatcherEntry(lines[i], 1);
                fail("accepted: " + lines[i]);
            } catch (IOException e) {
            }
        }
    }
}
