/*
 * An OkHttp interceptor that adds the session's bearer token to each request and answers locally
 * with code 600 when the device is offline. It turns error status codes into user dialogs and
 * Crashlytics reports. Dialogs need a Context given through setContext; without one they are
 * skipped. The response is always returned, or a rebuilt copy for 400, so callers still see the
 * status code.
 */
package app.core;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import br.com.zalnerel.inovafarmaapp.model.CommandResult;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.IOException;

public class AuthInterceptor implements Interceptor {

    private Context context;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request.Builder builderRequest = chain.request().newBuilder();
        // Reads the static UserSession.token when each request is made, so a login or logout
        // applies to the next request. An empty token sends "Bearer " with nothing after it.
        builderRequest.header("Authorization", "Bearer " + UserSession.token);

        // With a null context, NetworkStatus catches the exception and reports false, so every
        // request gets the local 600 response.
        boolean isConnected = NetworkStatus.isNetworkAvailable(context);
        Log.d("ComInternet", isConnected + "");

        Response response = null;
        if (!isConnected) {
            // resposta local com o codigo 600 quando nao ha internet
            response = new Response.Builder()
                    .code(600)
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .message("Sem conexão com a internet")
                    .body(ResponseBody.create("", MediaType.parse("")))
                    .build();
        } else {
            // Only the online path reaches the real chain; the offline branch does no network I/O.
            response = chain.proceed(builderRequest.build());
        }

        if (response.code() == 400) {
            // BadRequest, apresenta para o usuario a mensagem de erro
            ResponseBody responseBody = response.body();
            // string() consumes the one-shot body stream, which is why the body is rebuilt below
            // from bodyString and the content type read here.
            String bodyString = responseBody.string();
            MediaType type = responseBody.contentType();

            try {
                CommandResult commandResult = new Gson().fromJson(bodyString, CommandResult.class);
                if (commandResult.getData() == null) // exibe a mensagem somente quando o resultado não traz 'Data'
                    showMessage("Aviso", commandResult.getMensagem(), response.code());
            } catch (Exception e) {
                // A parse failure is reported with the body and URL, and the rebuilt response
                // still goes back to the caller.
                FirebaseCrashlytics.getInstance().recordException(new IOException("Erro na conversão da validação, body: " + bodyString + ",url: " + chain.request().url()));
            }

            // o corpo ja foi lido, entao a resposta e reconstruida com ele
            return response
                .newBuilder()
                .body(ResponseBody.create(bodyString, type))
                .build();
        }

        else if (response.code() == 404) {
            // Not Found
            showMessage("Aviso", "O recurso não está disponível no momento, tente novamente em breve.", response.code());
        }

        else if (response.code() == 403) {
            // Forbidden, não é apresentado erro ao usuário.
        }

        else if (response.code() == 401) {
            // Unauthorized
            showMessage("Não autorizado", "Realize o login no aplicativo novamente junto ao seu sistema BelmeLor.", response.code());
        }

        else if (response.code() == 600) {
            // 600 is tested before the >= 500 branch, so the offline case gets its own message and
            // is not reported as a server fault.
            showMessage("Sem Internet", "Verifique sua conexão com a internet e tente novamente.", response.code());
        }

        else if (response.code() >= 500) {
            // todos os erros 5xx internos do servidor, deve ser apresentado um erro amigavel ao usuário
            showMessage("Oops!!", "Ocorreu um problema com nosso servidor, tente novamente em breve.\n\nCaso o erro persista notifique o suporte técnico.", response.code());
            // Any code of 500 or more, except 600, lands here and is reported with its message and
            // URL.
            FirebaseCrashlytics.getInstance().recordException(new IOException("Error code " + response.code() + ", msg: " + response.message() + " - " + chain.request().url()));
        }

        else if (response.code() > 400) {
            // todos os outros erros não catalogados
            showMessage("Retorno não catalogado", "Notifique o suporte para que possamos resolver. codigo: " + response.code(), response.code());
            // The remaining 4xx codes, such as 405 or 409, reach this branch; 403 was matched
            // earlier and stays silent. Codes below 400 show nothing.
            FirebaseCrashlytics.getInstance().recordException(new IOException("não Catalogado: " + response.code() + " - " + chain.request().url()));
        }

        return response;
    }

    /**
     * intercept runs on an OkHttp thread, so the dialog is posted to the main looper.
     */
    private void showMessage(String title, String message, int httpCode) {
        if (context == null)
            return;

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AppUtils.showDialog(context, title, message);
            }
        });
    }

    /**
     * RetrofitClients.getApiClient calls this on every use, so dialogs go to the context passed
     * most recently.
     */
    public void setContext(Context context) {
        this.context = context;
    }
}
