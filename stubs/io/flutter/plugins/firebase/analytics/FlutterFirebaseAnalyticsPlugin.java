// Stand-in for firebase_analytics' FlutterFirebaseAnalyticsPlugin: its setUserProperty lambda (p) stores the property (null removes it) and completes.
package io.flutter.plugins.firebase.analytics;

import java.util.HashMap;
import java.util.Map;
import tasks.CompletionSource;

/**
 * Keeps user properties in a local map, where the real plugin passes them to Firebase Analytics.
 */
public class FlutterFirebaseAnalyticsPlugin {
    public final Map<String, String> userProperties = new HashMap<>();

    public static void p(FlutterFirebaseAnalyticsPlugin plugin, String name, String value, CompletionSource source) {
        try {
            synchronized (plugin.userProperties) {
                if (value == null) {
                    plugin.userProperties.remove(name);
                } else {
                    plugin.userProperties.put(name, value);
                }
            }
            source.setResult(null);
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
