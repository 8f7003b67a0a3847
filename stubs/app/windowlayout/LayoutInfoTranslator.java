// Stand-in for androidx.window's ExtensionsWindowLayoutInfoAdapter (renamed app.windowlayout.LayoutInfoTranslator):
// turns the extensions' layout into androidx.window's, keeping its display features.
package app.windowlayout;

import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.ArrayList;

import app.layout.LayoutInfo;

public final class LayoutInfoTranslator {
    public static LayoutInfo translate(Context context, WindowLayoutInfo info) {
        return new LayoutInfo(new ArrayList<>(info.getDisplayFeatures()));
    }
}
