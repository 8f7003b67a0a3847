package foreground

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.dalvenix.core.log.L
import com.velvidex.frog_app_utils_plugin.backdesktop.foregroundservice.ForegroundService

/**
 * State of the room's foreground service and the main-looper handler that starts (what 1, a
 * Bundle with the notification texts) and stops (what 2) it. created is set by the service
 * itself on create and destroy.
 */
object MicrophoneState {
    private const val TAG = "MicrophoneState"

    @JvmField
    @Volatile
    var created: Boolean = false

    /** Set by a stop request; a start clears it, so a stop that arrives late does nothing. */
    @JvmField
    @Volatile
    var stopRequested: Boolean = false

    @JvmField
    @Volatile
    var context: Context? = null

    /** The text of the notification last asked for. */
    @JvmField
    @Volatile
    var contentText: String = ""

    @JvmField
    val handler: Handler = StateHandler()

    @JvmStatic
    fun hasMicrophonePermission(): Boolean {
        val ctx = context ?: return false
        return ctx.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }

    /** Starts the service with the given notification text; false without a context. */
    @JvmStatic
    fun startService(enableMicrophone: Boolean): Boolean {
        val ctx = context ?: return false
        val intent = Intent(ctx, ForegroundService::class.java)
        intent.putExtra("content", contentText)
        intent.putExtra("enableMicrophoneForegroundService", enableMicrophone)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ctx.startForegroundService(intent)
        } else {
            ctx.startService(intent)
        }
        return true
    }

    class StateHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    val data = msg.obj as Bundle
                    contentText = data.getString("notificationContentText") ?: ""
                    val started = startService(data.getBoolean("enableMicrophoneForegroundService"))
                    L.info(TAG, "handler start foregroundService, started:$started")
                }
                2 -> {
                    val ctx = context
                    if (stopRequested && created && ctx != null) {
                        stopRequested = false
                        ctx.stopService(Intent(ctx, ForegroundService::class.java))
                        L.info(TAG, "handler stop foregroundService")
                    }
                }
            }
        }
    }
}
