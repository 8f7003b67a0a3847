/*
 * Runs IOkRequest downloads asynchronously over OkHttp and keeps each request's Call in a
 * concurrent map so that cancel can find it. downloadFile builds a GET request with the request's
 * headers, stores the call, signals the listener's onQueue and then enqueues the call. Each
 * callback removes the map entry and hands the result to the request, which parses a response
 * before the listener sees it.
 */
package com.galdador.downloadcenter.http;

import androidx.annotation.NonNull;

import com.galdador.downloadcenter.request.error.RequestError;
import com.galdador.downloadcenter.request.okrequest.IOkRequest;

import com.dalvenix.core.log.L;

import net.OkHttpClientHolder;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpDownload {
    private final static String TAG = "OkHttpDownload";
    private final ConcurrentHashMap<IOkRequest, Call> mCalls = new ConcurrentHashMap<IOkRequest, Call>();


    public OkHttpDownload() {
    }

    private void addHeaders(Request.Builder builder, Map<String, String> headers) {
        for (String key : headers.keySet()) {
            // Entries with a null value are skipped because OkHttp's addHeader rejects null
            // values.
            if (headers.get(key) != null) {
                builder.addHeader(key, headers.get(key));
            }
        }
    }

    public void cancel(IOkRequest requestKey) {
        
        Call call = mCalls.get(requestKey);
        if (call != null) {
            // A request with no entry in the map, because it has finished or was never started, is
            // ignored. Otherwise the entry is removed after the call is cancelled.
            call.cancel();
            mCalls.remove(requestKey);
        }
    }

    public void downloadFile(final IOkRequest downloadRequest, final IOkHttpListener listener) {
        Request.Builder builder = new Request.Builder().url(downloadRequest.getUrl());
        Map<String, String> headers = downloadRequest.getHeaders();
        addHeaders(builder, headers);

        // Derives a client from the shared one, keeping its connection pool and settings, and adds
        // a 60-second limit on the whole call.
        final OkHttpClient client = OkHttpClientHolder.getClient().newBuilder()
                .callTimeout(60000, TimeUnit.MILLISECONDS)
                .build();

        final Call call = client.newCall(builder.build());
        // Keyed by the request object, so submitting the same request twice replaces the earlier
        // call in the map.
        mCalls.put(downloadRequest, call);
        listener.onQueue();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.onError(e);
                mCalls.remove(downloadRequest);
                downloadRequest.onResponseFail(new RequestError(e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    // The entry is removed first, so a cancel that arrives during parsing finds
                    // nothing to cancel.
                    mCalls.remove(downloadRequest);
                    downloadRequest.onParseStart();
                    downloadRequest.parseResponse(response);
                    downloadRequest.onParseFinish();
                } finally {
                    try {
                        // The response is closed before listener.onResponse runs, so the listener
                        // sees it only after parsing. If parsing throws, the close still runs but
                        // listener.onResponse is skipped.
                        response.close();
                    } catch (Exception e) {
                        L.error(TAG, "response body close error", e);
                    }
                }
                listener.onResponse(response);
            }
        });
    }

}
