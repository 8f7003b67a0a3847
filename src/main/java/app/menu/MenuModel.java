package app.menu;

import java.util.ArrayList;
import java.util.List;

/** A menu of a cascading popup: whether it is closed and the items whose action was performed. */
public class MenuModel {
    public boolean closed;
    public final List<MenuEntry> performed = new ArrayList<>();

    public void close(boolean closeAllMenus) {
        closed = true;
    }

    public boolean performItemAction(MenuEntry item, int flags) {
        if (!item.enabled) {
            return false;
        }
        performed.add(item);
        return true;
    }
}
