// Stand-in for the WindowManager extensions' WindowLayoutComponent (a device part): keeps the layout listeners and
// tells each new one the window's layout; this device has no folds or hinges, so the layout has no display features.
package androidx.window.extensions.layout;

import android.content.Context;

import androidx.window.extensions.core.util.function.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WindowLayoutComponent {
    public final List<Consumer<WindowLayoutInfo>> listeners = new ArrayList<>();

    public void addWindowLayoutInfoListener(Context context, Consumer<WindowLayoutInfo> listener) {
        listeners.add(listener);
        listener.accept(new WindowLayoutInfo(Collections.emptyList()));
    }

    public void removeWindowLayoutInfoListener(Consumer<WindowLayoutInfo> listener) {
        listeners.remove(listener);
    }
}
