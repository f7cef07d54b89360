/*
 * Pairs a module name with the rule line that produced it; the no-argument constructor marks a
 * miss with a null name and line -1.
 */
package classModule.matcher;

/**
 * Information of the result of ModuleMatcher.
 *
 */
public class ModuleMatchedResult {
    static final String NOT_MATCHED_MODULE_NAME = null;
    /**
     * The fallback PackageModuleMatcher also reports -1, so a -1 line number alone does not
     * distinguish a miss from a fallback hit.
     */
    static final int NOT_MATCHED_LINE_NO = -1;
    String moduleName;
    int matcherLineNo;

    public ModuleMatchedResult(String moduleName, int matcherLineNo) {
        this.moduleName = moduleName;
        this.matcherLineNo = matcherLineNo;
    }

    /**
     * Used for not matched.
     */
    public ModuleMatchedResult() {
        this(NOT_MATCHED_MODULE_NAME, NOT_MATCHED_LINE_NO);
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getMatcherLineNo() {
        return matcherLineNo;
    }
}
