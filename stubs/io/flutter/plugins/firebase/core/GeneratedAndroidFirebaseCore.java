// Stand-in for firebase_core's Pigeon messages (GeneratedAndroidFirebaseCore): the Firebase options an app is initialized with.
package io.flutter.plugins.firebase.core;

public class GeneratedAndroidFirebaseCore {
    public static final class CoreFirebaseOptions {
        public String apiKey;
        public String appId;
        public String messagingSenderId;
        public String projectId;
    }
}
