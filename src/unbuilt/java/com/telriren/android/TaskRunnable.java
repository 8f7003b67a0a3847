/*
 * Carries one of several deferred callbacks across threads: an upload with a network check, a
 * package download failure, a share result returned over a Flutter channel, a WebSocket connect
 * after authentication, live failure reporting and SseCallback completion. kind picks the branch
 * in run, and the three Object fields plus number are cast to whatever types that branch expects,
 * so a mismatch surfaces as ClassCastException only when run executes. Apart from the kind-4 form,
 * the constructors differ only in parameter order and take the kind last.
 */
package com.telriren.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;

import common.ActionListener;
import common.SectionRunner;
import common.ServiceHolder;

import config.ConfigStore;

import gamelog.LogTags;

import gamepkg.PackageDownloadListener;

import gipconfig.GipConfig;
import gipconfig.UrlConfig;

import holder.ValueHolder;

import io.flutter.plugin.common.MethodChannel;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import live.LiveFailureReporter;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retry.RescheduleTask;

import app.handler.DispatchCallback;

import session.AuthResult;
import session.LiveEventHandler;
import session.LoggingInterceptor;

import app.social.ShareListener;
import share.ShareResult;
import app.social.WeChatHelper;

import shareapi.ShareResp;

import sud.ai.SseCallback;

import sync.LockException;
import sync.ReportCallback;

import tasks.StoreTask;

import tech.sud.gip.logger.SudLogger;
import tech.sud.logger.LogUtils;

import text.Strings;

import transport.UploadTarget;

import upload.NetworkUploader;

import websocket.GipWebSocket;
import websocket.SocketListener;

public final class TaskRunnable implements Runnable {
    public final int kind;

    /**
     * Its meaning depends on kind: it is the receiver in most branches, but a message string in
     * kind 2 and a ShareResp in kind 3.
     */
    public final Object target;

    public final Object data;

    public final Object extra;

    /**
     * Int handed to the branch's call: the last argument of SessionStore.init, the upload index,
     * the first argument of handleDownloadFailure and reportFailure, the platformName argument, or
     * a status where 0 means success in kind 4 and the default branch.
     */
    public final int number;

    /**
     * Fixes kind to 4, the WebSocket connect branch, with number as the authentication status
     * code.
     */
    public TaskRunnable(int number, ActionListener listener, AuthResult authResult, String message) {
        this.kind = 4;
        this.number = number;
        this.target = listener;
        this.data = authResult;
        this.extra = message;
    }

    public TaskRunnable(Object target, int number, String string, Object extra, int id) {
        this.kind = id;
        this.target = target;
        this.number = number;
        this.data = string;
        this.extra = extra;
    }

    public TaskRunnable(Object target, Object data, int number, Object extra, int id) {
        this.kind = id;
        this.target = target;
        this.data = data;
        this.number = number;
        this.extra = extra;
    }

