/*
 * Matches a name against a Jakarta regexp and derives a module name from the match. A fixed module
 * name takes precedence; otherwise a chosen parenthesised group is wrapped with an optional prefix
 * and suffix. The type field decides whether ModuleMatcherList feeds it a package name or a full
 * class name.
 */
package classModule.matcher;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

public class RegexModuleMatcher implements ModuleMatcher {
    RE re;
    String moduleName;
    int parenN;
    String prefix;
    String suffix;
    /**
     * Starts at 0, the unknown type, which lookup never matches; ModuleMatcherList always sets it
     * after construction.
     */
    int type;
    int lineNo;

    public RegexModuleMatcher(String regexpStr, String moduleName, int lineNo) throws RESyntaxException {
        this(regexpStr, moduleName, -1, null, null, lineNo);
    }

    /**
     * Builds a group-based matcher with a suffix but no prefix and no fixed module name.
     */
    public RegexModuleMatcher(String regexpStr, int parenN, String suffix, int lineNo) throws RESyntaxException {
        this(regexpStr, null, parenN, null, suffix, lineNo);
    }

    public RegexModuleMatcher(String regexpStr, String moduleName, int parenN,
                              String prefix, String suffix, int lineNo) throws RESyntaxException {        
        this.re = new RE(regexpStr);
        this.moduleName = moduleName;
        this.parenN = parenN;
        this.prefix = prefix;
        this.suffix = suffix;
        this.lineNo = lineNo;
    }

    public String accept(String name) {
        boolean matched = re.match(name);
        if (! matched) return null;
        return getModuleName(re);
    }

    /**
     * For example, with parenN 1, prefix "m-" and suffix "-x", a match whose group 1 is "b" yields
     * "m-b-x"; parenN 0 or below, or an absent group, yields null, which lookup treats as no
     * match.
     */
    public String getModuleName(RE re) {
        String str = moduleName;
        if (str == null) {
            if (parenN > 0) {
                str = re.getParen(parenN);
            }
            if (str != null) {
                if (prefix != null) str =  prefix + str;
                if (suffix != null) str += suffix;
            }
        }
        return str;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getLineNo() {
        return lineNo;
    }    
}
