package classModule.matcher;

/**
 * Matchers are tried in rule-file order, and the first one returning a non-null name decides the
 * module.
 */
public interface ModuleMatcher {
    /**
     * A matcher of this type is skipped by ModuleMatcherList.findModuleName.
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_PACKAGE_NAME = 1;
    /**
     * Class-name matchers receive the full name; package-name matchers receive only the package
     * part.
     */
    public static final int TYPE_CLASS_NAME = 2;
    
    /**
     * If this matcher accepts the given string, it returns the module name.
     * Returns null if this matcher does not accept.
     */
    public String accept(String className);

    /**
     * Set the type of this matcher.
     */
    public void setType(int type);

    /**
     * Get the type of this matcher.
     */
    public int getType();

    /**
     *  Get line no of this matcher in the rule file.
     */
    public int getLineNo();
}
