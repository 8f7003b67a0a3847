// Stand-in for the webview_flutter_android plugin class io.flutter.plugins.webviewflutter.WebViewFlutterAndroidExternalApi (which WebView an identifier names).
package io.flutter.plugins.webviewflutter;

import android.webkit.WebView;
import io.flutter.embedding.engine.FlutterEngine;

public final class WebViewFlutterAndroidExternalApi {
    private WebViewFlutterAndroidExternalApi() {}

    /** The WebView Dart created under identifier in this engine (through WebViewFlutterPlugin), or null. */
    public static WebView getWebView(FlutterEngine engine, long identifier) {
        return WebViewFlutterPlugin.webViewOf(engine, identifier);
    }
}
