// Stand-in for the Flutter embedding interface io.flutter.plugin.common.PluginRegistry (only the listener type callers implement).
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {

    /** Gets the host activity's onActivityResult; returns true when it handled the result. */
    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
