/*
 * Sends this device's info through the API's VerificarDispositivo call. When the HTTP response is
 * successful it clears the keyNotificationUpdate preference, so the flag stays true until a sync
 * goes through.
 */
package br.com.zalnerel.inovafarmaapp.service;

import android.content.Context;

import br.com.zalnerel.inovafarmaapp.interfaces.LoginInterface;

import app.core.AppUtils;
import app.core.RetrofitClients;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceSyncer {

    private LoginInterface loginApi = null;
    private final Context context;

    public DeviceSyncer(Context context) {
        this.context = context;
        // The API client is built once per instance from the given context, and each
        // syncDeviceStatus call reuses it.
        loginApi = RetrofitClients.getApiClient(context).create(LoginInterface.class);
    }

    public void syncDeviceStatus() {
        loginApi.VerificarDispositivo(
                AppUtils.getDeviceInfo(context)
        ).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                t.getMessage();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx response, like a transport failure, leaves keyNotificationUpdate as it
                // was.
                if (!response.isSuccessful()) {
                    return;
                }

                AppUtils.getAppPreferences(context)
                        .edit()
                        .putBoolean("keyNotificationUpdate", false)
                        .apply();
            }
        });
    }
}
