// Stand-in for Material's date-text-input watcher under an obfuscated name (h_2): a = the text field, c = the date format; a() = onValidDateCheck done.
package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;
import java.text.DateFormat;

public class h_2 {
    public final TextInputLayout a;
    public final DateFormat c;
    public int invalidChecks;

    public h_2(TextInputLayout a, DateFormat c) {
        this.a = a;
        this.c = c;
    }

    public void a() {
        invalidChecks++;
    }
}
