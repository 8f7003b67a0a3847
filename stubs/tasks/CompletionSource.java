// Stand-in for Play Services' TaskCompletionSource (renamed tasks.CompletionSource): completes once with a result or an exception.
package tasks;

public class CompletionSource<T> {
    public boolean complete;
    public T result;
    public Exception exception;

    public synchronized void setResult(T value) {
        if (complete) throw new IllegalStateException("Task is already complete");
        result = value;
        complete = true;
    }

    public synchronized void setException(Exception e) {
        if (complete) throw new IllegalStateException("Task is already complete");
        exception = e;
        complete = true;
    }
}
