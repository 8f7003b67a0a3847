/*
 * Receives the queued, response and failure events for one OkHttpDownload call.
 */
package com.galdador.downloadcenter.http;

import okhttp3.Response;

public interface IOkHttpListener {
    public void onQueue();
    public void onResponse(Response response);
    public void onError(final Exception e);
}
