/*
 * Factory that builds ImagemRepository instances from an AppModule and a DaoSession provider. The
 * static create and provideImagemRepository let component code build the factory or call the
 * module directly, while get resolves the session lazily at each call.
 */
package di;

import br.com.zalnerel.inovafarmaapp.db.DaoSession;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import belmelor.repository.ImagemRepository;

/**
 * Provider for ImagemRepository. Each call to get creates a new repository from the upstream
 * DaoSession, unless the provider is wrapped in DoubleCheck.
 */
public final class ImagemRepositoryProvider implements Provider {
    private final AppModule module;
    /**
     * Raw Provider. get casts what it returns to DaoSession, so a provider of another type fails
     * with ClassCastException only when get is first called.
     */
    private final Provider sessionProvider;

    public ImagemRepositoryProvider(AppModule appModule, Provider sessionProvider) {
        this.module = appModule;
        this.sessionProvider = sessionProvider;
    }

    public static ImagemRepositoryProvider create(AppModule appModule, Provider sessionProvider) {
        return new ImagemRepositoryProvider(appModule, sessionProvider);
    }

    public static ImagemRepository provideImagemRepository(AppModule appModule, DaoSession daoSession) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(appModule.provideImagemRepository(daoSession), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override // javax.inject.Provider
    public ImagemRepository get() {
        // The session is fetched from the upstream provider on every call, so whether it is shared
        // or fresh is decided by that provider, not here.
        return provideImagemRepository(this.module, (DaoSession) this.sessionProvider.get());
    }
}
