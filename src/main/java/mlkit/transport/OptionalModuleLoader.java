package mlkit.transport;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

import common.CommonUtils;
import common.ComponentRuntime;
import common.Dependency;

import java.util.HashMap;

import tasks.LazyModule;
import versions.ModuleRegistry;

public final class OptionalModuleLoader {

  /**
   * Maps an optional module name to the package whose installed version is looked up.
   */
  private static final ModuleMap MODULE_MAP =
      ModuleMap.of("optional-module-barcode", "com.google.android.gms.vision.barcode");

  private final String packageName;
  private final String versionName;
  private final Dependency dependency;
  private final LazyModule localModule;
  private final LazyModule remoteModule;
  private final String moduleName;
  private final int moduleVersion;
  private final Backend backends;

  public OptionalModuleLoader(
      Context context, Dependency dependency, Backend optionalModuleSender, String moduleName) {
    new HashMap<>();
    new HashMap<>();
    this.packageName = context.getPackageName();
    this.versionName = CommonUtils.getAppVersion(context);
    this.dependency = dependency;
    this.backends = optionalModuleSender;
    SharedInstance.getInstance();
    this.moduleName = moduleName;
    // The lookups are passed to lazy as lambdas rather than run here.
    localModule = ComponentRuntime.getInstance().lazy(() -> ModuleRegistry.getInstance().getModule(this.moduleName));
    remoteModule = ComponentRuntime.getInstance().lazy(dependency::load);
    // Only names present in MODULE_MAP get a version lookup; any other name gets -1.
    moduleVersion = MODULE_MAP.containsKey(moduleName) ? DynamiteModule.b(context, (String) MODULE_MAP.get(moduleName)) : -1;
  }
}
