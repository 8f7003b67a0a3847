/*
 * Tears down a WebView whose renderer has died: it drops and silences the view's bridge, records
 * the view as terminated, notifies the Flutter side through the channel, then detaches and
 * destroys the view.
 */
package app.webview

import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import io.flutter.plugin.common.MethodChannel

class RenderProcessGoneHandler(
    private val registry: WebViewCompatPlugin,
    private val viewId: Long,
    private val webView: WebView,
    private val channel: MethodChannel?,
) : Function1<RenderProcessGoneDetail, Unit> {
    override fun invoke(detail: RenderProcessGoneDetail) {
        registry.bridges.remove(viewId)?.let {
            it.destroyed = true
            // Clearing the queued posts stops pending bridge dispatches from running against the
            // dead view.
            it.handler.removeCallbacksAndMessages(null)
        }
        registry.terminatedWebViews.add(webView)
        // No notification is sent when channel is null.
        channel?.invokeMethod(
            "renderProcessGone",
            mutableMapOf(
                ("identifier" to viewId),
                ("didCrash" to detail.didCrash()),
                ("priorityAtExit" to detail.rendererPriorityAtExit())
            )
        )
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }
}
