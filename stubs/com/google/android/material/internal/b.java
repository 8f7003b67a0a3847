// Stand-in for Material's CollapsingTextHelper (renamed internal.b): j sets the collapsed typeface and says whether it changed; h recalculates.
package com.google.android.material.internal;

import android.graphics.Typeface;

public class b {
    public Typeface collapsedTypeface;
    public int recalculations;

    public boolean j(Typeface typeface) {
        if (typeface == collapsedTypeface) {
            return false;
        }
        collapsedTypeface = typeface;
        return true;
    }

    public void h(boolean force) {
        recalculations++;
    }
}
