// Stand-in for Sentry's modules loader (renamed io.sentry.internal.modules.f): a() loads the module list once.
package io.sentry.internal.modules;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class f {
    public volatile Map<String, String> modules;

    public void a() {
        if (modules == null) {
            modules = Collections.unmodifiableMap(new TreeMap<String, String>());
        }
    }
}
