package classModule.matcher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class reads a line information for ModuleMatcher.
 * A line consists of following fields:
 *   1st field: C (class) or P (package).
 *   2nd field: a regular expression
 *   the rest of fields can be one of following combination:
 *   3 fields: a parenN value, or a module name
 *   4 fields: a parenN value and suffix
 *   5 fields: a parenN value, prefix and suffix
 * fields are separated by space or tab.
 * all strings are case-sensitive.
 */
public class ModuleMatcherEntry {
    int lineno;
    String type;
    String regExpString;
    int parenN;
    String prefix;
    String suffix;

    public ModuleMatcherEntry(String line, int lineno) throws IOException {
        this.lineno = lineno;
        parse(line);
    }

    void parse(String line) throws IOException {
        StringTokenizer st = new StringTokenizer(line);
        List fields = new ArrayList(5);
        while (st.hasMoreElements()) {
            fields.add(st.nextElement());
        }
        // Tokens come from whitespace splitting, so no field can contain a space or tab.
        int size = fields.size();
        if (size < 3) {
            throw new IOException("Unparsable input: " +  line);
        }
        type = (String) fields.get(0);
        if (! (type.equals("C") || type.equals("P"))) {
            throw new IOException("Invalid type: " +  type);
        }
        regExpString = (String) fields.get(1);
        // With three fields, a number is taken as parenN, and anything else becomes a fixed module
        // name held in prefix, with parenN set to -1.
        if (size == 3) {
            try {
                parenN = Integer.parseInt((String) fields.get(2));
                prefix = null;
            } catch (NumberFormatException e) {
                // A parenN of -1 tells ModuleMatcherList.addEntry to build a simple matcher with a
                // fixed module name.
                parenN = -1;
                prefix = (String) fields.get(2);
            }
        } else if (size == 4) {
            try {
                parenN = Integer.parseInt((String) fields.get(2));
                suffix = (String) fields.get(3);
            } catch (NumberFormatException e) {
                throw new IOException("Cannot parse parenN value: " + fields.get(2));
            }
        } else if (size == 5) {
            try {
                parenN = Integer.parseInt((String) fields.get(2));
                prefix = (String) fields.get(3);
                suffix = (String) fields.get(4);
            } catch (NumberFormatException e) {
                throw new IOException("Cannot parse parenN value: " + fields.get(2));
            }
        } else {
            throw new IOException("Unparsable input: " +  line);
        }
    }

    public String getRegExpString() {
        return regExpString;
    }

    public int getParenN() {
        return parenN;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getType() {
        return type;
    }

    public int getLineNo() {
        return lineno;
    }
}
