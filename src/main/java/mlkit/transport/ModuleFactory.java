package mlkit.transport;

import android.content.Context;

import com.google.mlkit.common.sdkinternal.LazyInstanceMap;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

final class ModuleFactory extends LazyInstanceMap {

  ModuleFactory(ModuleFactoryArgs args) {
  }

  /**
   * key must be a ModuleOptions, otherwise a ClassCastException is thrown. Each call builds a
   * new registry and loader from the shared container.
   */
  @Override
  protected final Object create(Object key) {
    ModuleOptions options = (ModuleOptions) key;
    MlKitContext container = MlKitContext.getInstance();
    Context context = MlKitContext.getInstance().getApplicationContext();
    BackendRegistry registry = new BackendRegistry(context, options);
    return new OptionalModuleLoader(
            container.getApplicationContext(), container.get(SharedPrefManager.class), registry, options.getModuleName());
  }
}
