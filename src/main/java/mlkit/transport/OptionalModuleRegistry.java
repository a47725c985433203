/*
 * Creates the shared module factory on the first request and returns that factory's loader for the
 * given options; synchronization keeps concurrent first calls from building two factories.
 */
package mlkit.transport;

/** Hands out optional module loaders for module options. */
public abstract class OptionalModuleRegistry {
  private static ModuleFactory factory;

  public static synchronized OptionalModuleLoader getInstance(ModuleOptions options) {
    if (factory == null) {
      factory = new ModuleFactory(null);
    }
    return (OptionalModuleLoader) factory.get(options);
  }

  public static synchronized OptionalModuleLoader getCommonInstance(String name) {
    return getInstance(ModuleOptions.builder("common").build());
  }
}
