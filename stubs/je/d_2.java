// Stand-in for the Facebook SDK's view helpers (renamed je.d_2): h gives an activity's root view.
package je;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public final class d_2 {
    private d_2() {}

    public static View h(Activity activity) {
        if (activity == null) {
            return null;
        }
        Window window = activity.getWindow();
        return window == null ? null : window.getDecorView().getRootView();
    }
}
