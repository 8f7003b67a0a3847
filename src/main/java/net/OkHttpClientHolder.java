package net;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient of the process; callers derive their own settings with newBuilder().
 */
public class OkHttpClientHolder {
    private static volatile OkHttpClient sClient;

    public static OkHttpClient getClient() {
        if (sClient == null) {
            synchronized (OkHttpClientHolder.class) {
                if (sClient == null) {
                    sClient = new OkHttpClient();
                }
            }
        }
        return sClient;
    }
}
