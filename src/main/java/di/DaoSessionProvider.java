/*
 * Supplies the App's DaoSession through the Provider interface by calling
 * AppModule.provideDaoSession on every get(). Any caching comes from the wrapper the component
 * puts around this provider.
 */
package di;

import br.com.zalnerel.inovafarmaapp.db.DaoSession;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaoSessionProvider implements Provider {
    private final AppModule module;

    public DaoSessionProvider(AppModule appModule) {
        this.module = appModule;
    }

    public static DaoSessionProvider create(AppModule appModule) {
        return new DaoSessionProvider(appModule);
    }

    public static DaoSession provideDaoSession(AppModule appModule) {
        // A null session from the App fails here with NullPointerException.
        return Preconditions.checkNotNull(appModule.provideDaoSession(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override // javax.inject.Provider
    public DaoSession get() {
        return provideDaoSession(this.module);
    }
}
