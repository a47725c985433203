/*
 * Drives MyFirebaseMessagingService by hand and checks three results of each message: rows in the
 * app's NotificacaoDao, notifications posted to the NotificationManager (read through
 * Robolectric's shadow), and events posted on the default EventBus, which this test collects into
 * a list. setUp uses a started plain Activity as the Context and registers the test on the bus
 * before any message is sent, and tearDown unregisters it. Every test builds its service through
 * loggedInService, because the service takes its session when it is created, so signing in has to
 * come first.
 */
package br.com.zalnerel.inovafarmaapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import app.core.AppUtils;
import app.core.UserSession;

import br.com.zalnerel.inovafarmaapp.db.Notificacao;
import br.com.zalnerel.inovafarmaapp.db.NotificacaoDao;
import br.com.zalnerel.inovafarmaapp.db.NotificacaoRespondida;
import br.com.zalnerel.inovafarmaapp.model.EventClass;
import br.com.zalnerel.inovafarmaapp.service.MyFirebaseMessagingService;
import br.com.zalnerel.inovafarmaapp.ui.notificacao_detalhe.NotificacaoDetalheActivity;

import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The test plays the push server: it creates the service as Android does and hands it messages. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Holds the payloads of both event kinds in arrival order, so a test that sends a notification
     * and then its answer finds the Notificacao at index 0 and the NotificacaoRespondida at index
     * 1.
     */
    private final List<Object> events = new ArrayList<>();
    private Activity activity;
    private SharedPreferences prefs;
    private NotificationManager manager;
    private NotificacaoDao dao;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = AppUtils.getAppPreferences(activity);
        manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // This is the DAO the service writes through, so load and count see what onMessageReceived
        // stored.
        dao = App.getInstance().getDaoSession().getNotificacaoDao();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus outlives this test instance, and unregistering keeps its handlers from
        // collecting events posted by later tests.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onNova(EventClass.NotificacaoNovaRecebidaEvent event) {
        events.add(event.notificacao);
    }

    @Subscribe
    public void onRespondida(EventClass.NovaNotificacaoRespondidaRecebidaEvent event) {
        events.add(event.notificacaoRespondida);
    }

    /** Signs in first: the service's UserSession comes from DI, which reads the stored session once. */
    private MyFirebaseMessagingService loggedInService() {
        TestSupport.login(activity);
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /** A new liberação as the system sends it; the user signed in by TestSupport is "7". */
    private static RemoteMessage notificacao(String id, String usuarios) {
        Map<String, String> data = new HashMap<>();
        data.put("Id", id);
        data.put("Tipo", "100");
        data.put("CodigoLog", "L" + id);
        data.put("Cnpj", "11222333000181");
        data.put("DataLancamento", "2026-12-01T10:00:00");
        data.put("NomeFuncionario", "João");
        data.put("DescricaoAbreviada", "Desconto de 15%");
        data.put("Usuarios", usuarios);
        return new RemoteMessage(data, "DispositivoNotificacao:" + id, null);
    }

    /**
     * Builds one element of the Usuarios array with Prioridade as a bare JSON number: usuario("7",
     * 2) gives {"CodigoUsuario":"7","LoginUsuario":"u7","Prioridade":2}.
     */
    private static String usuario(String codigo, int prioridade) {
        return "{\"CodigoUsuario\":\"" + codigo + "\",\"LoginUsuario\":\"u" + codigo + "\",\"Prioridade\":" + prioridade + "}";
    }

    @Test
    public void newNotificationIsStoredWithTheUsersPriorityShownOpeningItsDetailAndPosted() throws Exception {
        MyFirebaseMessagingService service = loggedInService();
        // User 9 with priority 3 comes first and 7 with 2 second, so the stored 2 shows that the
        // signed-in user's own entry is picked, not the first or the highest.
        service.onMessageReceived(notificacao("42", "[" + usuario("9", 3) + "," + usuario("7", 2) + "]"));

        assertEquals(2, dao.load("42").getPrioridade());
        Notification n = shadowOf(manager).getNotification("42", 0);
        assertEquals("LIBERAÇÃO GERENCIAL", shadowOf(n).getContentTitle().toString());
        assertEquals("João - Desconto de 15%", shadowOf(n).getContentText().toString());
        assertEquals("42", ((Notificacao) events.get(0)).getId());

        // Fires the content intent as a tap would, and Robolectric records the activity it starts
        // on the application, which is read back next.
        n.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotificacaoDetalheActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("42", opened.getStringExtra("IdNotificacao"));
    }

    @Test
    public void liberacaoAnswerIsStoredOnItsNotificationAndPosted() {
        MyFirebaseMessagingService service = loggedInService();
        // The answer points at its notification through DispositivoNotificacaoId, so 43 must be
        // stored first; this is also why the answer event lands at index 1.
        service.onMessageReceived(notificacao("43", "[" + usuario("7", 1) + "]"));
        Map<String, String> data = new HashMap<>();
        data.put("DispositivoNotificacaoId", "43");
        data.put("Data", "2026-12-01T10:05:00");
        data.put("CodigoUsuarioSistema", "3");
        data.put("NomeFuncionario", "Gerente");
        data.put("Motivo", "Cliente antigo");
        data.put("PorcentagemLiberada", "15");
        data.put("Liberado", "true");
        service.onMessageReceived(new RemoteMessage(data, "DispositivoLiberacaoResposta", null));

        NotificacaoRespondida answer = dao.load("43").getRespondida();
        assertTrue(answer.getLiberado());
        assertEquals("Cliente antigo", answer.getMotivo());
        assertEquals(15.0, answer.getPorcentagemLiberada(), 0);
        assertEquals("43", ((NotificacaoRespondida) events.get(1)).getDispositivoNotificacaoId());
    }

    @Test
    public void deviceSwitchedOffClearsTheNotificationsLogsOutAndShowsTheNotice() {
        MyFirebaseMessagingService service = loggedInService();
        service.onMessageReceived(notificacao("44", "[" + usuario("7", 1) + "]"));
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("Motivo", "admin"), "DispositivoDesativadoEvent", null));

        assertEquals(0, dao.count());
        // A fresh UserSession over the same preferences shows what was persisted, not what the
        // service holds in memory.
        assertFalse(new UserSession(prefs).user.getLogado());
        assertEquals("", prefs.getString("token", ""));
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // Exactly one notification is left, so the one posted for 44 is gone and only the logoff
        // notice remains.
        assertEquals(1, all.size());
        assertEquals("Logoff Realizado", shadowOf(all.get(0)).getContentTitle().toString());
    }

    @Test
    public void newTokenIsStoredMarkedAndSyncedWithTheServer() {
        MyFirebaseMessagingService service = loggedInService();
        // The token and its flag are stored before onNewToken returns, and the flag clears only
        // once the upload to the server has finished, which waitFor polls for.
        service.onNewToken("token-push-1");

        assertEquals("token-push-1", prefs.getString("keyNotification", ""));
        assertTrue(prefs.getBoolean("keyNotificationUpdate", false));
        // The default is true, so a missing key does not count as done.
        TestSupport.waitFor(() -> !prefs.getBoolean("keyNotificationUpdate", true));
        assertEquals("token-push-1", TestSupport.server().devices.get(AppUtils.getDeviceId(activity)).get("TokenPush").getAsString());
    }

    @Test
    public void aUserNotAmongTheRecipientsGetsPriorityOne() {
        loggedInService().onMessageReceived(notificacao("45", "[" + usuario("9", 3) + "]"));
        // The recipient list lacks the signed-in user "7", so the priority falls back to 1.
        assertEquals(1, dao.load("45").getPrioridade());
    }

    @Test
    public void messagesWithoutDataOrWithoutALoggedInUserAreDroppedAndTheTokenWaits() {
        MyFirebaseMessagingService service = loggedInService();
        // Neither message has data: the first carries only a body and the second only the
        // deactivation key. Both are ignored, as the still-logged-in session shows.
        service.onMessageReceived(new RemoteMessage(null, "DispositivoNotificacao:46", "corpo"));
        service.onMessageReceived(new RemoteMessage(null, "DispositivoDesativadoEvent", null));
        assertTrue(new UserSession(prefs).user.getLogado());

        // Any non-empty data makes the deactivation count, even without Motivo, so the user is
        // signed out before 47 arrives.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("x", "y"), "DispositivoDesativadoEvent", null));
        // Clears the logoff notice so that the emptiness check below covers only message 47.
        manager.cancelAll();
        service.onMessageReceived(notificacao("47", "[" + usuario("7", 1) + "]"));
        assertEquals(0, dao.count());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        assertTrue(events.isEmpty());

        service.onNewToken("token-push-2");
        // Even after the looper has run, the token is stored with its flag still set, because with
        // nobody signed in the sync waits.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("token-push-2", prefs.getString("keyNotification", ""));
        assertTrue(prefs.getBoolean("keyNotificationUpdate", false));
    }

    @Test
    public void silencedAndUnvibratedPrioritiesAreHonoured() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putStringSet("modoSilenciar", Set.of("2")).putStringSet("modoVibrar", Set.of("2")).apply();
        MyFirebaseMessagingService service = loggedInService();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        service.onMessageReceived(notificacao("48", "[" + usuario("7", 2) + "]"));
        // Priority 2, listed in both sets, neither vibrates nor alerts on its own, while priority
        // 3, listed in neither, does both.
        assertFalse(shadowOf(vibrator).isVibrating());
        assertEquals(Notification.GROUP_ALERT_SUMMARY, shadowOf(manager).getNotification("48", 0).getGroupAlertBehavior());

        service.onMessageReceived(notificacao("49", "[" + usuario("7", 3) + "]"));
        // A vibration pattern starts with a delay and then alternates on and off times in
        // milliseconds. Here that is no delay, a 700 ms pulse, then three 280 ms pulses after gaps
        // of 220, 150 and 150 ms.
        assertArrayEquals(new long[] {0, 700, 220, 280, 150, 280, 150, 280}, shadowOf(vibrator).getPattern());
        assertEquals(Notification.GROUP_ALERT_ALL, shadowOf(manager).getNotification("49", 0).getGroupAlertBehavior());
    }
}
