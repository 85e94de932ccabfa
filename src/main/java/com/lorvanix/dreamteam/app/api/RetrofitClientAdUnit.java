/*
 * A second lazily built singleton. It reuses RetrofitClient's setup with its own BASE_URL constant
 * and keeps its instance in its own static field.
 */
package com.lorvanix.dreamteam.app.api;

/**
 * Process-wide Retrofit client for the ad unit settings, on a base URL of its own.
 */
public class RetrofitClientAdUnit extends RetrofitClient {

    // The server of stubs/server.py on this machine.
    private static final String BASE_URL = "http://localhost:8765/";

    /**
     * Separate from RetrofitClient.mInstance, so neither getInstance ever returns the other's
     * client.
     */
    private static RetrofitClientAdUnit mInstance;

    private RetrofitClientAdUnit() {
        super(BASE_URL);
    }

    public static synchronized RetrofitClientAdUnit getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitClientAdUnit();
        }
        return mInstance;
    }
}
