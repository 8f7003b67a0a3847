package com.telriren.android;

import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.Window;

/**
 * Both forwarded Window.Callback overloads exist from API 23. Callers must check the level first.
 */
public abstract class WindowCallbackDispatcher {
    public static boolean dispatchSearchRequested(Window.Callback cb, SearchEvent event) {
        return cb.onSearchRequested(event);
    }

    public static ActionMode dispatchStartingActionMode(Window.Callback cb, ActionMode.Callback callback, int type) {
        return cb.onWindowStartingActionMode(callback, type);
    }
}
