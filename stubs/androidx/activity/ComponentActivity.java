// Stand-in for androidx.activity.ComponentActivity (AAR): the one member called, invalidateMenu.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {
    public void invalidateMenu() {
        invalidateOptionsMenu();
    }
}
