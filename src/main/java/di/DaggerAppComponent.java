package di;

import br.com.zalnerel.inovafarmaapp.db.AppDbHelper_Factory;
import br.com.zalnerel.inovafarmaapp.service.LoginService;
import br.com.zalnerel.inovafarmaapp.service.MessagingServiceInjector;
import br.com.zalnerel.inovafarmaapp.service.MyFirebaseMessagingService;
import br.com.zalnerel.inovafarmaapp.ui.capturar_midia.CapturarReceitaFieldSetter;
import br.com.zalnerel.inovafarmaapp.ui.capturar_midia.CapturarReceitaFragment;
import br.com.zalnerel.inovafarmaapp.ui.configuracao.ConfigurarAcessoFieldSetter;
import br.com.zalnerel.inovafarmaapp.ui.configuracao.ConfigurarAcessoFragment;
import br.com.zalnerel.inovafarmaapp.ui.notificacao.NotificationActivity;
import br.com.zalnerel.inovafarmaapp.ui.notificacao.NotificationActivityInjector;
import br.com.zalnerel.inovafarmaapp.ui.notificacao.NotificationFragment;
import br.com.zalnerel.inovafarmaapp.ui.notificacao.NotificationFragmentInjector;
import br.com.zalnerel.inovafarmaapp.ui.notificacao_detalhe.NotificacaoDetalheActivity;
import br.com.zalnerel.inovafarmaapp.ui.notificacao_detalhe.NotificacaoDetalheActivityInjector;
import br.com.zalnerel.inovafarmaapp.ui.notificacao_status.NotificationStatusActivity;
import br.com.zalnerel.inovafarmaapp.ui.notificacao_status.NotificationStatusActivityInjector;
import br.com.zalnerel.inovafarmaapp.ui.principal.PrincipalActivity;
import br.com.zalnerel.inovafarmaapp.ui.principal.PrincipalActivityInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import notification.NotificationHelper;
import notificationstatus.NotificationStatusHelper;
import principal.PrincipalHelper;
import belmelor.repository.ImagemRepository;
import belmelor.repository.NotificacaoManager;
import app.core.UserSession;

