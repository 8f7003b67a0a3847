// Stand-in for the shrunk Material dropdown controller c_2: s sets whether the popup shows.
package com.google.android.material.textfield;

import android.widget.EditText;

public class c_2 {
    public boolean popupShowing;
    public EditText i;
    public boolean iconVisible;

    public void s(boolean showing) {
        popupShowing = showing;
    }

    /** Clear-text end icon: shows the icon only while the text is not empty. */
    public void p() {
        iconVisible = i != null && i.getText() != null && i.getText().length() > 0;
    }
}
