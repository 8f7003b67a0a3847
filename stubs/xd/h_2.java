// Stand-in for a renamed Facebook SDK event flusher (xd.h_2): d records a flush for a reason.
package xd;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class h_2 {
    public static final List<n> flushes = new CopyOnWriteArrayList<>();

    private h_2() {}

    public static void d(n reason) {
        flushes.add(reason);
    }
}
