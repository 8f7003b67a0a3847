/*
 * Answers the wakelock channels. Id 0 applies a toggle message through the api, and any other id
 * reports whether the activity window has FLAG_KEEP_SCREEN_ON set. Every branch replies exactly
 * once: with a one-element list on success, or with what ForegroundServiceController.wrapError
 * builds from the thrown error.
 */
package unnamed

import android.app.Activity
import android.view.WindowManager
import app.task.ForegroundServiceController
import b3.IpcException
import io.flutter.plugin.common.BasicMessageChannel
import vv.WakelockPlusApi

class WakelockMessageHandler(@JvmField val api: WakelockHostApi, @JvmField val id: Int) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        var data: List<Any?>?
        when (id)  {
            0 -> {
                val msg = message as List<Any?>
                val toggle = msg[0] as ToggleMessage
                data = try {
                    (api as WakelockPlusApi).toggle(toggle)
                    // A list holding only null signals success with no return value.
                    listOf(null)
                } catch (t: Throwable) {
                    ForegroundServiceController.wrapError(t)
                }
                reply.reply(data)
                return
            }
            else -> {
                data = try {
                    // A null binding throws NullPointerException and a missing activity throws
                    // IpcException. Both are caught below and sent back as an error reply.
                    val binding = (api as WakelockPlusApi).binding!!
                    val activity = binding.activity as Activity?
                    if (activity == null) {
                        throw IpcException()
                    }
                    // The bitwise AND isolates the flag, so any nonzero result means the window
                    // keeps the screen on.
                    val enabled = (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0
                    listOf(IsEnabledMessage(enabled))
                } catch (t: Throwable) {
                    ForegroundServiceController.wrapError(t)
                }
                reply.reply(data)
                return
            }
        }
    }
}
