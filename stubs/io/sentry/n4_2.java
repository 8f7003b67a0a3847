// Stand-in for Sentry's SentryIntegrationPackageStorage (obfuscated io.sentry.n4_2): packages by name; b(logger) checks they share one version.
package io.sentry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class n4_2 {
    private static final n4_2 INSTANCE = new n4_2();
    public final Map<String, String> packages = new ConcurrentHashMap<>();

    public static n4_2 c() {
        return INSTANCE;
    }

    public void a(String name, String version) {
        packages.put(name, version);
    }

    /** Whether every registered package has the same version; a mismatch is logged. */
    public boolean b(ILogger logger) {
        String first = null;
        for (Map.Entry<String, String> entry : packages.entrySet()) {
            if (first == null) {
                first = entry.getValue();
            } else if (!first.equals(entry.getValue())) {
                if (logger != null) {
                    logger.j(p4_2.ERROR, "The Sentry SDK has been configured with mixed versions: " + packages);
                }
                return true;
            }
        }
        return false;
    }
}
