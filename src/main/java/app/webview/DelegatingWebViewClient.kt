/*
 * Wraps another WebViewClient and passes each overridden navigation, error, auth, key and scale
 * callback to it unchanged, returning whatever it returns. The one exception is the loss of the
 * render process, which goes to a RenderProcessGoneHandler instead of the wrapped client.
 * Callbacks not overridden here use WebViewClient's own defaults and do not reach the wrapped
 * client.
 */
package app.webview

import android.graphics.Bitmap
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The wrapped client receives every forwarded call, while onGone receives only render-process-gone
 * events.
 */
class DelegatingWebViewClient(
    private val delegate: WebViewClient,
    private val onGone: RenderProcessGoneHandler,
) : WebViewClient() {
    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) =
        delegate.doUpdateVisitedHistory(view, url, isReload)

    override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) =
        delegate.onFormResubmission(view, dontResend, resend)

    override fun onLoadResource(view: WebView, url: String) = delegate.onLoadResource(view, url)
    override fun onPageCommitVisible(view: WebView, url: String) =
        delegate.onPageCommitVisible(view, url)

    override fun onPageFinished(view: WebView, url: String) = delegate.onPageFinished(view, url)
    override fun onPageStarted(view: WebView, url: String, favicon: android.graphics.Bitmap?) =
        delegate.onPageStarted(view, url, favicon)

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) = delegate.onReceivedError(view, request, error)

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse,
    ) = delegate.onReceivedHttpError(view, request, errorResponse)

    override fun onReceivedHttpAuthRequest(
        view: WebView,
        handler: HttpAuthHandler,
        host: String,
        realm: String,
    ) = delegate.onReceivedHttpAuthRequest(view, handler, host, realm)

    /**
     * The wrapped client's Boolean is returned as is, so it alone decides whether the WebView
     * loads the URL.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
        delegate.shouldOverrideUrlLoading(view, request)

    override fun onUnhandledKeyEvent(view: WebView, event: KeyEvent) =
        delegate.onUnhandledKeyEvent(view, event)

    override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) =
        delegate.onScaleChanged(view, oldScale, newScale)

    override fun onReceivedLoginRequest(
        view: WebView,
        realm: String,
        account: String?,
        args: String,
    ) = delegate.onReceivedLoginRequest(view, realm, account, args)

    override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) =
        delegate.onReceivedClientCertRequest(view, request)

    /**
     * The wrapped client never sees this event.
     */
    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        onGone.invoke(detail)
        // Returning true tells the WebView the loss was handled, so the app process keeps running.
        // By this point onGone has already detached and destroyed the view.
        return true
    }
}
