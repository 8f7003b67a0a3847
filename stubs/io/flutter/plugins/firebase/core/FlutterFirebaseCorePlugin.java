// Stand-in for firebase_core's FlutterFirebaseCorePlugin (plugin AAR): h and o answer a host-API call from a finished task; k (initializeApp) keeps the options by app name and completes with the name.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.Task;
import java.util.HashMap;
import java.util.Map;
import tasks.CompletionSource;

public class FlutterFirebaseCorePlugin {
    public final Map<String, GeneratedAndroidFirebaseCore.CoreFirebaseOptions> apps = new HashMap<>();

    public static void h(GeneratedAndroidFirebaseCore.VoidResult result, Task<?> task) {
        if (task.isSuccessful()) {
            result.success();
        } else {
            result.error(task.getException());
        }
    }

    public static void o(GeneratedAndroidFirebaseCore.Result result, Task<?> task) {
        if (task.isSuccessful()) {
            result.success(task.getResult());
        } else {
            result.error(task.getException());
        }
    }

    public static void k(FlutterFirebaseCorePlugin plugin, GeneratedAndroidFirebaseCore.CoreFirebaseOptions options,
                         String appName, CompletionSource source) {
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
