package app.hover;

import app.menu.MenuEntry;
import app.menu.MenuInfo;
import app.menu.MenuModel;

/** Kind 3: the delayed hover of a cascading menu item; closes the next menu and opens the item's sub menu. */
public final class HoverRunnable implements Runnable {
    private final Object owner;
    private final MenuInfo next;
    private final MenuEntry item;
    private final MenuModel menu;
    private final int kind;

    public HoverRunnable(Object owner, MenuInfo next, MenuEntry item, MenuModel menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 3) {
            return;
        }
        if (next != null) {
            next.menu.close(false);
        }
        if (item.enabled && item.hasSubMenu) {
            menu.performItemAction(item, 4);
        }
    }
}
