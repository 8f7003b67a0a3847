package com.velvidex.module.zimimpl.mgr.ctrl;

import android.os.Handler;

/** The offline-push area of the IM layer; it keeps the shared handler. */
public class ZIMOfflinePushCtrl {
    public Handler handler;

    public ZIMOfflinePushCtrl(Handler handler) {
        this.handler = handler;
    }
}
