// Stand-in for a renamed merged function (androidx.fragment.app.n, chosen by kind): kind 5 swaps the window manager's views list for a copy that the replay recorder owns (its spy).
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class n {
    public final int kind;
    public final Object target;

    public n(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public Object invoke(Object value) {
        if (kind == 5 && value instanceof List) {
            ArrayList<Object> copy = new ArrayList<>((List<?>) value);
            if (target instanceof io.sentry.android.replay.s_2) {
                ((io.sentry.android.replay.s_2) target).a.set(true);
            }
            return copy;
        }
        return value;
    }
}
