/*
 * Non-instantiable type: the private constructor means no code outside this class can create one.
 */
package mlkit.transport;

/** Construction arguments of {@link ModuleFactory}; it takes none of them. */
final class ModuleFactoryArgs {
  private ModuleFactoryArgs() {
  }
}
