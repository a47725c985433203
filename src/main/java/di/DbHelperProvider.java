/*
 * Supplies a DbHelper by pulling an AppDbHelper from the provider it was given and passing it
 * through AppModule.provideDbHelper. The helper provider is asked again on every get(), so whether
 * instances are shared depends on that provider caching.
 */
package di;

import br.com.zalnerel.inovafarmaapp.db.AppDbHelper;
import br.com.zalnerel.inovafarmaapp.db.DbHelper;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DbHelperProvider implements Provider {
    private final Provider helperProvider;
    private final AppModule module;

    public DbHelperProvider(AppModule appModule, Provider helperProvider) {
        this.module = appModule;
        this.helperProvider = helperProvider;
    }

    public static DbHelperProvider create(AppModule appModule, Provider helperProvider) {
        return new DbHelperProvider(appModule, helperProvider);
    }

    public static DbHelper provideDbHelper(AppModule appModule, AppDbHelper appDbHelper) {
        return Preconditions.checkNotNull(appModule.provideDbHelper(appDbHelper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override // javax.inject.Provider
    public DbHelper get() {
        // The cast expects the supplied provider to yield an AppDbHelper; any other type throws
        // ClassCastException.
        return provideDbHelper(this.module, (AppDbHelper) this.helperProvider.get());
    }
}
