/*
 * Supplies a LoginService by fetching the Application and the UserSession from their providers on
 * every get() and passing both to AppModule.provideLoginService. Neither argument is built until
 * get() runs, so constructing this provider creates nothing.
 */
package di;

import android.app.Application;

import br.com.zalnerel.inovafarmaapp.service.LoginService;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.UserSession;

public final class LoginServiceProvider implements Provider {
    private final Provider appProvider;
    private final AppModule module;
    private final Provider userSessionProvider;

    /**
     * Stores providers, not values, so this object can be created before any session exists.
     */
    public LoginServiceProvider(AppModule appModule, Provider appProvider, Provider userSessionProvider) {
        this.module = appModule;
        this.appProvider = appProvider;
        this.userSessionProvider = userSessionProvider;
    }

    public static LoginServiceProvider create(AppModule appModule, Provider appProvider, Provider userSessionProvider) {
        return new LoginServiceProvider(appModule, appProvider, userSessionProvider);
    }

    public static LoginService provideLoginService(AppModule appModule, Application application, UserSession userSession) {
        return Preconditions.checkNotNull(appModule.provideLoginService(application, userSession), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override // javax.inject.Provider
    public LoginService get() {
        // Fetches the Application before the UserSession. A null result from the module fails
        // inside provideLoginService with NullPointerException.
        return provideLoginService(this.module, (Application) this.appProvider.get(), (UserSession) this.userSessionProvider.get());
    }
}
