/*
 * Registers a PushDispatcher listener for message type 101003 with payload class SystemMsgNotice.
 * Each such push starts an automatic log upload with text "auto", an empty contact and the player
 * id stored in DyLogFeed. Both the registration and each upload start are posted to the handler
 * the caller supplies.
 */
package com.velvidex.lib.feedback;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.log.L;

import java.util.Map;

import n2.PushDispatcher;

import lanverex.nano.UploadExt;

public class LogFeedPush {

    private final Handler handler;

    public LogFeedPush(Handler handler) {
        this.handler = handler;
    }

    private void initLogPush() {
        LogPush listener = new LogPush();
        PushDispatcher.getInstance().register(listener, 101003,
                UploadExt.SystemMsgNotice.class);
    }

    public void startListen() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                initLogPush();
            }
        });
    }

    private class LogPush implements PushDispatcher.PushListener {
        @Override
        public void onPush(int i, @NonNull Class<? extends MessageNano> aClass,
                           @NonNull MessageNano messageNano,
                           @NonNull Map<String, String> map) {
            // Neither the payload nor the map is read; the arrival alone triggers the upload, and
            // the callback is null, so no result is reported.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    L.info("LogFeedPush", "log push trigger!");
                    long p = DyLogFeed.getInstance().getPlayerId();
                    try {
                        DyLogFeed.getInstance().getFeedCtrl().upload("auto", "", p, null);
                    } catch (Exception e) {
                        L.info("LogFeedPush", " log push trigger error ,msg:%s", e.getMessage());
                    }
                }
            });
        }
    }
}
