/*
 * Fallback matcher used when no rules file exists: it accepts every input and returns it
 * unchanged. Its fixed package type means the caller passes the package name, so each class maps
 * to its own package, and it reports line -1.
 */
package classModule.matcher;

public class PackageModuleMatcher implements ModuleMatcher {

    public String accept(String packageName) {
        return packageName;
    }

    public void setType(int type) { }

    public int getType() {
        return ModuleMatcher.TYPE_PACKAGE_NAME;
    }

    public int getLineNo() {
        return ModuleMatchedResult.NOT_MATCHED_LINE_NO;
    }
}
