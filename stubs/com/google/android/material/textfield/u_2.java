// Stand-in for the shrunk Material password-toggle end icon u_2: f its edit text, p refreshes the icon.
package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

public class u_2 {
    public EditText f;
    public boolean iconChecked;

    /** The icon shows checked while the text is visible. */
    public void p() {
        iconChecked = f != null && !(f.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
