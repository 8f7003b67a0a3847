// Stand-in for vivo's identifier SDK statistics (obfuscated ny.a_2): call counters and the id text of one kind.
package ny;

import android.content.Context;

public class a_2 {
    public static int l, m, n, o, p, q, r, s, t, u, v, w;
    public static Helper k;

    public static String b(a_2 target, int calls, int successes, int failures, int empties) {
        return calls + "," + successes + "," + failures + "," + empties;
    }

    public static class Helper {
        public final Context a;

        public Helper(Context a) {
            this.a = a;
        }
    }
}
