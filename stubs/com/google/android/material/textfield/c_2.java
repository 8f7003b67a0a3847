// Stand-in for the shrunk Material dropdown controller c_2: s sets whether the popup shows.
package com.google.android.material.textfield;

public class c_2 {
    public boolean popupShowing;

    public void s(boolean showing) {
        popupShowing = showing;
    }
}
