/*
 * Signs a user in with two chained requests. Credentials go to the auth client's LoginBluedesk
 * call, and the returned token is then used to call VerificarDispositivo with this device's info.
 * Only when that second call reports success is the token's JWT payload turned into a Usuario,
 * which gets the companies from the result data and is passed to session.login. The progress bar
 * and button handed to login are kept in fields that both callbacks share: the button is locked
 * while a request runs and restored on each failure path. login must run first, since verifyDevice
 * and the loading helpers read those fields.
 */
package br.com.zalnerel.inovafarmaapp.service;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.zalnerel.inovafarmaapp.R;
import br.com.zalnerel.inovafarmaapp.db.Empresa;
import br.com.zalnerel.inovafarmaapp.db.Usuario;
import br.com.zalnerel.inovafarmaapp.interfaces.LoginInterface;
import br.com.zalnerel.inovafarmaapp.model.CommandResult;
import br.com.zalnerel.inovafarmaapp.model.LoginBluedesk;
import br.com.zalnerel.inovafarmaapp.model.UsuarioDispositivo;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.core.AppUtils;
import app.core.RetrofitClients;
import app.core.UserSession;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginService {
    private UserSession session;
    private ProgressBar progressBar;
    private TextView loginButton;
    private String originalText = "";
    private Context context;
    private Activity activity;

    public LoginService(Context context, UserSession session) {
        this.context = context;
        this.session = session;
    }

    /**
     * The static UserSession.token is set before the client is built. Both failure paths reset it
     * to an empty string, so a token whose device check failed does not stay in place.
     */
    private void verifyDevice(String token) {
        loginButton.setText("ESTAMOS QUASE LÁ...");
        UsuarioDispositivo dispositivo = AppUtils.getDeviceInfo(loginButton.getContext());

        UserSession.token = token;
        RetrofitClients.getApiClient(context).create(LoginInterface.class).VerificarDispositivo(dispositivo).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful() && ((CommandResult) response.body()).isSucesso()) {
                    String userData = AppUtils.decodeJwtPayload(token);
                    Usuario user = new Gson().fromJson(userData, Usuario.class);

                    CommandResult result = (CommandResult) response.body();
                    Gson gson = new Gson();
                    // Result data arrives as an untyped object. Writing it back to JSON and
                    // reading it with a TypeToken yields a typed List<Empresa>.
                    List<Empresa> empresas = gson.fromJson(gson.toJson(result.getData()), new TypeToken<List<Empresa>>() {}.getType());

                    user.getEmpresas().addAll(empresas);
                    session.login(user, token);
                } else {
                    UserSession.token = "";
                    setProgressVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                UserSession.token = "";
                setProgressVisibility(View.GONE);
                AppUtils.showError(loginButton.getContext(), "Falha ao carregar perfil", t);
            }
        });
    }

    private void setProgressVisibility(int visibility) {
        setLoadingState(visibility, "");
    }

    /**
     * With VISIBLE the button is disabled, greyed and given buttonText, or a loading label when
     * that is empty. Any other visibility re-enables it, turns it blue and puts back the
     * originalText captured in login.
     */
    private void setLoadingState(int visibility, String buttonText) {
        progressBar.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            loginButton.setClickable(false);
            loginButton.setEnabled(false);

            if (buttonText == "")
                buttonText = "CARREGANDO...";

            loginButton.setText(buttonText);
            loginButton.setBackgroundColor(ContextCompat.getColor(loginButton.getContext(), R.color.light_gray));
        } else {
            loginButton.setEnabled(true);
            loginButton.setClickable(true);
            loginButton.setText(originalText);
            loginButton.setBackgroundColor(
                    ContextCompat.getColor(loginButton.getContext(), R.color.blue)
            );
        }
    }

    public void login(LoginBluedesk data, ProgressBar pb, TextView button, Activity activity) {
        progressBar = pb;
        loginButton = button;
        // The label is captured before setLoadingState overwrites it, so the failure paths can
        // restore it.
        originalText = loginButton.getText().toString();
        context = loginButton.getContext();
        this.activity = activity;

        setLoadingState(View.VISIBLE, "VERIFICANDO USUÁRIO...");

        RetrofitClients.getAuthClient()
                .create(LoginInterface.class)
                .LoginBluedesk(data)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        setProgressVisibility(View.GONE);
                        AppUtils.showError(loginButton.getContext(), "Falha de autenticação", t);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        int code = response.code();
                        // The body is read as the raw token string. Retrofit gives null here for a
                        // non-2xx response, and that value is then left unused.
                        String token = (String) response.body();
                        Log.d("Loginservice onResponse", "code: " + code);

                        if (response.isSuccessful()) {
                            verifyDevice(token);
                        } else {
                            try {
                                String err = response.errorBody().string();
                                Log.d("Error code Loginservice", err);

                                // Only a 400 shows its error text to the user, with double quotes
                                // stripped, so a JSON string body "abc" is shown as abc. Other
                                // codes are only logged.
                                if (response.code() == 400) {
                                    AppUtils.showWarning(loginButton.getContext(), err.replace("\"", ""));
                                }
                            } catch (IOException ex) {
                                FirebaseCrashlytics.getInstance().recordException(ex);
                                ex.printStackTrace();
                            }

                            // This runs after the try/catch, so the button is restored even when
                            // reading the error body throws.
                            setProgressVisibility(View.GONE);
                        }
                    }
                });
    }
}
