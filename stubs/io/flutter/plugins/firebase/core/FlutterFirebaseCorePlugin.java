// Stand-in for firebase_core's FlutterFirebaseCorePlugin: its initializeApp lambda (k) keeps the options by app name and completes with the name.
package io.flutter.plugins.firebase.core;

import java.util.HashMap;
import java.util.Map;
import tasks.CompletionSource;

public class FlutterFirebaseCorePlugin {
    public final Map<String, GeneratedAndroidFirebaseCore.CoreFirebaseOptions> apps = new HashMap<>();

    public static void k(FlutterFirebaseCorePlugin plugin, GeneratedAndroidFirebaseCore.CoreFirebaseOptions options,
                         String appName, CompletionSource<Object> source) {
        try {
            if (options == null || options.appId == null) {
                throw new IllegalArgumentException("Firebase options need an app id");
            }
            synchronized (plugin.apps) {
                plugin.apps.put(appName, options);
            }
            source.setResult(appName);
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
