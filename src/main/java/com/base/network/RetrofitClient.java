package com.base.network;

import android.content.Context;

import com.base.R;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit with Gson over OkHttp for the backend. The base URL is the system property
 * drivingguard.server, else the string resource base_server_url.
 */
public class RetrofitClient {

    public static final String SERVER_PROPERTY = "drivingguard.server";
    private static String defaultUrl;
    private static RetrofitClient instance;
    private final Retrofit retrofit;

    private RetrofitClient(String baseUrl) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger());
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logging).build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Called once by the application: reads the default base URL.
     */
    public static void init(Context context) {
        defaultUrl = context.getString(R.string.base_server_url);
    }

    /**
     * The client for the current base URL; a new one when the setting has changed.
     */
    public static synchronized RetrofitClient getInstance() {
        String baseUrl = System.getProperty(SERVER_PROPERTY, defaultUrl);
        if (instance == null || !instance.retrofit.baseUrl().toString().equals(baseUrl)) {
            instance = new RetrofitClient(baseUrl);
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
