// Stand-in for the shrunk Material date picker v_2: D the input mode (0 calendar, 1 text), O its toggle, Q the confirm button.
package com.google.android.material.datepicker;

import android.widget.Button;
import android.widget.ToggleButton;

public class v_2 {
    public Button Q;
    public ToggleButton O;
    public int D;
    public Selector selector = new Selector();
    public int shownMode = -1;

    /** The date selector: E tells whether a full selection was made. */
    public static class Selector {
        public Object selection;

        public boolean E() {
            return selection != null;
        }
    }

    public Selector l() {
        return selector;
    }

    /** Updates the toggle's description from its checked state. */
    public void p(ToggleButton toggle) {
        toggle.setContentDescription(toggle.isChecked() ? "text input" : "calendar");
    }

    /** Shows the pane of the current mode. */
    public void o() {
        shownMode = D;
    }
}
