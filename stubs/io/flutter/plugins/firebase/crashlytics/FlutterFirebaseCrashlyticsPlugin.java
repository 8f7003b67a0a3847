// Stand-in for firebase_crashlytics' FlutterFirebaseCrashlyticsPlugin: its recordError lambda (i) keeps the error details and completes.
package io.flutter.plugins.firebase.crashlytics;

import android.os.Handler;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import tasks.CompletionSource;

/**
 * Only appends the argument map and ignores the handler, where the real plugin reports the error
 * to Crashlytics.
 */
public class FlutterFirebaseCrashlyticsPlugin {
    public final List<Map<?, ?>> recordedErrors = new ArrayList<>();

    public static void i(FlutterFirebaseCrashlyticsPlugin plugin, Map<?, ?> arguments, Handler handler, CompletionSource source) {
        try {
            synchronized (plugin.recordedErrors) {
                plugin.recordedErrors.add(arguments);
            }
            source.setResult(null);
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
