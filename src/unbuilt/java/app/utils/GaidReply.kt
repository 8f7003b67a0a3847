/*
 * Caches a non-null advertising ID on the plugin, then posts the reply, even a null one, to the
 * main handler.
 */
package app.utils

import com.dalvenix.core.app.BaseApp
import io.flutter.plugin.common.MethodChannel
import io.sentry.android.replay.u_2

class GaidReply(
    val plugin: AppUtilsPlugin,
    val result: MethodChannel.Result
) {

    fun setGaid(gaid: String?) {
        if (gaid != null) {
            plugin.gaid = gaid
        }
        BaseApp.gMainHandle.post(u_2(result, 28, gaid))
    }
}
