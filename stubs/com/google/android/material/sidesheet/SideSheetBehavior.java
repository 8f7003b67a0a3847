// Stand-in for Material's SideSheetBehavior (shrunk fields): h its state, i its drag helper; s sets the state.
package com.google.android.material.sidesheet;

import android.view.View;
import s3.g_2;

public class SideSheetBehavior<V extends View> {
    public int h = 5;
    public g_2 i;

    public void s(int state) {
        h = state;
    }
}
