/*
 * Builds and holds the app's object graph from one AppModule, then fills the fields of activities,
 * fragments and the messaging service on request. The Builder takes the module, and the
 * constructor wires a chain of providers in initialize. Each public inject method hands its target
 * to a private helper, which pulls values from those providers and sets them through per-class
 * setter or injector classes. Most providers are wrapped by DoubleCheck, so DaoSession,
 * NotificacaoManager, UserSession and the other cached values are created once and shared by every
 * injected object, while the three helper classes are made fresh for each injection.
 */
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

public final class DaggerAppComponent implements AppComponent {
    /**
     * These fields are set once in initialize and never reassigned. They hold providers, not
     * values, so nothing is built until the first injection that calls get() on one of them.
     */
    private Provider appDbHelperProvider;
    private Provider imagemRepositoryProvider;
    private Provider applicationProvider;
    private Provider dbHelperProvider;
    private Provider daoSessionProvider;
    private Provider loginServiceProvider;
    private Provider userSessionProvider;
    private Provider notificacaoManagerProvider;
    private Provider sharedPreferencesProvider;

    /**
     * Collects the one required AppModule. It can only be obtained through builder(), because its
     * constructor is private.
     */
    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // A null module fails here with NullPointerException, instead of failing later during
            // injection.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public AppComponent build() {
            // Throws IllegalStateException if appModule(...) was never called, so a component
            // never exists without its module.
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            return new DaggerAppComponent(this.appModule);
        }
    }

    private DaggerAppComponent(AppModule appModule) {
        initialize(appModule);
    }

    /**
     * A component is built with builder().appModule(module).build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns a new helper on every call, but each helper wraps the same cached
     * NotificacaoManager. Two injected activities therefore share one manager but not one helper.
     */
    private NotificationHelper newNotificationHelper() {
        return new NotificationHelper((NotificacaoManager) this.notificacaoManagerProvider.get());
    }

    private NotificationStatusHelper newNotificationStatusHelper() {
        return new NotificationStatusHelper((NotificacaoManager) this.notificacaoManagerProvider.get());
    }

    private PrincipalHelper newPrincipalHelper() {
        return new PrincipalHelper((NotificacaoManager) this.notificacaoManagerProvider.get());
    }

    /**
     * Each provider is created after the providers it takes. For example, the NotificacaoManager
     * provider reads this.dbHelperProvider, so it is created after that field is assigned. Moving
     * a step earlier would pass null into the provider chain.
     */
    private void initialize(AppModule appModule) {
        // DaoSession is wired first because both the AppDbHelper and the repository providers
        // below read it. App.getDaoSession is then called at most once.
        Provider daoSession = DoubleCheck.provider(DaoSessionProvider.create(appModule));
        this.daoSessionProvider = daoSession;
        Provider appDbHelper = DoubleCheck.provider(AppDbHelper_Factory.create(daoSession));
        this.appDbHelperProvider = appDbHelper;
        // DbHelper wraps the cached AppDbHelper provider, so DbHelper and AppDbHelper resolve to
        // one instance.
        this.dbHelperProvider = DoubleCheck.provider(DbHelperProvider.create(appModule, appDbHelper));
        Provider sharedPreferences = DoubleCheck.provider(SharedPreferencesProvider.create(appModule));
        this.sharedPreferencesProvider = sharedPreferences;
        // Reads the fields assigned above rather than the locals. Both point to the same cached
        // providers.
        this.notificacaoManagerProvider = DoubleCheck.provider(NotificacaoManagerProvider.create(appModule, this.dbHelperProvider, this.daoSessionProvider));
        // UserSession is built on the cached SharedPreferences, so every injected target that
        // takes a session gets this one instance.
        this.userSessionProvider = DoubleCheck.provider(UserSessionProvider.create(appModule, sharedPreferences));
        this.imagemRepositoryProvider = DoubleCheck.provider(ImagemRepositoryProvider.create(appModule, this.daoSessionProvider));
        // The Application provider is not cached, because it returns the module's App field on
        // every get().
        ApplicationProvider application = ApplicationProvider.create(appModule);
        this.applicationProvider = application;
        // LoginService is cached, and its UserSession argument is the same shared session the
        // other targets receive.
        this.loginServiceProvider = DoubleCheck.provider(LoginServiceProvider.create(appModule, application, this.userSessionProvider));
    }

    /**
     * These private methods set fields through the setter classes and return the same instance.
     * The public entry points ignore that return value.
     */
    private CapturarReceitaFragment injectCapturarReceitaFragmentFields(CapturarReceitaFragment capturarReceitaFragment) {
        // Both get() calls return cached instances, so this fragment shares its repository and
        // session with the other targets.
        CapturarReceitaFieldSetter.setImagemRepository(capturarReceitaFragment, (ImagemRepository) this.imagemRepositoryProvider.get());
        CapturarReceitaFieldSetter.setUserSession(capturarReceitaFragment, (UserSession) this.userSessionProvider.get());
        return capturarReceitaFragment;
    }

    private ConfigurarAcessoFragment injectConfigurarAcessoFragmentFields(ConfigurarAcessoFragment configurarAcessoFragment) {
        // If no earlier injection has run, the first get() here builds the LoginService, which in
        // turn builds the UserSession and then the SharedPreferences.
        ConfigurarAcessoFieldSetter.setLoginService(configurarAcessoFragment, (LoginService) this.loginServiceProvider.get());
        return configurarAcessoFragment;
    }

    private MyFirebaseMessagingService injectMyFirebaseMessagingServiceFields(MyFirebaseMessagingService myFirebaseMessagingService) {
        // The messaging service receives the same NotificacaoManager and UserSession objects as
        // the notification screens.
        MessagingServiceInjector.setNotificacaoManager(myFirebaseMessagingService, (NotificacaoManager) this.notificacaoManagerProvider.get());
        MessagingServiceInjector.setSession(myFirebaseMessagingService, (UserSession) this.userSessionProvider.get());
        return myFirebaseMessagingService;
    }

    private NotificacaoDetalheActivity injectNotificacaoDetalheActivityFields(NotificacaoDetalheActivity notificacaoDetalheActivity) {
        // Receives the manager object itself rather than a helper that wraps it.
        NotificacaoDetalheActivityInjector.injectRepository(notificacaoDetalheActivity, (NotificacaoManager) this.notificacaoManagerProvider.get());
        NotificacaoDetalheActivityInjector.injectSession(notificacaoDetalheActivity, (UserSession) this.userSessionProvider.get());
        return notificacaoDetalheActivity;
    }

    private NotificationActivity injectNotificationActivityFields(NotificationActivity notificationActivity) {
        // Each injection of this activity gets a fresh NotificationHelper that wraps the shared
        // manager.
        NotificationActivityInjector.injectPresenter(notificationActivity, newNotificationHelper());
        return notificationActivity;
    }

    private NotificationFragment injectNotificationFragmentFields(NotificationFragment notificationFragment) {
        NotificationFragmentInjector.injectRepository(notificationFragment, (NotificacaoManager) this.notificacaoManagerProvider.get());
        NotificationFragmentInjector.injectSession(notificationFragment, (UserSession) this.userSessionProvider.get());
        return notificationFragment;
    }

    private NotificationStatusActivity injectNotificationStatusActivityFields(NotificationStatusActivity notificationStatusActivity) {
        // Follows the same pattern as the notification activity, with a fresh
        // NotificationStatusHelper.
        NotificationStatusActivityInjector.injectPresenter(notificationStatusActivity, newNotificationStatusHelper());
        return notificationStatusActivity;
    }

    private PrincipalActivity injectPrincipalActivityFields(PrincipalActivity principalActivity) {
        // Receives a fresh PrincipalHelper together with the shared session.
        PrincipalActivityInjector.injectPresenter(principalActivity, newPrincipalHelper());
        PrincipalActivityInjector.injectSession(principalActivity, (UserSession) this.userSessionProvider.get());
        return principalActivity;
    }

    /**
     * The public entry points forward to the private helpers and drop the object they return. Each
     * call sets the fields again, so injecting the same activity twice replaces its helper with a
     * new one.
     */
    @Override // di.AppComponent
    public void injectConfigurarAcessoFragment(ConfigurarAcessoFragment configurarAcessoFragment) {
        injectConfigurarAcessoFragmentFields(configurarAcessoFragment);
    }

    @Override // di.AppComponent
    public void injectNotificationFragment(NotificationFragment notificationFragment) {
        injectNotificationFragmentFields(notificationFragment);
    }

    @Override // di.AppComponent
    public void injectNotificationActivity(NotificationActivity notificationActivity) {
        injectNotificationActivityFields(notificationActivity);
    }

    @Override // di.AppComponent
    public void injectCapturarReceitaFragment(CapturarReceitaFragment capturarReceitaFragment) {
        injectCapturarReceitaFragmentFields(capturarReceitaFragment);
    }

    @Override // di.AppComponent
    public void injectNotificacaoDetalheActivity(NotificacaoDetalheActivity notificacaoDetalheActivity) {
        injectNotificacaoDetalheActivityFields(notificacaoDetalheActivity);
    }

    @Override // di.AppComponent
    public void injectPrincipalActivity(PrincipalActivity principalActivity) {
        injectPrincipalActivityFields(principalActivity);
    }

    @Override // di.AppComponent
    public void injectMyFirebaseMessagingService(MyFirebaseMessagingService myFirebaseMessagingService) {
        injectMyFirebaseMessagingServiceFields(myFirebaseMessagingService);
    }

    @Override // di.AppComponent
    public void injectNotificationStatusActivity(NotificationStatusActivity notificationStatusActivity) {
        injectNotificationStatusActivityFields(notificationStatusActivity);
    }
}
