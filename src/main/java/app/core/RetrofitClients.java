package app.core;

import L3.z_2;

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

    public static Retrofit getApiClient(Context context) {
        if (apiRetrofit == null) {
            authInterceptor = new AuthInterceptor();

            Z3.a_2 httpInterceptor = new Z3.a_2();
            httpInterceptor.c(Z3.a_2.a_3.BODY);

            z_2.a_2 httpClient = new z_2.a_2()
                    .a(httpInterceptor)
                    .a(authInterceptor);

            httpClient.d(15000, TimeUnit.MILLISECONDS);
            httpClient.I(15000, TimeUnit.MILLISECONDS);
            z_2 client = httpClient.b();

            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Date.class, new GsonUTCDateAdapter())
                    .create();

            apiRetrofit = new Retrofit.Builder()
                    .baseUrl("https://backend.example/api/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }

        authInterceptor.setContext(context);

        return apiRetrofit;
    }

    public static Retrofit getAuthClient() {
        Gson gson = new GsonBuilder().setLenient().create();

        return new Retrofit.Builder()
                .baseUrl("https://signin.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public static Retrofit createClient(Context context, String baseUrl) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();

        AuthInterceptor authInterceptor = new AuthInterceptor();
        authInterceptor.setContext(context);

        z_2 client = new z_2.a_2()
            .a(authInterceptor)
            .d(15000, TimeUnit.MILLISECONDS)
            .b();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
