// Stand-in for the Facebook SDK's view-text attacher task (renamed ne.e_2): a the activity it reads.
package ne;

import android.app.Activity;
import java.lang.ref.WeakReference;

public class e_2 {
    public final WeakReference<Activity> a;

    public e_2(Activity activity) {
        this.a = new WeakReference<>(activity);
    }
}
