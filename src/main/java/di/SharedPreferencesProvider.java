/*
 * Supplies the app's SharedPreferences by calling AppModule.provideSharedPreferences on every
 * get() and rejects a null result with NullPointerException. A single shared instance only comes
 * from the cache the component wraps around this provider.
 */
package di;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesProvider implements Provider {
    private final AppModule module;

    public SharedPreferencesProvider(AppModule appModule) {
        this.module = appModule;
    }

    public static SharedPreferencesProvider create(AppModule appModule) {
        return new SharedPreferencesProvider(appModule);
    }

    public static SharedPreferences provideSharedPreferences(AppModule appModule) {
        return Preconditions.checkNotNull(appModule.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override // javax.inject.Provider
    public SharedPreferences get() {
        return provideSharedPreferences(this.module);
    }
}
