/*
 * Lazily created singleton that sends IOkRequest downloads through one shared OkHttpDownload and
 * reports per-request statistics to an optional IRequestCollector. submitRequest creates the
 * OkHttpDownload on first use and wraps each request in an InnerOkHttpListener. The listener's
 * time from onQueue to onResponse or onError gives the cost time forwarded to the collector.
 * cancel works whether or not a download was ever submitted.
 */
package com.galdador.downloadcenter.downloader;

import com.galdador.downloadcenter.http.IOkHttpListener;
import com.galdador.downloadcenter.http.OkHttpDownload;
import com.galdador.downloadcenter.request.error.RequestError;
import com.galdador.downloadcenter.request.okrequest.IOkRequest;

import com.dalvenix.core.log.L;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestManager {
        private static RequestManager mInstance;

    private OkHttpDownload mOkHttpDownload;
    private IRequestCollector mCallback;

    private RequestManager() {
    }

    public static synchronized RequestManager instance() {
        if (null == mInstance) {
            mInstance = new RequestManager();
        }
        return mInstance;
    }


    /**
     * Creates the OkHttpDownload once, checking again under the lock so two threads racing through
     * the first call create only one instance.
     */
    private void lazyInit() {
        if (mOkHttpDownload != null) {
            return;
        }
        synchronized (this) {
            if (mOkHttpDownload != null) {
                return;
            }
            mOkHttpDownload = new OkHttpDownload();
        }
    }

    public void submitRequest(final IOkRequest request) {
        lazyInit();
        mOkHttpDownload.downloadFile(request, new InnerOkHttpListener(request.getUrl()) {
            @Override
            public void onResult(String url, int errcode, long size, long costTime, long serverProcess) {
                // mCallback is read when the result arrives, so a collector set after submission
                // still receives it. While it is null, results are dropped.
                if (mCallback != null) {
                    mCallback.onCollected(url, errcode, size, costTime, serverProcess);
                }
            }
        });
    }
    public void cancel(IOkRequest request) {
        OkHttpDownload okHttpDownload = mOkHttpDownload;
        if (okHttpDownload == null) {
            // With no OkHttpDownload nothing was ever submitted, so the request is told of a
            // failure directly instead of a call being cancelled.
            request.onResponseFail(new RequestError("mOkHttpDownload==null"));
        } else {
            okHttpDownload.cancel(request);
        }
        // The request is marked cancelled in both branches.
        request.setCanceled();
    }
    public void setRequestCollector(final IRequestCollector callback) {
        mCallback = callback;
    }

    public abstract static class InnerOkHttpListener implements IOkHttpListener {
        final String url;
        long queueTimestamp;

        public InnerOkHttpListener(String url) {
            this.url = url;
        }

        private long getCostTime() {
            // Milliseconds elapsed since onQueue set queueTimestamp.
            return System.currentTimeMillis() - queueTimestamp;
        }

        @Override
        public void onError(Exception e) {
            long costTime = getCostTime();
            // Errors report code -1 and size 0. costTime is passed for both time arguments, so
            // serverProcess equals costTime.
            onResult(url, -1, 0, costTime, costTime);
        }

        @Override
        public void onQueue() {
            queueTimestamp = System.currentTimeMillis();
        }

        @Override
        public void onResponse(Response response) {
            long costTime = getCostTime();
            int errcode = response.code();
            long bodySize = 0;
            try {
                // contentLength is read only for successful responses. Otherwise, or when the body
                // is null, the size stays 0. OkHttp returns -1 when the length is unknown.
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        bodySize = body.contentLength();
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the body is only logged, and the result is still
                // reported with the size found so far.
                L.info("InnerOkHttpListener", "onResponseStatistic Error");
            }
            onResult(url, errcode, bodySize, costTime, costTime);
        }

        public abstract void onResult(String url, int errcode, long size, long costTime, long serverProcess);
    }
}
