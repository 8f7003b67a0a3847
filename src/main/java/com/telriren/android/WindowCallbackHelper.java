package com.telriren.android;

import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.Window;

import java.util.List;

public abstract class WindowCallbackHelper {
   /**
    * Passes every argument unchanged. The callback adds its groups to data in place.
    */
   public static void provideShortcuts(Window.Callback callback, List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
      callback.onProvideKeyboardShortcuts(data, menu, deviceId);
   }
}
