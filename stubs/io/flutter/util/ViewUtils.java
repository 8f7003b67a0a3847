// Stand-in for the Flutter embedding class io.flutter.util.ViewUtils (only the ViewVisitor callback type callers implement).
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {}

    /** A check run on a view; returns true when the view matches. */
    public interface ViewVisitor {
        boolean run(View view);
    }
}
