package di;

import br.com.zalnerel.inovafarmaapp.db.DaoSession;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import belmelor.repository.ImagemRepository;

/**
 * Provider for ImagemRepository. Each call to get creates a new repository from the upstream
 * DaoSession, unless the provider is wrapped in DoubleCheck.
 */
public final class AppRepositoryProvider implements Provider {
    private final AppModule module;
    private final Provider sessionProvider;

    public AppRepositoryProvider(AppModule appModule, Provider sessionProvider) {
        this.module = appModule;
        this.sessionProvider = sessionProvider;
    }

    public static AppRepositoryProvider create(AppModule appModule, Provider sessionProvider) {
        return new AppRepositoryProvider(appModule, sessionProvider);
    }

    public static ImagemRepository provideAppRepository(AppModule appModule, DaoSession daoSession) {
        // Throws NullPointerException with this message if the module returns null.
        return (ImagemRepository) Preconditions.checkNotNull(appModule.provideAppRepository(daoSession), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override // javax.inject.Provider
    public ImagemRepository get() {
        return provideAppRepository(this.module, (DaoSession) this.sessionProvider.get());
    }
}
