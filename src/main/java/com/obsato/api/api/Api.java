package com.obsato.api.api;

import com.obsato.api.interceptor.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services: OkHttp with the token header, RxJava 2 calls and Gson.
 * The system property "api.url" replaces the base URLs that the code names (see README).
 */
public class Api {
    private static Api mInstance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(new TokenInterceptor())
            .build();

    public static synchronized Api getInstance() {
        if (mInstance == null) {
            mInstance = new Api();
        }
        return mInstance;
    }

    public <T> T getApiService(String baseUrl, Class<T> cls) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", baseUrl))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(cls);
    }
}
