// Stand-in for the Flutter embedding interface io.flutter.plugin.platform.PlatformView.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    /** The Android view shown for this platform view. */
    View getView();

    /** Called when the view has been put into the Flutter view (here: the activity's container). */
    default void onFlutterViewAttached(View flutterView) {}

    /** Called when the view is taken out of the Flutter view. */
    default void onFlutterViewDetached() {}

    /** Called once when Dart disposes the view or the engine goes away. */
    void dispose();
}
