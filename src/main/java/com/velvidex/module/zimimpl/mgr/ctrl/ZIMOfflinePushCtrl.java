/*
 * Empty controller: its constructor accepts a Handler but keeps no state.
 */
package com.velvidex.module.zimimpl.mgr.ctrl;

import android.os.Handler;

public class ZIMOfflinePushCtrl {

    public ZIMOfflinePushCtrl(Handler handler){
    }
}
