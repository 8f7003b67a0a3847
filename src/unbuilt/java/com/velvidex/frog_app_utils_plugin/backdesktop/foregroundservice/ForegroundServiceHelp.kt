/*
 * Serialises foreground-service start and stop requests through a Handler on the main looper. A
 * start posts message 1 carrying the content. A stop posts message 2 after a 5-second delay, and
 * any start cancels a pending stop. isCreate is written by ForegroundService and read here across
 * threads, hence @Volatile. The handler's private methods build the service intent and log.
 */
package com.velvidex.frog_app_utils_plugin.backdesktop.foregroundservice

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.dalvenix.core.CoreValue
import com.dalvenix.core.app.AppLifeCycleHelper
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.L

object ForegroundServiceHelp {
    @Volatile
    var isCreate: Boolean = false

    private val handler = ForegroundServiceHandler()

    fun startForegroundService(content: String) {
        // Returns below API 26, and above S when the app is in the background: SDK 33 in the
        // background queues nothing, while SDK 31 in the background still proceeds.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || (Build.VERSION.SDK_INT > Build.VERSION_CODES.S && AppLifeCycleHelper.isAppInBackground())) {
            return
        }
        L.info("ForegroundServiceHelp", "start foregroundService")
        // Cancels a pending delayed stop, so a stop followed by a start within 5 s leaves the
        // service running.
        if (handler.hasMessages(2)) {
            handler.removeMessages(2)
        }
        handler.sendMessage(Message.obtain().apply {
            what = 1
            obj = content
        })
    }

    fun stopForegroundService() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        L.info("ForegroundServiceHelp", "stop foregroundService")
        // Removing first means repeated stops restart the 5 s window instead of stacking.
        handler.removeMessages(2)
        // A stop is scheduled only when a service instance has reported onCreate.
        if (isCreate) {
            handler.sendEmptyMessageDelayed(2, 5000)
        }
    }

    class ForegroundServiceHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Messages with what 1 come only from startForegroundService, which always puts a
                // String in obj.
                1 -> startForegroundService(msg.obj as String)
                2 -> stopForegroundService()
            }
        }

        private fun startForegroundService(content: String?) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return
            }
            val intent = Intent(BaseApp.getContext(), ForegroundService::class.java)
            // This extra is read as "content" in ForegroundService.onStartCommand.
            intent.putExtra("content", content)
            L.info("ForegroundServiceHelp", "handler start foregroundService,isEmulator:${CoreValue.isEmulator()}")
        }

        private fun stopForegroundService() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return
            }
            if (isCreate) {
                L.info("ForegroundServiceHelp", "handler stop foregroundService,isEmulator:${CoreValue.isEmulator()}")
            }
        }
    }
}
