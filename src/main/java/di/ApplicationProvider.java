/*
 * Hands out the App object held by an AppModule through the Provider interface. get() calls the
 * static provideApplication on every request and does no caching.
 */
package di;

import android.app.Application;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationProvider implements Provider {
    private final AppModule module;

    public ApplicationProvider(AppModule appModule) {
        this.module = appModule;
    }

    public static ApplicationProvider create(AppModule appModule) {
        return new ApplicationProvider(appModule);
    }

    public static Application provideApplication(AppModule appModule) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(appModule.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override // javax.inject.Provider
    public Application get() {
        return provideApplication(this.module);
    }
}
