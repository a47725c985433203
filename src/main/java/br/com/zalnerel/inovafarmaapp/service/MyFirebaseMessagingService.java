/*
 * Handles push data messages only while a user is logged in, routing each one by the part of its
 * collapse key before any colon. New notifications are stored with the user's priority, shown and
 * posted on EventBus. Answered notifications are stored and posted. A deactivation event clears
 * notifications and logs the user out. Token refreshes are saved to preferences with
 * keyNotificationUpdate set true, then DeviceSyncer reports the device if a user is logged in.
 */
package br.com.zalnerel.inovafarmaapp.service;

import belmelor.repository.NotificacaoManager;

import android.content.SharedPreferences;
import android.util.Log;

import br.com.zalnerel.inovafarmaapp.App;
import br.com.zalnerel.inovafarmaapp.db.Notificacao;
import br.com.zalnerel.inovafarmaapp.db.NotificacaoDestinatario;
import br.com.zalnerel.inovafarmaapp.db.NotificacaoRespondida;
import br.com.zalnerel.inovafarmaapp.db.Usuario;
import br.com.zalnerel.inovafarmaapp.model.EventClass;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import app.core.AppUtils;
import app.core.UserSession;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Handles push messages and token refreshes. The session and notificacaoManager fields must be set,
 * through the injection in onCreate, before any message arrives.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    UserSession session;

    NotificacaoManager notificacaoManager;

    /**
     * Stored and displayed notifications are cleared before logout, and only then is the single
     * deactivation notice shown.
     */
    private void logoffDevice() {
        String msg = "Seu dispositivo foi desativado pelo administrador no sistema BelmeLor.";

        notificacaoManager.clear();
        AppUtils.cancelNotifications(this);

        session.logout();
        AppUtils.showNotification(this, "Logoff Realizado", msg);
    }

    /**
     * Errors while showing or posting are recorded and swallowed. The notification has already
     * been saved by the caller at that point.
     */
    private void handleNotification(Notificacao notif) {
        try {

            AppUtils.showDetailNotification(this, notif);

            EventBus.getDefault().post(new EventClass.NotificacaoNovaRecebidaEvent(notif));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The token argument is not used here. With no logged-in user the sync is skipped, which
     * leaves keyNotificationUpdate true as onNewToken set it.
     */
    private void sendTokenToServer(String token) {
        Usuario user = session.user;
        if (user == null || !user.getLogado())
            return;

        new DeviceSyncer(this).syncDeviceStatus();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Injection has to happen here, before onMessageReceived or onNewToken reads session or
        // notificacaoManager.
        App.getAppComponent().injectMyFirebaseMessagingService(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Messages with an empty getData() are ignored.
        if (remoteMessage.getData().size() <= 0) {
            return;
        }

        try {

            Map<String, String> data = remoteMessage.getData();

            Usuario user = session.user;
            if (user == null || !user.getLogado())
                return;

            Gson gson = AppUtils.createGson();
            String json = gson.toJson(data);

            // A key such as "DispositivoNotificacao:42" is cut at the first colon to
            // "DispositivoNotificacao". A key without a colon is compared whole, and an unmatched
            // tag is ignored.
            String tag = remoteMessage.getCollapseKey();
            if (tag.contains(":")) {
                tag = tag.split(":")[0];
            }

            if (tag.equals("DispositivoNotificacao")) {
                Notificacao notif = gson.fromJson(json, Notificacao.class);
                notif.setDataRecebido(new Date());
                Type usuariosType = new TypeToken<List<NotificacaoDestinatario>>(){}.getType();
                // The Usuarios entry is itself a JSON array string, so it is parsed on its own
                // rather than as part of the map.
                List<NotificacaoDestinatario> usuarios = gson.fromJson(data.get("Usuarios"), usuariosType);

                int priority = getUserPriority(usuarios);
                // A zero means the logged-in user was not found among the recipients. That case is
                // logged with the message and the user, and priority 1 is used instead.
                if (priority == 0) {
                    FirebaseCrashlytics.getInstance().log(
                            "Nova notificação recebida e não encontrou a prioridade do usuário, msg: " + json +
                            ", usuário logado: " + gson.toJson(session.user));
                    priority = 1;
                }

                notif.setPrioridade(priority);
                notificacaoManager.saveNotification(notif);
                // The recipients are added after saveNotification, onto the same object that is
                // then displayed and posted.
                notif.getUsuarios().addAll(usuarios);

                handleNotification(notif);
            } else if (tag.equals("DispositivoLiberacaoResposta")) {
                NotificacaoRespondida msg = gson.fromJson(json, NotificacaoRespondida.class);
                notificacaoManager.saveResponse(msg);

                EventBus.getDefault().post(new EventClass.NovaNotificacaoRespondidaRecebidaEvent(msg));
            } else if (tag.equals("DispositivoDesativadoEvent")) {
                logoffDevice();
            }

        } catch (Throwable ex) {
            // Any parse or storage error is recorded rather than thrown, so the notification-body
            // log below still runs.
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String s) {
        Log.d("MyFirebaseMsgService", "Refreshed token: " + s);

        SharedPreferences prefs = AppUtils.getAppPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("keyNotification", s);
        editor.putBoolean("keyNotificationUpdate", true);
        editor.apply();

        sendTokenToServer(s);
    }

    /**
     * Compares system user codes and returns the priority of the first recipient that matches the
     * session user. It returns 0 when none match, including for an empty list.
     */
    public int getUserPriority(List<NotificacaoDestinatario> users) {

        for (NotificacaoDestinatario user : users) {
            if (session.user.getCodigoUsuarioSistema().equals(user.getCodigoUsuarioSistema()))
                return user.getPrioridade();
        }

        return 0;
    }
}
