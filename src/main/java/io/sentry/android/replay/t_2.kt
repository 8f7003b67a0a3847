package io.sentry.android.replay

import app.webview.GameJsBridge

/**
 * A deferred call posted to the main thread; kind 5 hands a NativeBridge call of the web content
 * to Dart on the bridge's per-view channel (method name, payload string), unless the bridge was
 * dropped meanwhile.
 */
class t_2(
    private val owner: Any?,
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                val bridge = owner as GameJsBridge
                if (!bridge.destroyed) {
                    bridge.channel.invokeMethod(first as String, second as String?)
                }
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
