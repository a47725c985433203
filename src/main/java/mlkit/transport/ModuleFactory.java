package mlkit.transport;

import android.content.Context;

import common.ComponentContainer;
import common.ComponentFactory;
import common.Dependency;

final class ModuleFactory extends ComponentFactory {

  ModuleFactory(ModuleFactoryArgs args) {
  }

  /**
   * model must be a ModuleOptions, otherwise a ClassCastException is thrown. Each call builds a
   * new registry and loader from the shared container.
   */
  @Override
  protected final Object create(Object model) {
    ModuleOptions options = (ModuleOptions) model;
    ComponentContainer container = ComponentContainer.getInstance();
    Context context = ComponentContainer.getInstance().getContext();
    BackendRegistry registry = new BackendRegistry(context, options);
    return new OptionalModuleLoader(
            container.getContext(), (Dependency) container.get(Dependency.class), registry, options.getModuleName());
  }
}
