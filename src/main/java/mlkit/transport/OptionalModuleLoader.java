/*
 * Gathers what reporting on one optional module needs: the app's package and version name, the
 * SharedPrefManager, the backend and the module name. The library version and the ML SDK instance
 * id come from background tasks on the ML task executor. The installed remote module version is
 * read during construction.
 */
package mlkit.transport;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

import com.google.mlkit.common.sdkinternal.CommonUtils;
import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.util.HashMap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.common.internal.LibraryVersion;

public final class OptionalModuleLoader {

  /**
   * Maps module names to the remote module ids whose installed version is read; only the barcode
   * module is listed.
   */
  private static final ModuleMap MODULE_MAP =
      ModuleMap.of("optional-module-barcode", "com.google.android.gms.vision.barcode");

  private final String packageName;
  private final String versionName;
  private final SharedPrefManager sharedPrefManager;
  private final Task libraryVersionTask;
  private final Task instanceIdTask;
  private final String moduleName;
  private final int moduleVersion;
  private final Backend backends;

  public OptionalModuleLoader(
      Context context, SharedPrefManager sharedPrefManager, Backend optionalModuleSender, String moduleName) {
    new HashMap<>();
    new HashMap<>();
    this.packageName = context.getPackageName();
    this.versionName = CommonUtils.getAppVersion(context);
    this.sharedPrefManager = sharedPrefManager;
    this.backends = optionalModuleSender;
    SharedInstance.getInstance();
    this.moduleName = moduleName;
    // The lookups are passed to scheduleCallable as lambdas rather than run here.
    libraryVersionTask = MLTaskExecutor.getInstance().scheduleCallable(() -> LibraryVersion.getInstance().getVersion(this.moduleName));
    instanceIdTask = MLTaskExecutor.getInstance().scheduleCallable(sharedPrefManager::getMlSdkInstanceId);
    // A module missing from the map records -1 without querying any remote module; the common
    // module is one example.
    moduleVersion = MODULE_MAP.containsKey(moduleName) ? DynamiteModule.getRemoteVersion(context, (String) MODULE_MAP.get(moduleName)) : -1;
  }
}
