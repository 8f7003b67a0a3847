// Stand-in for firebase_core's pigeon glue (plugin AAR): the result callbacks of its host API and the Firebase options an app is initialized with.
package io.flutter.plugins.firebase.core;

public class GeneratedAndroidFirebaseCore {
    public interface Result {
        void success(Object result);

        void error(Throwable error);
    }

    public interface VoidResult {
        void success();

        void error(Throwable error);
    }

    public static final class CoreFirebaseOptions {
        public String apiKey;
        public String appId;
        public String messagingSenderId;
        public String projectId;
    }
}
