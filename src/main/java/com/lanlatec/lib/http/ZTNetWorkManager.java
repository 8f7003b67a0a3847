package com.lanlatec.lib.http;

import android.text.TextUtils;

import com.lanlatec.lib.http.function.ZTEasyFunction;

import httpapi.HttpFunction;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

/**
 * Singleton that posts each HttpFunction body with OkHttp and hands the outcome back to the same
 * function.
 */
public class ZTNetWorkManager {
    public OkHttpClient httpClient;

    /**
     * The instance is created on first use. Class initialization makes this thread-safe.
     */
    public static class Holder {
        public static ZTNetWorkManager INSTANCE = new ZTNetWorkManager();
    }

    public static ZTNetWorkManager getInstance() {
        return Holder.INSTANCE;
    }

    private ZTNetWorkManager() {
    }

    public void setHttpClient(OkHttpClient httpClient2) {
        this.httpClient = httpClient2;
    }

    /**
     * A null or empty content type falls back to the multipart default.
     */
    public final String resolveContentType(HttpFunction function) {
        if (TextUtils.isEmpty(function.getContentType())) {
            return "application/multipart-formdata";
        }
        return function.getContentType();
    }

    /**
     * A default client with 30-second connect, read and write timeouts is built only when none was
     * set.
     */
    public final void checkIfInit() {
        if (this.httpClient == null) {
            this.httpClient = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).build();
        }
    }

    public final String resolveUrl(HttpFunction function) {
        return function.getUrl();
    }

    public ZTNetWorkManager functionCheck() {
        checkIfInit();
        return this;
    }

    /**
     * httpClient must be set beforehand, for example through functionCheck. A null function
     * throws. The callbacks run on OkHttp's thread, not the caller's.
     */
    public void sendRequest(final HttpFunction function) {
        if (function != null) {
            // The body bytes are built when OkHttp writes the request, not here. This means
            // getBodyData runs on the network thread.
            RequestBody body = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse(ZTNetWorkManager.this.resolveContentType(function));
                }

                @Override
                public void writeTo(BufferedSink bufferedSink) throws IOException {
                    bufferedSink.write(function.getBodyData());
                }
            };
            // Without a token provider, X-Token is sent with an empty value.
            String token = "";
            ZTEasyFunction.TokenProvider sTokenProvider = ZTEasyFunction.getsTokenProvider();
            if (sTokenProvider != null) {
                token = sTokenProvider.getToken();
            }
            this.httpClient.newCall(new Request.Builder().url(resolveUrl(function)).addHeader("Content-Type", resolveContentType(function)).addHeader("X-Token", token).post(body).build()).enqueue(new Callback() {
                @Override // okhttp3.Callback
                public void onFailure(Call call, IOException e) {
                    function.onParseError(call, e);
                    e.printStackTrace();
                }

                @Override // okhttp3.Callback
                public void onResponse(Call call, Response response) {
                    function.onParseResponse(call, response);
                }
            });
            return;
        }
        throw new RuntimeException("function is null!");
    }
}
