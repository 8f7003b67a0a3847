// Stand-in for the Facebook SDK's FacebookSdk (obfuscated wd.o_2: h = isLoggingBehaviorEnabled).
package wd;

import app.analytics.a0_2;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class o_2 {
    private static final Set<a0_2> enabled = Collections.synchronizedSet(new HashSet<>());

    private o_2() {}

    public static boolean h(a0_2 behavior) {
        return enabled.contains(behavior);
    }
}
