/*
 * Wraps a Flutter method-channel result so that only the first reply call on an instance takes
 * effect. Every reply method checks and sets the shared replied flag before it posts, so later
 * calls are ignored.
 */
package app.channel

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class ChannelResultReplier(@JvmField val call: MethodCall, result: MethodChannel.Result) {
    @JvmField
    val result: MethodChannel.Result

    @JvmField
    var replied: Boolean = false

    init {
        this.result = result
        this.replied = false

        mainHandler.hasMessages(0)
    }

    fun replySuccess() {
        if (replied) return
        replied = true
        // The reply is posted to the main looper rather than sent directly, so the reply methods
        // can be called from other threads.
        mainHandler.post { this.result.success(null) }
    }

    fun replySuccessWithValue(value: Any?) {
        if (replied) return
        replied = true
        mainHandler.post { this.result.success(value) }
    }

    fun replyError(error: Any?, errorCode: String, message: String? = null) {
        if (replied) return
        replied = true
        mainHandler.post { this.result.error(errorCode, message, error) }
    }

    companion object {
        @JvmField
        val mainHandler: Handler = Handler(Looper.getMainLooper())
    }
}
