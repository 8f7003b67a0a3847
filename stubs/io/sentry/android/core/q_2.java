// Stand-in for Sentry's io.sentry.android.core.AndroidLogger (obfuscated name q_2; the int is the lowest android.util.Log priority it prints).
package io.sentry.android.core;

import android.util.Log;

public class q_2 {
    private final int minPriority;

    public q_2(int minPriority) {
        this.minPriority = minPriority;
    }

    void log(int priority, String message) {
        if (priority >= minPriority) {
            Log.println(priority, "Sentry", message);
        }
    }
}
