// Stand-in for the Flutter embedding interface io.flutter.embedding.engine.plugins.PluginRegistry.
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {
    /** Adds a plugin to the engine (a second plugin of the same class is ignored). */
    void add(FlutterPlugin plugin);
}
