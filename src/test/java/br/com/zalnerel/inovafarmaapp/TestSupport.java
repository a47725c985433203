/*
 * Keeps one StubServer in a static field, started on first use, and gives tests ways to reach the
 * signed-in state. LOGIN_JSON is parsed into the LoginBluedesk that the app's LoginService takes,
 * and qrCode produces the encrypted Base64 form of such text. login and the tests rely on waitFor,
 * which keeps running the main looper so that answers handed back to it get processed.
 */
package br.com.zalnerel.inovafarmaapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.ProgressBar;

import app.core.AppUtils;
import app.core.UserSession;

import br.com.zalnerel.inovafarmaapp.model.LoginBluedesk;
import br.com.zalnerel.inovafarmaapp.service.LoginService;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubserver.StubServer;

/** Shared by the tests: the stub server, and waiting for network answers on the main looper. */
public final class TestSupport {
    private static StubServer server;

    /**
     * Synchronized so that concurrent first calls start only one server. If start throws, the
     * field stays null and the next call tries again.
     */
    public static synchronized StubServer server() {
        try {
            if (server == null)
                server = StubServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** The JSON of a login QR code for a company the stub server knows. */
    public static final String LOGIN_JSON = "{\"cnpj\":\"11222333000181\",\"codigoUsuarioSistema\":\"7\","
            + "\"codigoTipoUsuarioSistema\":\"1\",\"nomeUsuarioSistema\":\"Maria\",\"email\":\"maria@farmacia.example\","
            + "\"qrTipo\":1}";

    /** A QR code as the desktop system makes it: the text encrypted with the app's key. */
    public static String qrCode(String text) {
        try {
            // The same 16 bytes serve as the AES-128 key and as the IV. PKCS5 padding always
            // rounds up to the next full block: a 20-byte text becomes 32 bytes, which is 44
            // Base64 characters, and a 16-byte text also becomes 32 bytes.
            byte[] key = "AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in through the app's LoginService against the stub server, as the login screen does. */
    public static UserSession login(Activity activity) {
        server();
        UserSession session = new UserSession(AppUtils.getAppPreferences(activity));
        new LoginService(activity, session).login(new Gson().fromJson(LOGIN_JSON, LoginBluedesk.class),
                new ProgressBar(activity), new Button(activity), activity);
        // Boolean.TRUE.equals treats a null getLogado() as not yet signed in, and a failed login
        // shows up as waitFor's timeout.
        waitFor(() -> session.user != null && Boolean.TRUE.equals(session.user.getLogado()));
        return session;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time. The condition is checked after each idle and before the
        // deadline test, so it gets one last look once ten seconds have passed, and the 20 ms
        // sleep gives other threads time to hand work back.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not reached in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
