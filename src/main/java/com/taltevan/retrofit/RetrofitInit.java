/*
 * Holds one shared Retrofit-built ApiInterface for the backend. The first getConnect call builds
 * an OkHttp client and a Retrofit instance. That instance uses the "base.url" from api.properties,
 * Gson for bodies and an executor that posts callbacks to the main looper. createConnection then
 * returns the same interface object on every call.
 */
package com.taltevan.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the backend's ApiInterface. The base URL is the "base.url" setting of api.properties.
 */
public class RetrofitInit {
    /**
     * Null until the first getConnect call builds it.
     */
    private static RetrofitInit retrofitInit;

    private OkHttpClient client;
    private ApiInterface apiInterface;

    private RetrofitInit() {
        client = new OkHttpClient.Builder().build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // the callbacks touch views, so they run on the main thread
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .build();
        // Built once; every request in the app goes through this one proxy and client.
        apiInterface = retrofit.create(ApiInterface.class);
    }

    /**
     * Synchronized so two threads calling it first cannot build two instances.
     */
    public static synchronized RetrofitInit getConnect() {
        if (retrofitInit == null) {
            retrofitInit = new RetrofitInit();
        }
        return retrofitInit;
    }

    /**
     * Returns the cached proxy; nothing new is opened per call.
     */
    public ApiInterface createConnection() {
        return apiInterface;
    }

    private static String baseUrl() {
        Properties properties = new Properties();
        try (InputStream in = RetrofitInit.class.getClassLoader().getResourceAsStream("api.properties")) {
            properties.load(in);
        } catch (IOException e) {
            // An unreadable file surfaces as an IllegalStateException from the constructor, so
            // getConnect fails as well.
            throw new IllegalStateException("api.properties can't be read", e);
        }
        return properties.getProperty("base.url");
    }
}
