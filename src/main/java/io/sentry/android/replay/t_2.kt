package io.sentry.android.replay

import app.webview.GameJsBridge

/**
 * A deferred call posted to the main thread; kind 5 hands a NativeBridge call of the web content
 * to Dart on the bridge's per-view channel (method name, payload string), unless the bridge was
 * dropped meanwhile; kind 0 captures a screenshot for the replay recorder (owner).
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
            // Kind 0: the screenshot recorder's capture of a window's root view (drawn into a
            // bitmap, kept as the last screenshot and handed to the recorder's callback).
            0 -> {
                val recorder = owner as w_2
                val view = second as android.view.View
                if (view.width > 0 && view.height > 0) {
                    val bitmap = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
                    view.draw(android.graphics.Canvas(bitmap))
                    recorder.i = bitmap
                    recorder.e?.j(bitmap)
                }
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
