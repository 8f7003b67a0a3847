// Stand-in for the Flutter embedding class io.flutter.embedding.engine.loader.FlutterLoader (no native library: it only remembers initialisation).
package io.flutter.embedding.engine.loader;

import android.content.Context;

public class FlutterLoader {
    /** Folder of the app bundle's assets inside the APK's assets. */
    private static final String ASSETS_DIR = "flutter_assets";

    private Context applicationContext;
    private boolean initialized;

    public FlutterLoader() {}

    /** Remembers the application context; a second call does nothing. */
    public synchronized void startInitialization(Context applicationContext) {
        if (this.applicationContext != null) {
            return;
        }
        if (applicationContext == null) {
            throw new IllegalArgumentException("startInitialization needs a Context");
        }
        Context app = applicationContext.getApplicationContext();
        this.applicationContext = app != null ? app : applicationContext;
    }

    /** Marks initialisation complete; it must follow startInitialization. */
    public synchronized void ensureInitializationComplete(Context applicationContext, String[] args) {
        if (initialized) {
            return;
        }
        if (this.applicationContext == null) {
            throw new IllegalStateException("ensureInitializationComplete must be called after startInitialization");
        }
        initialized = true;
    }

    public synchronized boolean initialized() {
        return initialized;
    }

    /** The path of a bundled asset inside the APK's assets. */
    public String getLookupKeyForAsset(String asset) {
        return ASSETS_DIR + "/" + asset;
    }

    /** The path of an asset bundled by the Dart package packageName. */
    public String getLookupKeyForAsset(String asset, String packageName) {
        return getLookupKeyForAsset("packages/" + packageName + "/" + asset);
    }
}
