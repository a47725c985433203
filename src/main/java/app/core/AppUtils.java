/*
 * Static helpers shared across the Android app: dialogs and toasts, QR-code decoding into model
 * objects, JWT payload extraction, local notifications, text sharing, and device info built from
 * Build fields. QR parsing depends on AesCrypto.decrypt returning an empty string on failure.
 * Detail notifications read user choices from the default shared preferences under "modoSilenciar"
 * and "modoVibrar", plus a running request code "nextSec". Device info reads "deviceId" and
 * "keyNotification" from the separate private file returned by getAppPreferences.
 */
package app.core;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.widget.Toast;

import br.com.zalnerel.inovafarmaapp.R;
import br.com.zalnerel.inovafarmaapp.adapter.GsonUTCDateAdapter;
import br.com.zalnerel.inovafarmaapp.db.Notificacao;
import br.com.zalnerel.inovafarmaapp.model.UsuarioDispositivo;
import br.com.zalnerel.inovafarmaapp.ui.notificacao_detalhe.NotificacaoDetalheActivity;
import br.com.zalnerel.inovafarmaapp.ui.principal.PrincipalActivity;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public abstract class AppUtils {

    private static Integer counter = 0;
    /**
     * Deletes only the direct children of a directory. A child that is a non-empty directory
     * stays, because File.delete fails on non-empty directories. A path that is not a directory is
     * ignored.
     */
    public static void deleteDirectoryContents(String path) {
        File dir = new File(path);
        if (dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++)
            {
                new File(dir, children[i]).delete();
            }
        }
    }

    public static void showWarning(Context context, String message) {
        showDialog(context, "Aviso", message);
    }

    /**
     * Builds and shows a dialog, so it must run on the main thread; AuthInterceptor posts to the
     * main looper before calling it for that reason.
     */
    public static void showDialog(Context context, String title, String message) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText("Ok")
                .show();
    }

    /**
     * Returns null after showing an alert in every failure case, so callers only need a null
     * check. Example: a string that does not decrypt gives "", which shows the unknown-QR alert
     * and returns null. Only content that passes both checks reaches Gson.
     */
    public static Object parseQrCode(Context context, String code, String errorCheckString, Class classType) {
        String content = AesCrypto.decrypt(code);
        
        if (content.equals("")) {
            showAlert(context, "QrCode desconhecido", "Certifique-se que você está em seu BelmeLor.");
            return null;
        }

        // A null errorCheckString skips this check. The prefix test runs on the decrypted text
        // before any JSON parsing.
        if (errorCheckString != null && content.startsWith(errorCheckString)) {
            showAlert(
                    context,
                    "BelmeLor desatualizado",
                    "Verifique se o BelmeLor está atualizado na versão 1.65.21 ou superior.");
            return null;
        }

        // Malformed JSON makes Gson throw, which is caught below and reported with the same
        // unknown-QR alert as a failed decryption.
        try {
            Gson gson = new Gson();
            return gson.fromJson(content, classType);
        } catch (Exception e) {
            showAlert(context, "QrCode desconhecido", "Certifique-se que você está em seu BelmeLor.");
            return null;
        }
    }

    private static String[] jwtParts;
    /**
     * Splits on literal dots, since the regex escapes '.', and decodes the second segment as
     * URL-safe Base64 in UTF-8. For "h.p.s" it decodes "p". A token with no dot throws
     * ArrayIndexOutOfBoundsException, which is reported to Crashlytics, and the method returns
     * null.
     */
    public static String decodeJwtPayload(String jwt) {
        try {
            jwtParts = jwt.split("\\.");
            return decodeBase64Utf8(jwtParts[1]);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return null;
    }

    /**
     * Registers the same Date adapter as RetrofitClients.getApiClient, so dates parse the same way
     * in local JSON and API responses.
     */
    public static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new GsonUTCDateAdapter())
                .create();
    }

    public static void cancelNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Posts a generic notification that opens PrincipalActivity. It always uses request code 0 and
     * notification id 0, so each call replaces the previous generic notification. It also vibrates
     * once for 220 ms.
     */
    public static void showNotification(Context context, String title, String message){
        try {
            Intent resultIntent = new Intent(context, PrincipalActivity.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_IMMUTABLE is needed for PendingIntents on recent Android targets. FLAG_ONE_SHOT
            // lets the intent fire only once.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);

            // The pattern means no delay, then 220 ms of vibration; a repeat index of -1 plays it
            // once without looping.
            long[] vibrationPattern = {0, 220};

            // VibrationEffect exists only from API 26 (O), so older devices use the deprecated
            // long[] overload with the same pattern.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                VibrationEffect vibe = VibrationEffect.createWaveform(vibrationPattern, -1);
                ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(vibe);
            } else {
                ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(vibrationPattern, -1);
            }

            String CHANNEL_ID = context.getString(R.string.default_notification_channel_id);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.logo_bluedesk_branco)
                    .setContentTitle(title)
                    .setColor(ContextCompat.getColor(context, R.color.bluedesk))
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setContentIntent(resultPendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_MAX);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from Android O, and a notification posted to a
            // channel that was never registered is not shown. The channel is registered again on
            // every call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = NotificationChannels.createChannel(CHANNEL_ID, "BelmeLorApp", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(mChannel);
            }

            notificationManager.notify(0, builder.build());
        } catch (Exception ex) {
            // Any failure along the way is only reported to Crashlytics, and no notification
            // appears.
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Posts one notification per Notificacao that opens its detail screen. Sound and vibration
     * depend on its priority, 1 to 3, and on which priorities the user listed as silenced or not
     * vibrating.
     */
    public static void showDetailNotification(Context context, Notificacao notificacao) {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // A persisted counter gives each PendingIntent its own request code, so detail intents
            // with different extras don't replace one another. Example: stored 4 gives 5, which is
            // used here and saved.
            Integer nextSec = preferences.getInt("nextSec", 0) + 1;

            preferences.edit().putInt("nextSec", nextSec).apply();

            Intent notificationDetail = new Intent(context, NotificacaoDetalheActivity.class);
            notificationDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notificationDetail.putExtra("IdNotificacao", notificacao.getId());
            notificationDetail.putExtra("Notificacao", notificacao);

            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, nextSec, notificationDetail, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);

            String text = notificacao.getNomeFuncionario() + " - " + notificacao.getDescricaoAbreviada();

            // Both sets hold priorities as the strings "1", "2" and "3"; a priority's presence
            // means no sound, or no vibration, for it. The defaults are empty sets, so nothing is
            // muted until the user chooses.
            Set<String> silenceNotication = preferences.getStringSet("modoSilenciar", new HashSet<>());
            Set<String> disableVibrate = preferences.getStringSet("modoVibrar", new HashSet<>());

            // A size of 3 means every priority is listed, so the pattern lookup and the vibrator
            // are skipped entirely.
            if (disableVibrate.size() < 3) { // Se não foi desabilitado todas as prioridades o vibrate
                // A one-element pattern means "do not vibrate"; the length check below skips it.
                // Priorities outside 1 to 3, or ones the user disabled, keep it. Example: priority
                // 2 gives a 700 ms buzz, a 220 ms pause, 280 ms, a 150 ms pause, then 280 ms.
                long vibrationPattern[] = {0};

                if (notificacao.getPrioridade() == 1 && !disableVibrate.contains("1"))
                    vibrationPattern = new long[] {0, 700, 220, 280};
                else if (notificacao.getPrioridade() == 2 && !disableVibrate.contains("2"))
                    vibrationPattern = new long[] {0, 700, 220, 280, 150, 280};
                else if (notificacao.getPrioridade() == 3 && !disableVibrate.contains("3"))
                    vibrationPattern = new long[] {0, 700, 220, 280, 150, 280, 150, 280};

                if (vibrationPattern.length > 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        VibrationEffect vibe = VibrationEffect.createWaveform(vibrationPattern, -1);
                        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(vibe);
                    } else {
                        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(vibrationPattern, -1);
                    }
                }
            }

            String CHANNEL_ID = context.getString(R.string.default_notification_channel_id);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.logo_bluedesk_branco)
                    .setContentTitle(notificacao.getTitulo())
                    .setColor(ContextCompat.getColor(context, R.color.bluedesk))
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setContentIntent(resultPendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_MAX);

            // && binds tighter than ||, so each line tests one priority. Any priority outside 1 to
            // 3 always falls to the silent branch.
            if (notificacao.getPrioridade() == 1 && !silenceNotication.contains("1")
                    || notificacao.getPrioridade() == 2 && !silenceNotication.contains("2")
                    || notificacao.getPrioridade() == 3 && !silenceNotication.contains("3")) {
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            } else {
                builder.setSilent(true); // a partir do Android O o canal toca o som mesmo sem setSound
            }

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = NotificationChannels.createChannel(CHANNEL_ID, "BelmeLorApp", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(mChannel);
            }

            // The notification's id is passed as the tag with a fixed id of 0. Each Notificacao
            // therefore gets its own slot, and posting the same one again replaces it.
            notificationManager.notify(notificacao.getId(), 0, builder.build());
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * URL_SAFE accepts the '-' and '_' characters that JWT segments use in place of '+' and '/'.
     */
    private static String decodeBase64Utf8(String base64) throws UnsupportedEncodingException {
        byte[] decoded = Base64.decode(base64, Base64.URL_SAFE);
        return new String(decoded, "UTF-8");
    }

    /**
     * The non-greedy match removes each tag separately: "<b>Hi</b> there" becomes "Hi there".
     * Entities such as "&amp;" are left as they are.
     */
    public static String stripHtml(String html) {
        return html.replaceAll("\\<.*?\\>", "");
    }

    /**
     * SocketTimeoutException is tested first because it is a subclass of IOException; reversing
     * the order would give timeouts the server-unavailable text. Other errors show their own
     * message, which may be null.
     */
    public static void showError(Context context, String title, Throwable throwable) {
        String message;
        if (throwable instanceof SocketTimeoutException)
            message = "A comunicação com o servidor está lenta, tente novamente mais tarde.";
        else if (throwable instanceof IOException)
            message = "O servidor indisponível no momento, tente novamente mais tarde.";
        else
            message = throwable.getMessage();

        showDialog(context, title, message);
    }

    /**
     * Sends plain text straight to appPackage, or through the system chooser when the package is
     * empty. ActivityNotFoundException means the target app is not installed, and the toast then
     * names the package. Other exceptions keep the generic message. Both successful paths return
     * before the toast.
     */
    public static void shareText(Activity activity, String appPackage, String text){
        String errorMsg = "Falha ao compartilhar o conteudo, tente novamente";

        try{
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "BelmeLor App");
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);

            if (appPackage != "") {
                sendIntent.setPackage(appPackage);
                activity.startActivity(sendIntent);
                return;
            }
            else {
                activity.startActivity(Intent.createChooser(sendIntent, "Compartilhar com"));
                return;
            }
        }
        catch (ActivityNotFoundException noPackage) {
            errorMsg = appPackage + " não está instalado";
        }
        catch (Exception ex) { }

        showToast(activity, errorMsg, Toast.LENGTH_LONG);
    }

    /**
     * Same as showDialog, but explicitly cancelable, so it can be dismissed without pressing Ok.
     */
    public static void showAlert(Context context, String title, String message) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText("Ok")
                .cancelable(true)
                .show();
    }

    /**
     * Holds the toast shown most recently, so a new toast cancels it at once instead of queuing
     * behind it.
     */
    public static Toast lastToast;
    public static void showToast(Activity activity, String message, int duration) {
        // Posted to the UI thread so callers on background threads, such as network callbacks, can
        // use it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (lastToast != null)
                    lastToast.cancel();

                lastToast = Toast.makeText(activity, message, duration);
                lastToast.show();
            }
        });
    }

    /**
     * Removes dots, dashes and slashes from formatted identifiers: "12.345/6-7" becomes "1234567".
     */
    public static String stripFormatting(String text) {
        return text.replace(".", "")
                .replace("-", "")
                .replace("/", "");
    }

    /**
     * Fills a UsuarioDispositivo from Build fields and stored preferences. The brand and
     * manufacturer get an upper-case first letter, so brand "acme" with model "X1" becomes "Acme
     * X1". substring(0, 1) needs a non-empty BRAND and MANUFACTURER.
     */
    public static UsuarioDispositivo getDeviceInfo(Context context) {
        UsuarioDispositivo usuarioDevice = new UsuarioDispositivo();
        usuarioDevice.setDeviceId(getDeviceId(context));

        String model = Build.BRAND;
        model = model.substring(0, 1).toUpperCase() + model.substring(1);
        model += " " + Build.MODEL;

        usuarioDevice.setModelo(model);

        String fabricante = Build.MANUFACTURER;
        fabricante = fabricante.substring(0, 1).toUpperCase() + fabricante.substring(1);

        usuarioDevice.setFabricante(fabricante);
        usuarioDevice.setTipo(br.com.zalnerel.inovafarmaapp.model.Enum.DispositivoTipo.ANDROID);
        usuarioDevice.setVersao(Build.VERSION.RELEASE);

        // Falls back to "" when no push token has been saved under "keyNotification".
        String token = getAppPreferences(context).getString("keyNotification", "");

        usuarioDevice.setTokenPush(token != "" ? token : "");

        return usuarioDevice;
    }

    /**
     * This private file is separate from the default shared preferences that
     * showDetailNotification reads; the device id and push token live here.
     */
    public static SharedPreferences getAppPreferences(Context context) {
        return context.getSharedPreferences("BelmeLorApp", Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when no device id has been stored.
     */
    public static String getDeviceId(Context context) {
        return getAppPreferences(context).getString("deviceId", "");
    }
}
