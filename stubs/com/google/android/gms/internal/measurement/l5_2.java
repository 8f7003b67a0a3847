// Stand-in for the shrunk Play Services class l5_2: G fits a trace-section name to Trace's 127-character limit.
package com.google.android.gms.internal.measurement;

public class l5_2 {
    public static String G(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
