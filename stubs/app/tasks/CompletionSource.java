// Stand-in for Play Services' TaskCompletionSource (renamed app.tasks.CompletionSource): completes its task once.
package app.tasks;

import aj.CompletionTask;

public final class CompletionSource {
    public final CompletionTask task = new CompletionTask();
    private boolean done;

    public synchronized boolean trySetResult(Object value) {
        if (done) {
            return false;
        }
        done = true;
        task.setResult(value);
        return true;
    }

    public synchronized boolean trySetException(Exception e) {
        if (done) {
            return false;
        }
        done = true;
        task.setException(e);
        return true;
    }
}
