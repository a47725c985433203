/*
 * Builds Retrofit clients in three forms. One is a shared API client, created once, with body
 * logging, the auth interceptor, 15-second timeouts and a Date adapter. Another is a sign-in
 * client built on each call, with lenient Gson and no interceptors. The last is a client built on
 * each call for any base URL. The fixed base URLs come from system properties, with built-in
 * defaults.
 */
package app.core;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import android.content.Context;

import br.com.zalnerel.inovafarmaapp.adapter.GsonUTCDateAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitClients {

    private static AuthInterceptor authInterceptor;
    private static Retrofit apiRetrofit;

    /**
     * The first call builds and caches the client. Later calls reuse it and only swap the
     * interceptor's context, so error dialogs go to the most recent caller's context.
     */
    public static Retrofit getApiClient(Context context) {
        if (apiRetrofit == null) {
            authInterceptor = new AuthInterceptor();

            HttpLoggingInterceptor httpInterceptor = new HttpLoggingInterceptor();
            httpInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            // Interceptors run in the order they were added. Logging therefore sees each request
            // before the bearer header is set, and it also logs the local 600 response when
            // offline.
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                    .addInterceptor(httpInterceptor)
                    .addInterceptor(authInterceptor);

            httpClient.connectTimeout(15000, TimeUnit.MILLISECONDS);
            httpClient.readTimeout(15000, TimeUnit.MILLISECONDS);
            OkHttpClient client = httpClient.build();

            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Date.class, new GsonUTCDateAdapter())
                    .create();

            apiRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("inovafarma.api.url", "https://backend.example/api/"))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }

        authInterceptor.setContext(context);

        return apiRetrofit;
    }

    /**
     * Built fresh on each call with OkHttp's default client: no auth header, no error dialogs and
     * default timeouts. Lenient Gson accepts loosely formed JSON.
     */
    public static Retrofit getAuthClient() {
        Gson gson = new GsonBuilder().setLenient().create();

        return new Retrofit.Builder()
                .baseUrl(System.getProperty("inovafarma.signin.url", "https://signin.example/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * Each call creates its own OkHttpClient and interceptor bound to context. Dates parse with a
     * fixed pattern that has no zone, unlike the adapter above. Only the connect timeout is set.
     * Retrofit requires baseUrl to end with "/".
     */
    public static Retrofit createClient(Context context, String baseUrl) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();

        AuthInterceptor authInterceptor = new AuthInterceptor();
        authInterceptor.setContext(context);

        OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .connectTimeout(15000, TimeUnit.MILLISECONDS)
            .build();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
