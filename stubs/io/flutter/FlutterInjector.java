// Stand-in for the Flutter embedding class io.flutter.FlutterInjector (process-wide holder of the FlutterLoader).
package io.flutter;

import io.flutter.embedding.engine.loader.FlutterLoader;

/**
 * Holds only a loader; unlike Flutter's class, it has no setInstance or reset to replace it in
 * tests.
 */
public final class FlutterInjector {
    private static FlutterInjector instance;

    private final FlutterLoader flutterLoader;

    private FlutterInjector(FlutterLoader flutterLoader) {
        this.flutterLoader = flutterLoader;
    }

    public static synchronized FlutterInjector instance() {
        if (instance == null) {
            instance = new FlutterInjector(new FlutterLoader());
        }
        return instance;
    }

    public FlutterLoader flutterLoader() {
        return flutterLoader;
    }
}
