package app.core;

import L3.A_2;
import L3.B_2;
import L3.D_2;
import L3.E_2;
import L3.w_2;
import L3.x_2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import br.com.zalnerel.inovafarmaapp.model.CommandResult;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.IOException;

public class AuthInterceptor implements w_2 {

    private Context context;

    @Override
    public D_2 a(w_2.a_2 chain) throws IOException {

        B_2.a_2 builderRequest = chain.request().i();
        builderRequest.a("Authorization", "Bearer " + UserSession.token);

        boolean isConnected = NetworkStatus.isNetworkAvailable(context);
        Log.d("ComInternet", isConnected + "");

        D_2 response = null;
        if (!isConnected) {
            // resposta local com o codigo 600 quando nao ha internet
            response = new D_2.a_2()
                    .g(600)
                    .r(chain.request())
                    .p(A_2.HTTP_1_1)
                    .m("Sem conexão com a internet")
                    .b(E_2.create("", x_2.g("")))
                    .c();
        } else {
            response = chain.a(builderRequest.b());
        }

        if (response.q() == 400) {
            // BadRequest, apresenta para o usuario a mensagem de erro
            E_2 responseBody = response.c();
            String bodyString = responseBody.string();
            x_2 type = responseBody.contentType();

            try {
                CommandResult commandResult = new Gson().fromJson(bodyString, CommandResult.class);
                if (commandResult.getData() == null) // exibe a mensagem somente quando o resultado não traz 'Data'
                    showMessage("Aviso", commandResult.getMensagem(), response.q());
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(new IOException("Erro na conversão da validação, body: " + bodyString + ",url: " + chain.request().k()));
            }

            // o corpo ja foi lido, entao a resposta e reconstruida com ele
            return response
                .a0()
                .b(E_2.create(bodyString, type))
                .c();
        }

        else if (response.q() == 404) {
            // Not Found
            showMessage("Aviso", "O recurso não está disponível no momento, tente novamente em breve.", response.q());
        }

        else if (response.q() == 403) {
            // Forbidden, não é apresentado erro ao usuário.
        }

        else if (response.q() == 401) {
            // Unauthorized
            showMessage("Não autorizado", "Realize o login no aplicativo novamente junto ao seu sistema BelmeLor.", response.q());
        }

        else if (response.q() == 600) {
            showMessage("Sem Internet", "Verifique sua conexão com a internet e tente novamente.", response.q());
        }

        else if (response.q() >= 500) {
            // todos os erros 5xx internos do servidor, deve ser apresentado um erro amigavel ao usuário
            showMessage("Oops!!", "Ocorreu um problema com nosso servidor, tente novamente em breve.\n\nCaso o erro persista notifique o suporte técnico.", response.q());
            FirebaseCrashlytics.getInstance().recordException(new IOException("Error code " + response.q() + ", msg: " + response.Y() + " - " + chain.request().k()));
        }

        else if (response.q() > 400) {
            // todos os outros erros não catalogados
            showMessage("Retorno não catalogado", "Notifique o suporte para que possamos resolver. codigo: " + response.q(), response.q());
            FirebaseCrashlytics.getInstance().recordException(new IOException("não Catalogado: " + response.q() + " - " + chain.request().k()));
        }

        return response;
    }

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

    public void setContext(Context context) {
        this.context = context;
    }
}
