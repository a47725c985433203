/*
 * Collects a module name, an enabled flag and a minimum version, then build turns them into an
 * anonymous ModuleOptions. Fields never set keep Java defaults: null name, false, 0.
 */
package mlkit.transport;

/** Builds the {@link ModuleOptions} that {@link ModuleOptions#builder} presets. */
final class ModuleOptionsBuilder extends OptionsBuilder {
  private String moduleName;
  private boolean enabled;
  private int minVersion;

  ModuleOptionsBuilder setModuleName(String moduleName) {
    this.moduleName = moduleName;
    return this;
  }

  @Override
  public OptionsBuilder setEnabled(boolean enabled) {
    this.enabled = enabled;
    return this;
  }

  @Override
  public OptionsBuilder setVersion(int minVersion) {
    this.minVersion = minVersion;
    return this;
  }

  @Override
  public ModuleOptions build() {
    // Copied into locals so each built ModuleOptions keeps the values of this moment. Setter calls
    // made on the builder afterwards do not change options already built.
    final String moduleName = this.moduleName;
    final boolean enabled = this.enabled;
    final int minVersion = this.minVersion;
    return new ModuleOptions() {
      public int getMinVersion() {
        return minVersion;
      }

      public String getModuleName() {
        return moduleName;
      }

      public boolean isEnabled() {
        return enabled;
      }
    };
  }
}
