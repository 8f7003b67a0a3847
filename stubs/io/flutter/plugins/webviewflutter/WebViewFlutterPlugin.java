// Stand-in for the webview_flutter_android plugin io.flutter.plugins.webviewflutter.WebViewFlutterPlugin (WebView instances by identifier, shown as platform views).
package io.flutter.plugins.webviewflutter;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Registers the view type "plugins.flutter.io/webview": its creation parameter is the WebView's
 * instance identifier (an int), as the real plugin's; the first view for an identifier creates the
 * WebView (with a WebViewClient, as the real plugin's), which then stays known under it until the plugin is detached.
 */
public class WebViewFlutterPlugin implements FlutterPlugin {
    public static final String VIEW_TYPE = "plugins.flutter.io/webview";
    private static final Map<FlutterEngine, Map<Long, WebView>> INSTANCES = new WeakHashMap<>();

    private FlutterEngine engine;

    static synchronized WebView webViewOf(FlutterEngine engine, long identifier) {
        Map<Long, WebView> views = INSTANCES.get(engine);
        return views == null ? null : views.get(identifier);
    }

    private static synchronized WebView obtain(FlutterEngine engine, Context context, long identifier) {
        Map<Long, WebView> views = INSTANCES.get(engine);
        if (views == null) {
            views = new HashMap<>();
            INSTANCES.put(engine, views);
        }
        WebView webView = views.get(identifier);
        if (webView == null) {
            webView = new WebView(context);
            // The real plugin always gives its WebViews a client of its own.
            webView.setWebViewClient(new WebViewClient());
            views.put(identifier, webView);
        }
        return webView;
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        engine = binding.getFlutterEngine();
        final FlutterEngine owner = engine;
        binding.getPlatformViewRegistry().registerViewFactory(VIEW_TYPE,
                new PlatformViewFactory(StandardMessageCodec.INSTANCE) {
                    @Override
                    public PlatformView create(Context context, int viewId, Object args) {
                        if (!(args instanceof Number)) {
                            throw new IllegalStateException("The WebView identifier must be an int");
                        }
                        final WebView webView = obtain(owner, context, ((Number) args).longValue());
                        return new PlatformView() {
                            @Override
                            public View getView() {
                                return webView;
                            }

                            @Override
                            public void dispose() {
                            }
                        };
                    }
                });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        synchronized (WebViewFlutterPlugin.class) {
            INSTANCES.remove(engine);
        }
        engine = null;
    }
}
