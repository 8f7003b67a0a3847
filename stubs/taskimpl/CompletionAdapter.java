// Stand-in for Play Services tasks' await listeners (renamed taskimpl.CompletionAdapter): kind 1 counts the latch down on success, kind 0 on failure, on the given executor.
package taskimpl;

import java.util.concurrent.Executor;

import sync.Latch;

public final class CompletionAdapter {
    public final Executor executor;
    public final Latch latch;
    public final int kind;

    public CompletionAdapter(Executor executor, Latch latch, int kind) {
        this.executor = executor;
        this.latch = latch;
        this.kind = kind;
    }

    public void onComplete(TaskState task) {
        if (task.isSuccessful() == (kind == 1)) {
            executor.execute(latch.latch::countDown);
        }
    }
}
