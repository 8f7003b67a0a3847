package app.menu;

/** One item of a menu: its id, whether it is enabled and whether it opens a sub menu. */
public class MenuEntry {
    public final int id;
    public boolean enabled = true;
    public boolean hasSubMenu;

    public MenuEntry(int id) {
        this.id = id;
    }
}
