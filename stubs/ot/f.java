// Stand-in for Sentry's HintUtils (renamed ot.f): l makes a hint carrying a marker.
package ot;

import io.sentry.f0_2;

public final class f {
    private f() {}

    public static f0_2 l(Object marker) {
        f0_2 hint = new f0_2();
        hint.b("sentry:typeCheckHint", marker);
        return hint;
    }
}
