/*
 * One factory instance whose getHttpClient delegates to OkHttpClientHolder, so every caller gets
 * the same lazily created client.
 */
package netclient;

import net.OkHttpClientHolder;

import okhttp3.OkHttpClient;

/**
 * Hands out the process's shared OkHttpClient.
 */
public class NetworkFactory {
    private static final NetworkFactory INSTANCE = new NetworkFactory();

    public static NetworkFactory getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getHttpClient() {
        return OkHttpClientHolder.getClient();
    }
}
