/*
 * Exposes named JavaScript methods that each forward their name and payload to the main thread
 * through one shared handler. The render-gone handler later clears that handler and sets
 * destroyed.
 */
package app.webview

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import io.flutter.plugin.common.MethodChannel
import io.sentry.android.replay.t_2

class GameJsBridge(
    val viewId: Long,
    val channel: MethodChannel,
) {
    val handler = Handler(Looper.getMainLooper())
    var destroyed = false

    /**
     * Payloads may be null. The post moves the work off the WebView's JavaScript thread and onto
     * the main looper.
     */
    fun dispatch(method: String, payload: String?) {
        handler.post(t_2(this, method, payload, 5))
    }

    @JavascriptInterface
    fun getConfig(payload: String?) {
        dispatch("getConfig", payload)
    }

    @JavascriptInterface
    fun gameLoaded(payload: String?) {
        dispatch("gameLoaded", payload)
    }

    @JavascriptInterface
    fun gameRecharge(payload: String?) {
        dispatch("gameRecharge", payload)
    }

    @JavascriptInterface
    fun postMessage(payload: String?) {
        dispatch("postMessage", payload)
    }

    @JavascriptInterface
    fun destroy(payload: String?) {
        dispatch("destroy", payload)
    }
}