/**
 * Component built from one AppModule. Every provider except the Application one is wrapped in
 * DoubleCheck, so each of them yields a single instance for the life of this component.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider appDbHelperProvider;
    private Provider appServiceProvider;
    private Provider applicationProvider;
    private Provider dbHelperProvider;
    private Provider daoSessionProvider;
    private Provider loginServiceProvider;
    private Provider preferencesStoreProvider;
    private Provider sessionServiceProvider;
    private Provider sharedPreferencesProvider;

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // A null module is rejected here, at the call, and not later in build.
            this.appModule = (AppModule) Preconditions.checkNotNull(appModule);
            return this;
        }

        public AppComponent build() {
            // build fails if appModule was never called, so initialize always receives a module.
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            return new DaggerAppComponent(this.appModule);
        }
    }

    private DaggerAppComponent(AppModule appModule) {
        initialize(appModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A new helper is built on every call and is not cached. All helpers still share the single
     * NotificacaoManager instance.
     */
    private NotificationHelper newNotificationHelper() {
        return new NotificationHelper((NotificacaoManager) this.sessionServiceProvider.get());
    }

    private NotificationStatusHelper newNotificationStatusHelper() {
        return new NotificationStatusHelper((NotificacaoManager) this.sessionServiceProvider.get());
    }

    private PrincipalHelper newPrincipalHelper() {
        return new PrincipalHelper((NotificacaoManager) this.sessionServiceProvider.get());
    }

    /**
     * Each provider is created after the providers it takes. For example, line 625 reads
     * this.dbHelperProvider, which is only assigned at line 622. Moving a step earlier would pass
     * null into the provider chain.
     */
    private void initialize(AppModule appModule) {
        // DaoSession comes first because AppDbHelper, NotificacaoManager and ImagemRepository are
        // all built from it.
        Provider daoSession = DoubleCheck.provider(DaoSessionProvider.create(appModule));
        this.daoSessionProvider = daoSession;
        Provider appDbHelper = DoubleCheck.provider(AppDbHelper_Factory.create(daoSession));
        this.appDbHelperProvider = appDbHelper;
        this.dbHelperProvider = DoubleCheck.provider(DbHelperProvider.create(appModule, appDbHelper));
        Provider sharedPreferences = DoubleCheck.provider(SharedPreferencesProvider.create(appModule));
        this.sharedPreferencesProvider = sharedPreferences;
        this.sessionServiceProvider = DoubleCheck.provider(SessionServiceProvider.create(appModule, this.dbHelperProvider, this.daoSessionProvider));
        this.preferencesStoreProvider = DoubleCheck.provider(PreferencesStoreProvider.create(appModule, sharedPreferences));
        this.appServiceProvider = DoubleCheck.provider(AppRepositoryProvider.create(appModule, this.daoSessionProvider));
        // Left unwrapped because the module returns the same App on every call.
        ApplicationProvider application = ApplicationProvider.create(appModule);
        this.applicationProvider = application;
        // This is given the cached UserSession provider, so LoginService shares the same
        // UserSession that the fragments and activities receive.
        this.loginServiceProvider = DoubleCheck.provider(LoginServiceProvider.create(appModule, application, this.preferencesStoreProvider));
    }

    /**
     * These private methods set fields through the generated setters and return the same instance.
     * The public entry points ignore that return value.
     */
    private CapturarReceitaFragment injectCapturarReceitaFragment2(CapturarReceitaFragment capturarReceitaFragment) {
        CapturarReceitaFieldSetter.setImagemRepository(capturarReceitaFragment, (ImagemRepository) this.appServiceProvider.get());
        CapturarReceitaFieldSetter.setUserSession(capturarReceitaFragment, (UserSession) this.preferencesStoreProvider.get());
        return capturarReceitaFragment;
    }

    private ConfigurarAcessoFragment injectConfigurarAcessoFragment2(ConfigurarAcessoFragment configurarAcessoFragment) {
        ConfigurarAcessoFieldSetter.setLoginService(configurarAcessoFragment, (LoginService) this.loginServiceProvider.get());
        return configurarAcessoFragment;
    }

    private MyFirebaseMessagingService injectMyFirebaseMessagingService2(MyFirebaseMessagingService myFirebaseMessagingService) {
        MessagingServiceInjector.setDatabase(myFirebaseMessagingService, (NotificacaoManager) this.sessionServiceProvider.get());
        MessagingServiceInjector.setSession(myFirebaseMessagingService, (UserSession) this.preferencesStoreProvider.get());
        return myFirebaseMessagingService;
    }

    private NotificacaoDetalheActivity injectNotificacaoDetalheActivity2(NotificacaoDetalheActivity notificacaoDetalheActivity) {
        NotificacaoDetalheActivityInjector.injectRepository(notificacaoDetalheActivity, (NotificacaoManager) this.sessionServiceProvider.get());
        NotificacaoDetalheActivityInjector.injectSession(notificacaoDetalheActivity, (UserSession) this.preferencesStoreProvider.get());
        return notificacaoDetalheActivity;
    }

    private NotificationActivity injectNotificationActivity2(NotificationActivity notificationActivity) {
        // Each injection gives the activity a new NotificationHelper built over the shared
        // NotificacaoManager.
        NotificationActivityInjector.injectActivityField(notificationActivity, newNotificationHelper());
        return notificationActivity;
    }

    private NotificationFragment injectNotificationFragment2(NotificationFragment notificationFragment) {
        NotificationFragmentInjector.injectRepository(notificationFragment, (NotificacaoManager) this.sessionServiceProvider.get());
        NotificationFragmentInjector.injectSession(notificationFragment, (UserSession) this.preferencesStoreProvider.get());
        return notificationFragment;
    }

    private NotificationStatusActivity injectNotificationStatusActivity2(NotificationStatusActivity notificationStatusActivity) {
        NotificationStatusActivityInjector.injectPresenter(notificationStatusActivity, newNotificationStatusHelper());
        return notificationStatusActivity;
    }

    private PrincipalActivity injectPrincipalActivity2(PrincipalActivity principalActivity) {
        PrincipalActivityInjector.injectPresenter(principalActivity, newPrincipalHelper());
        PrincipalActivityInjector.injectSession(principalActivity, (UserSession) this.preferencesStoreProvider.get());
        return principalActivity;
    }

    /**
     * The public entry points only forward to the private injectors.
     */
    @Override // di.AppComponent
    public void injectConfigurarAcessoFragment(ConfigurarAcessoFragment configurarAcessoFragment) {
        injectConfigurarAcessoFragment2(configurarAcessoFragment);
    }

    @Override // di.AppComponent
    public void injectNotificationFragment(NotificationFragment notificationFragment) {
        injectNotificationFragment2(notificationFragment);
    }

    @Override // di.AppComponent
    public void injectNotificationActivity(NotificationActivity notificationActivity) {
        injectNotificationActivity2(notificationActivity);
    }

    @Override // di.AppComponent
    public void injectCapturarReceitaFragment(CapturarReceitaFragment capturarReceitaFragment) {
        injectCapturarReceitaFragment2(capturarReceitaFragment);
    }

    @Override // di.AppComponent
    public void injectNotificacaoDetalheActivity(NotificacaoDetalheActivity notificacaoDetalheActivity) {
        injectNotificacaoDetalheActivity2(notificacaoDetalheActivity);
    }

    @Override // di.AppComponent
    public void injectPrincipalActivity(PrincipalActivity principalActivity) {
        injectPrincipalActivity2(principalActivity);
    }

    @Override // di.AppComponent
    public void injectMyFirebaseMessagingService(MyFirebaseMessagingService myFirebaseMessagingService) {
        injectMyFirebaseMessagingService2(myFirebaseMessagingService);
    }

    @Override // di.AppComponent
    public void injectNotificationStatusActivity(NotificationStatusActivity notificationStatusActivity) {
        injectNotificationStatusActivity2(notificationStatusActivity);
    }
}
