// Stand-in for com.zhy:okhttputils (OkHttpUtils), which no registry serves: it only holds the one
// OkHttpClient the app sends its requests with.
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
    }

    /**
     * Sets the client every later getInstance() hands out; null means a plain default client.
     */
    public static synchronized OkHttpUtils initClient(OkHttpClient okHttpClient) {
        // Each call replaces the instance; the library keeps the first and ignores later clients.
        mInstance = new OkHttpUtils(okHttpClient);
        return mInstance;
    }

    public static synchronized OkHttpUtils getInstance() {
        if (mInstance == null) {
            initClient(null);
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }
}
