// Stand-in for the VAP library logger com.tencent.qgame.animplayer.util.ALog (writes to logcat).
package com.tencent.qgame.animplayer.util

import android.util.Log

object ALog {
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmOverloads
    fun e(tag: String, msg: String, tr: Throwable? = null) {
        Log.e(tag, msg, tr)
    }
}
