package app.menu;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/** A popup of nested menus: the menus showing, in order, and the handler of their hover runnables. */
public class CascadingMenu {
    public final Handler hoverHandler = new Handler(Looper.getMainLooper());
    public final List<MenuInfo> showingMenus = new ArrayList<>();
    public boolean shouldCloseImmediately;
}