    public TaskRunnable(Object target, Object data, Object extra, int number, int id) {
        this.kind = id;
        this.target = target;
        this.data = data;
        this.extra = extra;
        this.number = number;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SessionStore store = (SessionStore) target;
                // Context and cache config are cast from data and extra; a wrong argument order in
                // the constructor shows up here as ClassCastException.
                store.init((Context) data, (CacheConfig) extra, number);
                return;
            }
            case 1: {
                NetworkUploader adapter = (NetworkUploader) target;
                UploadTarget target = (UploadTarget) data;
                int i = number;
                Runnable runnable = (Runnable) extra;
                // The uploader's callback doubles as a SectionRunner; the StoreTask section runs
                // before the network check, so it runs even when the upload is rescheduled.
                ReportCallback cb = (ReportCallback) adapter.callback;
                try {
                    ServiceHolder listenerHolder = (ServiceHolder) adapter.store;
                    // A null store throws NullPointerException, which the LockException handler
                    // does not catch, but the finally block still runs extra.
                    Objects.requireNonNull(listenerHolder);
                    ((SectionRunner) cb).runSection(new StoreTask(2, listenerHolder));
                    // Only a present and connected active network triggers an immediate upload;
                    // otherwise a RescheduleTask for the same target and number runs through the
                    // same section runner.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) adapter.context)
                            .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        adapter.upload(target, i);
                    } else {
                        ((SectionRunner) cb).runSection(new RescheduleTask(adapter, target, i));
                    }
                } catch (LockException exception) {
                    // On LockException the dispatcher receives number plus one, so 2 becomes 3,
                    // together with false.
                    DispatchCallback listener = (DispatchCallback) adapter.dispatcher;
                    listener.dispatch(target, i + 1, false);
                } finally {
                    // Runs whatever the upload outcome, including an uncaught exception, so the
                    // caller's completion step is never skipped.
                    runnable.run();
                }
                return;
            }
            case 2: {
                String message = (String) target;
                PackageDownloadListener adapter = (PackageDownloadListener) data;
                int i = number;
                LiveEventHandler callback = (LiveEventHandler) extra;
                // The failure is logged to file and to the logger before number, message and
                // handler are handed to the download listener.
                LogUtils.file("RealSudGamePackageManager", "onDownloadFailure error:" + message);
                SudLogger.d(LogTags.TAG, "onDownloadFailure error:" + message);
                adapter.handleDownloadFailure(i, message, callback);
                return;
            }
            case 3: {
                ShareResp error = (ShareResp) target;
                ShareListener listener = (ShareListener) data;
                WeChatHelper helper = (WeChatHelper) extra;
                int i = number;
                Integer code = error.code;
                // Code -2 maps to state 2; any other code, -1 included, maps to 5.
                int stateCode = 5;
                if (code != -1 && code == -2) {
                    stateCode = 2;
                }
                // A Flutter Result takes only one reply, so the result is sent if it is still held
                // and then cleared; a later call for the same listener sends nothing.
                MethodChannel.Result channelResult = listener.result;
                if (channelResult != null) {
                    // The reply is the Gson JSON of a ShareResult holding the state code and the
                    // helper's platform name for number.
                    channelResult.success(((Gson) helper.gson.getValue())
                            .toJson(new ShareResult(Integer.valueOf(stateCode), WeChatHelper.platformName(helper, i))));
                }
                listener.result = null;
                return;
            }
            case 4: {
                int i = number;
                ActionListener listener = (ActionListener) target;
                AuthResult authResult = (AuthResult) data;
                String message = (String) extra;
                // A nonzero number marks an authentication failure: it is logged with its message,
                // and reconnect(3000L) is scheduled.
                if (i != 0) {
                    SudLogger.d(((GipWebSocket) listener.socket).tag, "onFailure：" + message + "(" + i + ")");
                    LogUtils.file("SudGIPWebSocket", "onFailure：" + message + "(" + i + ")");
                    ((GipWebSocket) listener.socket).reconnect(3000L);
                } else if (TextUtils.isEmpty(authResult.token)) {
                    ((GipWebSocket) listener.socket).reconnect(3000L);
                } else {
                    // With a non-empty token, connecting proceeds only while the running flag is
                    // set; when it is clear nothing happens and no reconnect is scheduled.
                    GipWebSocket service = (GipWebSocket) listener.socket;
                    String authToken = authResult.token;
                    SudLogger.d(service.tag, "connectWebSocket curIsRunning:" + service.running.get());
                    LogUtils.file("SudGIPWebSocket", "connectWebSocket curIsRunning:" + service.running.get());
                    if (service.running.get()) {
                        if (service.webSocket != null) {
                            SudLogger.d(service.tag, "connectWebSocket 已存在WebSocket无需重复连接");
                            LogUtils.file("SudGIPWebSocket", "connectWebSocket 已存在WebSocket无需重复连接");
                            return;
                        }
                        ValueHolder holder = ConfigStore.current;
                        GipConfig gipConfig;
                        UrlConfig urlConfig;
                        String baseUrl = null;
                        // A missing holder, config or urls block leaves baseUrl null, which leads
                        // to reconnect(3000L) just as an empty URL does.
                        if (holder != null && (gipConfig = (GipConfig) holder.value) != null
                                && (urlConfig = gipConfig.urls) != null) {
                            baseUrl = urlConfig.webSocketUrl;
                        }
                        if (TextUtils.isEmpty(baseUrl)) {
                            service.reconnect(3000L);
                            return;
                        }
                        // Adds mgid and roomid query parameters, taken from the socket's mgId and
                        // roomId, to the configured base URL; Uri.Builder encodes both values.
                        String connectUrl = Uri.parse(baseUrl).buildUpon()
                                .appendQueryParameter("mgid", Strings.concat(new StringBuilder(), service.mgId, ""))
                                .appendQueryParameter("roomid", "" + service.roomId).build().toString();
                        LogUtils.file("SudGIPWebSocket", "connectWebSocket:" + connectUrl);
                        // The token travels in an Authorization Bearer header rather than in the
                        // URL, so the logged connect URL does not contain it.
                        Request req = new Request.Builder().url(connectUrl).addHeader("Authorization", "Bearer " + authToken).build();
                        LoggingInterceptor interceptor = new LoggingInterceptor();
                        interceptor.level = 3;
                        interceptor.logger.tag = "SudGIPWsHttpLoggingInterceptor";
                        // Each connect builds a new OkHttpClient with 10 second pings and 100
                        // second read and write timeouts, and stores the returned socket so the
                        // null check above stops a second connect.
                        service.webSocket = new OkHttpClient.Builder().pingInterval(10L, TimeUnit.SECONDS)
                                .addInterceptor(interceptor).readTimeout(100L, TimeUnit.SECONDS)
                                .writeTimeout(100L, TimeUnit.SECONDS).build().newWebSocket(req, new SocketListener(service));
                    }
                }
                return;
            }
            case 5: {
                LiveFailureReporter reporter = (LiveFailureReporter) target;
                reporter.reportFailure(number, (String) data, (LiveEventHandler) extra);
                return;
            }
            default: {
                SseCallback listener = (SseCallback) target;
                int code = number;
                String result = (String) data;
                String reason = (String) extra;
                // Code 0 completes with the result string; any other code, negatives included,
                // reports failure with that code and the reason.
                if (code == 0) {
                    listener.onCompleted(result);
                } else {
                    listener.onFailure(code, reason);
                }
                return;
            }
        }
    }
}
