/*
 * Holds one Retrofit instance, built lazily on the first getInstance and kept for the life of the
 * process. Every screen gets its Api from it. Gson converts the bodies, and a main-thread executor
 * delivers the callbacks so they can touch views.
 */
package com.lorvanix.dreamteam.app.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Process-wide Retrofit client for the app's data: matches, news, contest codes and team banners.
 */
public class RetrofitClient {

    // The server of stubs/server.py on this machine.
    private static final String BASE_URL = "http://localhost:8765/";

    private static RetrofitClient mInstance;
    private final Retrofit retrofit;

    /**
     * Package-private so RetrofitClientAdUnit can build a client on its own base URL. Retrofit
     * needs the base URL to end in a slash to resolve relative paths.
     */
    RetrofitClient(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, where they touch views, on a device and off it.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable runnable) {
                        // Each callback only posts to the main Looper's queue. Under Robolectric
                        // that Looper must be idled before the callbacks run.
                        new Handler(Looper.getMainLooper()).post(runnable);
                    }
                })
                .build();
    }

    /**
     * Synchronized so two threads can't both see null and build two clients.
     */
    public static synchronized RetrofitClient getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitClient(BASE_URL);
        }
        return mInstance;
    }

    /**
     * Builds a new Api proxy on each call from the shared Retrofit instance.
     */
    public Api getApi() {
        return retrofit.create(Api.class);
    }
}
