// Stand-in for AppCompat's MenuItemHoverListener under an obfuscated name (f2_2): m = hover enter, c = hover exit.
package androidx.appcompat.widget;

import android.view.MenuItem;
import app.menu.MenuEntry;
import app.menu.MenuModel;

public interface f2_2 {
    void m(MenuModel menu, MenuEntry item);

    void c(MenuModel menu, MenuItem item);
}
