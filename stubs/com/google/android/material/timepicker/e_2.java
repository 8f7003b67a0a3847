// Stand-in for the shrunk Material time-picker class e_2: e counts the refreshes asked for.
package com.google.android.material.timepicker;

public class e_2 {
    public int refreshes;

    public void e() {
        refreshes++;
    }
}
