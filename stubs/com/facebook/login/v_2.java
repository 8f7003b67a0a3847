// Stand-in for the Facebook SDK's login logger holder under an obfuscated name (v_2): b is the events logger (o = logEvent(params, name)).
package com.facebook.login;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class v_2 {
    public final Logger b = new Logger();

    public static class Logger {
        public final List<String> events = new ArrayList<>();
        public final List<Bundle> params = new ArrayList<>();

        public synchronized void o(Bundle parameters, String eventName) {
            events.add(eventName);
            params.add(parameters);
        }
    }
}
