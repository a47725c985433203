/*
 * Declares the injection entry points. Each method takes one already-created activity, fragment or
 * service and fills its dependency fields. The only shown implementation is DaggerAppComponent,
 * which callers build once and keep; the target's injected fields are set only by calling the
 * matching method.
 */
package di;

import br.com.zalnerel.inovafarmaapp.service.MyFirebaseMessagingService;
import br.com.zalnerel.inovafarmaapp.ui.capturar_midia.CapturarReceitaFragment;
import br.com.zalnerel.inovafarmaapp.ui.configuracao.ConfigurarAcessoFragment;
import br.com.zalnerel.inovafarmaapp.ui.notificacao.NotificationActivity;
import br.com.zalnerel.inovafarmaapp.ui.notificacao.NotificationFragment;
import br.com.zalnerel.inovafarmaapp.ui.notificacao_detalhe.NotificacaoDetalheActivity;
import br.com.zalnerel.inovafarmaapp.ui.notificacao_status.NotificationStatusActivity;
import br.com.zalnerel.inovafarmaapp.ui.principal.PrincipalActivity;

/**
 * Has eight entry points, one per target class. They return nothing, so their whole effect is the
 * fields they set on the argument they are given.
 */
public interface AppComponent {
    void injectCapturarReceitaFragment(CapturarReceitaFragment capturarReceitaFragment);

    void injectConfigurarAcessoFragment(ConfigurarAcessoFragment configurarAcessoFragment);

    void injectMyFirebaseMessagingService(MyFirebaseMessagingService myFirebaseMessagingService);

    void injectNotificacaoDetalheActivity(NotificacaoDetalheActivity notificacaoDetalheActivity);

    void injectNotificationActivity(NotificationActivity notificationActivity);

    void injectNotificationFragment(NotificationFragment notificationFragment);

    void injectNotificationStatusActivity(NotificationStatusActivity notificationStatusActivity);

    void injectPrincipalActivity(PrincipalActivity principalActivity);
}
