// Stand-in for Play Services' com.google.android.gms.tasks.Task implementation (obfuscated aj.q_2; field d = canceled).
package aj;

import java.util.ArrayList;
import java.util.List;

public class q_2<T> {
    /** Called once the task is complete (succeeded, failed or canceled). */
    public interface OnCompleteListener<T> {
        void onComplete(q_2<T> task);
    }

    /** isCanceled. */
    public boolean d;
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && !d && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** The result; throws as the real Task does when the task did not succeed. */
    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        // A canceled task throws IllegalStateException in this stub, unlike Play Services, which
        // throws CancellationException.
        if (d) {
            throw new IllegalStateException("Task was canceled");
        }
        if (exception != null) {
            // Failure is wrapped in a plain RuntimeException here, where Play Services throws
            // RuntimeExecutionException.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public q_2<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        boolean now;
        synchronized (this) {
            now = complete;
            if (!now) {
                listeners.add(listener);
            }
        }
        if (now) {
            // Listeners run inline on the calling thread in this stub, while Play Services runs
            // them on the main thread by default.
            listener.onComplete(this);
        }
        return this;
    }

    public boolean setResult(T value) {
        synchronized (this) {
            if (complete) return false;
            result = value;
            complete = true;
        }
        fire();
        return true;
    }

    public boolean setException(Exception e) {
        synchronized (this) {
            if (complete) return false;
            exception = e;
            complete = true;
        }
        fire();
        return true;
    }

    public boolean cancel() {
        synchronized (this) {
            if (complete) return false;
            d = true;
            complete = true;
        }
        fire();
        return true;
    }

    private void fire() {
        List<OnCompleteListener<T>> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<T> l : copy) {
            l.onComplete(this);
        }
    }
}
