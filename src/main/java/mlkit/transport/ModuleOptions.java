/*
 * Describes an optional module by name, minimum version and enabled flag; builder starts with
 * enabled true and version 1, which callers may change before build.
 */
package mlkit.transport;

/** Options for Optional Modules. */
public abstract class ModuleOptions {
    public abstract int getMinVersion();
    public abstract String getModuleName();
    public abstract boolean isEnabled();

    public static OptionsBuilder builder(String moduleName) {
        ModuleOptionsBuilder builder = new ModuleOptionsBuilder();
        builder.setModuleName(moduleName);
        builder.setEnabled(true);
        builder.setVersion(1);
        return builder;
    }
}
