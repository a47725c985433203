/*
 * Factory that wires an AppModule, a DbHelper provider and a DaoSession provider into
 * NotificacaoManager instances. create and the static provideNotificacaoManager give component
 * code two ways in: build the factory, or call the module directly with dependencies it already
 * holds.
 */
package di;

import br.com.zalnerel.inovafarmaapp.db.DaoSession;
import br.com.zalnerel.inovafarmaapp.db.DbHelper;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import belmelor.repository.NotificacaoManager;

/**
 * Provider for NotificacaoManager. Each get pulls the DbHelper and the DaoSession from the
 * upstream providers and creates a new manager, unless the provider is wrapped in DoubleCheck.
 */
public final class NotificacaoManagerProvider implements Provider {
    /**
     * Raw Provider. get casts its value to DbHelper, so a wrong type shows up only as
     * ClassCastException at the first get.
     */
    private final Provider helperProvider;
    private final AppModule module;
    private final Provider sessionProvider;

    public NotificacaoManagerProvider(AppModule appModule, Provider helperProvider, Provider sessionProvider) {
        this.module = appModule;
        this.helperProvider = helperProvider;
        this.sessionProvider = sessionProvider;
    }

    public static NotificacaoManagerProvider create(AppModule appModule, Provider helperProvider, Provider sessionProvider) {
        return new NotificacaoManagerProvider(appModule, helperProvider, sessionProvider);
    }

    /**
     * Both dependencies are passed straight to the module, which alone decides how the manager
     * uses them.
     */
    public static NotificacaoManager provideNotificacaoManager(AppModule appModule, DbHelper dbHelper, DaoSession daoSession) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(appModule.provideNotificacaoManager(dbHelper, daoSession), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override // javax.inject.Provider
    public NotificacaoManager get() {
        // The helper is resolved before the session, following the module's parameter order. A
        // failure in either upstream provider surfaces here before the module is called.
        return provideNotificacaoManager(this.module, (DbHelper) this.helperProvider.get(), (DaoSession) this.sessionProvider.get());
    }
}
