// Stand-in for a merged continuation of the Crashlytics worker (renamed work.RunnableAdapter): kind 21 runs its Runnable and answers a task done with null.
package work;

import com.google.android.gms.internal.measurement.l5_2;
import com.google.android.gms.tasks.Task;

public final class RunnableAdapter implements aj.a_2 {
    public final int kind;
    public final Runnable runnable;

    public RunnableAdapter(int kind, Runnable runnable) {
        this.kind = kind;
        this.runnable = runnable;
    }

    @Override
    public Object e(Task<?> task) {
        runnable.run();
        return l5_2.n(null);
    }
}
