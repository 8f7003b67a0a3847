// Stand-in for webview_flutter's WebViewClientProxyApi: its WebViewClientImpl's R8 lambdas record each WebView client event (and cancel SSL-error and client-certificate requests).
package io.flutter.plugins.webviewflutter;

import android.net.http.SslError;
import android.os.Message;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.util.ArrayList;
import java.util.List;

/**
 * Each lambda only appends a text line to events instead of forwarding the WebView callback to
 * Dart as the real plugin does.
 */
public class WebViewClientProxyApi {
    public static class WebViewClientImpl extends WebViewClient {
        public final List<String> events = new ArrayList<>();

        private synchronized void record(String event) {
            events.add(event);
        }

        public static void b(WebViewClientImpl impl, WebView view, Message dontResend, Message resend) {
            impl.record("onFormResubmission");
        }

        public static void n(WebViewClientImpl impl, WebView view, SslErrorHandler handler, SslError error) {
            impl.record("onReceivedSslError " + (error == null ? -1 : error.getPrimaryError()));
            if (handler != null) {
                handler.cancel();
            }
        }

        public static void i(WebViewClientImpl impl, WebView view, WebResourceRequest request, WebResourceError error) {
            impl.record("onReceivedRequestError " + (request == null ? null : request.getUrl()) + " " + (error == null ? 0 : error.getErrorCode()));
        }

        public static void k(WebViewClientImpl impl, WebView view, WebResourceRequest request, WebResourceResponse response) {
            impl.record("onReceivedHttpError " + (request == null ? null : request.getUrl()) + " " + (response == null ? 0 : response.getStatusCode()));
        }

        public static void e(WebViewClientImpl impl, WebView view, WebResourceRequest request) {
            impl.record("requestLoading " + (request == null ? null : request.getUrl()));
        }

        public static void s(WebViewClientImpl impl, WebView view, ClientCertRequest request) {
            impl.record("onReceivedClientCertRequest " + (request == null ? null : request.getHost()));
            if (request != null) {
                request.cancel();
            }
        }
    }
}
