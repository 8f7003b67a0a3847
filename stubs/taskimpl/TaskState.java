// Stand-in for Play Services' task implementation (renamed taskimpl.TaskState): completes once with a result or an exception and tells its listeners.
package taskimpl;

import java.util.ArrayList;

import tasks2.Task2;

public class TaskState extends Task2 {
    public final Object lock = new Object();
    public boolean complete;
    public Object result;
    public Exception exception;
    private final ArrayList<CompletionAdapter> listeners = new ArrayList<>();

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // The real task throws RuntimeExecutionException, a RuntimeException subclass, but
                // this stub throws a plain RuntimeException, so a catch of the subclass misses it.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public void addListener(CompletionAdapter listener) {
        synchronized (lock) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        listener.onComplete(this);
    }

    public void notifyListeners() {
        ArrayList<CompletionAdapter> copy;
        synchronized (lock) {
            copy = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (CompletionAdapter listener : copy) {
            listener.onComplete(this);
        }
    }
}
