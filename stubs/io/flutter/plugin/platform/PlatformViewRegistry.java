// Stand-in for the Flutter embedding interface io.flutter.plugin.platform.PlatformViewRegistry.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    /** Registers the factory of a view type; false if the type already has one. */
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
