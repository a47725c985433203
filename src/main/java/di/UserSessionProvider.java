/*
 * Factory that creates UserSession instances from an AppModule and a SharedPreferences provider.
 * The static create and provideUserSession let component code build the factory or call the module
 * directly, and get fetches the preferences lazily at each call.
 */
package di;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.UserSession;

/**
 * Provider for UserSession. Each get builds a new UserSession unless the provider is wrapped in
 * DoubleCheck, as it is in DaggerAppComponent.
 */
public final class UserSessionProvider implements Provider {
    private final AppModule module;
    /**
     * Raw Provider. get casts its value to SharedPreferences, so a wrong type fails with
     * ClassCastException only at the first get.
     */
    private final Provider preferencesProvider;

    public UserSessionProvider(AppModule appModule, Provider preferencesProvider) {
        this.module = appModule;
        this.preferencesProvider = preferencesProvider;
    }

    public static UserSessionProvider create(AppModule appModule, Provider preferencesProvider) {
        return new UserSessionProvider(appModule, preferencesProvider);
    }

    public static UserSession provideUserSession(AppModule appModule, SharedPreferences sharedPreferences) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(appModule.provideUserSession(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override // javax.inject.Provider
    public UserSession get() {
        // The preferences are obtained anew on every call, so this factory holds no session state
        // of its own.
        return provideUserSession(this.module, (SharedPreferences) this.preferencesProvider.get());
    }
}
