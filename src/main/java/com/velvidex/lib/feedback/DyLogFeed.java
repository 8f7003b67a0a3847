/*
 * Process-wide singleton that holds the player id used for log uploads and a single FeedCtrlCtrl
 * uploader; init stores the id and registers a push listener that starts uploads.
 */
package com.velvidex.lib.feedback;

import android.os.Handler;

import androidx.annotation.NonNull;

import l3.LogUploader;

public class DyLogFeed {

    /**
     * Push registration is posted to this handler, so it runs on the main looper, not on the
     * caller's thread.
     */
    @NonNull
    private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    @NonNull
    private final FeedCtrlCtrl feedCtrl = new FeedCtrlCtrl();

    /**
     * Read by the push listener when an automatic upload starts, and replaced by any upload call
     * that passes a non-zero id.
     */
    private long playerId;

    private static class Holder {

        private static final DyLogFeed instance = new DyLogFeed();

    }

    public static DyLogFeed getInstance() {
        return Holder.instance;
    }


    @NonNull
    public LogUploader getFeedCtrl() {
        return feedCtrl;
    }

    public long getPlayerId() {
        return playerId;
    }

    public void init(long playerId) {
        this.playerId = playerId;
        init();
    }

    private void init() {
        registerPush();
    }

    private void registerPush() {
        // Each call builds a new LogFeedPush; the registration itself happens later, once the
        // posted runnable runs on the main looper.
        LogFeedPush feedPush = new LogFeedPush(handler);
        feedPush.startListen();
    }

    public void setPlayerId(long gid) {
        this.playerId = gid;
    }
}
