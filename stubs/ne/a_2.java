// Stand-in for the Facebook SDK's view listener attacher (renamed ne.a_2): b records each view it is given, with its root and screen.
package ne;

import android.view.View;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class a_2 {
    public static final List<Object[]> attached = new CopyOnWriteArrayList<>();

    private a_2() {}

    public static void b(View view, View rootView, String activityName) {
        attached.add(new Object[] {view, rootView, activityName});
    }
}
