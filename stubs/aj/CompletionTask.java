// Stand-in for Play Services' Task implementation (renamed aj.CompletionTask; field canceled = isCanceled): a task completed once with a result, an exception or a cancel.
package aj;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;

public class CompletionTask<T> extends Task<T> {
    public boolean canceled;
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();

    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public synchronized boolean i() {
        return canceled;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized T getResult() {
        // Every unsuccessful state here, including not yet complete and canceled, throws
        // IllegalStateException, whereas Play Services throws CancellationException or wraps the
        // failure in RuntimeExecutionException.
        if (!isSuccessful()) {
            throw new IllegalStateException("Task did not succeed", exception);
        }
        return result;
    }

    /** The result; a failure of the given type is thrown as it is. */
    public synchronized <X extends Throwable> T getResult(Class<X> type) throws X {
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        return getResult();
    }

    public CompletionTask<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        boolean now;
        synchronized (this) {
            now = complete;
            if (!now) {
                listeners.add(listener);
            }
        }
        // The listener runs at once on the calling thread, unlike Play Services, which posts it to
        // the main thread.
        if (now) {
            listener.onComplete(this);
        }
        return this;
    }

    public void setResult(T value) {
        // A second completion is not refused and fires again, whereas Play Services throws.
        synchronized (this) {
            result = value;
            complete = true;
        }
        fire();
    }

    public void setException(Exception e) {
        synchronized (this) {
            exception = e;
            complete = true;
        }
        fire();
    }

    public void cancel() {
        synchronized (this) {
            canceled = true;
            complete = true;
        }
        fire();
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

    /** continueWithTask: the next task follows the task the continuation returns. */
    @Override
    public Task g(java.util.concurrent.Executor executor, aj.a_2 continuation) {
        return then(executor, continuation, true);
    }

    /** continueWith: the next task ends with what the continuation returns. */
    @Override
    public Task f(java.util.concurrent.Executor executor, aj.a_2 continuation) {
        return then(executor, continuation, false);
    }

    private Task then(java.util.concurrent.Executor executor, aj.a_2 continuation, boolean chained) {
        CompletionTask<Object> next = new CompletionTask<>();
        addOnCompleteListener(done -> executor.execute(() -> {
            try {
                Object value = continuation.e(done);
                if (!chained) {
                    next.setResult(value);
                } else if (value instanceof CompletionTask) {
                    ((CompletionTask<Object>) value).addOnCompleteListener(inner -> copyTo((CompletionTask<Object>) inner, next));
                } else {
                    next.setException(new NullPointerException("Continuation returned null"));
                }
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next;
    }

    private static void copyTo(CompletionTask<Object> from, CompletionTask<Object> to) {
        if (from.canceled) {
            to.cancel();
        } else if (from.getException() != null) {
            to.setException(from.getException());
        } else {
            to.setResult(from.getResult());
        }
    }
}
