// Stand-in for the shrunk Material exposed-dropdown helper j_2: h its text view, s and m the popup state.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

public class j_2 {
    public AutoCompleteTextView h;
    public boolean m;
    public boolean iconChecked;

    public void s(boolean checked) {
        iconChecked = checked;
    }

    /** Toggles the dropdown popup. */
    public void t() {
        m = !m;
        s(m);
    }
}
