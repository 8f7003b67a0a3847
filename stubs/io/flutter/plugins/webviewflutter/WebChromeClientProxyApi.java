// Stand-in for webview_flutter_android's WebChromeClientProxyApi (plugin AAR): the Dart reply to a JavaScript prompt confirms or cancels it.
package io.flutter.plugins.webviewflutter;

import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;

public class WebChromeClientProxyApi {
    public static class WebChromeClientImpl extends WebChromeClient {
        /** Answers the prompt from the Dart reply: its text confirms it, no text cancels it; a failed reply is logged. */
        public static void j(WebChromeClientImpl client, JsPromptResult result, ResultCompat reply) {
            if (reply.isSuccess()) {
                Object text = reply.getOrNull();
                if (text != null) {
                    result.confirm(text.toString());
                } else {
                    result.cancel();
                }
            } else {
                Log.e("WebChromeClientImpl", String.valueOf(reply.exceptionOrNull()));
            }
        }
    }
}
