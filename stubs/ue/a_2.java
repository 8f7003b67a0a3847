// Stand-in for the Facebook SDK's CrashShieldHandler (renamed ue.a_2): b tells whether a class is shut off; a reports a crash in a class and shuts it off.
package ue;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class a_2 {
    public static final Set<Class<?>> crashed = ConcurrentHashMap.newKeySet();

    private a_2() {}

    public static boolean b(Class<?> type) {
        return crashed.contains(type);
    }

    public static void a(Throwable throwable, Class<?> type) {
        crashed.add(type);
    }
}
