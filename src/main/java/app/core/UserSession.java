/*
 * Holds the logged-in user and bearer token. It stores the user as JSON and the token in the given
 * SharedPreferences, and posts login state changes on EventBus. The token is static, so
 * AuthInterceptor reads whatever the latest instance loaded or set. Construction loads the stored
 * state at once.
 */
package app.core;

import android.content.SharedPreferences;

import br.com.zalnerel.inovafarmaapp.db.Empresa;
import br.com.zalnerel.inovafarmaapp.db.Usuario;
import br.com.zalnerel.inovafarmaapp.model.EventClass;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class UserSession {
    private final SharedPreferences prefs;

    public static int loginVersion = 1;
    /**
     * Static and read by AuthInterceptor; each new instance overwrites it from preferences.
     */
    public static String token = "";
    public Usuario user;

    public long requestTimeout = 10*1000; // 10s
    public long longTimeout = 2*60*1000; // 2 min

    public boolean autoLogin = true;
    public String lastNavigation = "";

    public UserSession(SharedPreferences prefs) {
        user = new Usuario();
        this.prefs = prefs;
        loadSession();
    }

    private void loadSession() {
        Gson gson = new Gson();

        try {
            // The "{}" default yields an empty Usuario when nothing is saved. If parsing throws,
            // user keeps the blank object from the constructor and token keeps its previous value.
            String json = prefs.getString("Usuario", "{}");
            user = gson.fromJson(json, Usuario.class);
            token = prefs.getString("token", "");
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * user is assigned even when serialization fails, so memory and storage can then differ.
     */
    private void saveUser(Usuario usuario) {
        Gson gson = new Gson();

        try {
            String json = gson.toJson(usuario);
            prefs.edit().putString("Usuario", json).apply();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        user = usuario;
    }

    /**
     * The token is stored and made current before the user is saved and LoginEvent(true) is
     * posted, so listeners see both. The flag "keyNotificationUpdate" is reset to false.
     */
    public void login(Usuario usuario, String token) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("token", token);
        UserSession.token = token;
        editor.putBoolean("keyNotificationUpdate", false);
        editor.apply();

        usuario.setLogado(Boolean.TRUE);
        usuario.setVersaoLogin(UserSession.loginVersion);
        saveUser(usuario);

        EventBus.getDefault().post(new EventClass.LoginEvent(true));
    }

    /**
     * A blank Usuario replaces the stored one. The in-memory token is cleared after the preference
     * keys are removed, then LoginEvent(false) is posted.
     */
    public void logout() {
        saveUser(new Usuario());

        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("lastNav");
        editor.remove("token");
        editor.remove("keyNotificationUpdate");
        editor.apply();

        token = "";
        EventBus.getDefault().post(new EventClass.LoginEvent(false));
    }

    /**
     * Falls back to returning the CNPJ itself when no company matches. user.getEmpresas() must not
     * be null.
     */
    public String getEmpresaNameByCnpj(String cnpj) {
        for (Empresa empresa : this.user.getEmpresas()) {
            if (empresa.getCnpj().equals(cnpj)) {
                return empresa.getNomeFantasia();
            }
        }

        return cnpj;
    }
}
