/*
 * Blocking and background helpers for TaskState tasks. callAsync runs a callable on the shared
 * pool and returns its TaskState, and await blocks a non-main thread until the task has an
 * outcome. A failed task surfaces as an ExecutionException wrapping its exception, thrown without
 * being declared.
 */
package tasks2;

import app.task2.SwitchTaskRunner;
import sync.Latch;
import taskimpl.CompletionAdapter;
import taskimpl.TaskState;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public abstract class Tasks {

    /**
     * Must run off the main looper. A finished task returns at once. Otherwise two
     * CompletionAdapter listeners, with codes 1 and 0, share a one-count Latch on mainExecutor,
     * and the thread waits on it. task must be a TaskState or the cast throws ClassCastException.
     * Every throwable, including an InterruptedException from the wait, is rethrown unchanged.
     */
    public static Object await(Task2 task) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException(
                        "await must not be called on the UI thread");
            }

            var task2 = (TaskState) task;

            var bl = false;
            synchronized (task2.lock) {
                bl = task2.complete;
            }
            if (bl) {
                if (!task.isSuccessful())
                    throw new ExecutionException(task.getException());
                return task.getResult();
            }

            Latch senderThread = new Latch(1);

            task2.addListener(
                    new CompletionAdapter(
                            TaskExecutors.INSTANCE.mainExecutor,
                            senderThread, 1
                    ));

            task2.addListener(
                    new CompletionAdapter(
                            TaskExecutors.INSTANCE.mainExecutor,
                            senderThread, 0
                    ));

            senderThread.latch.await();

            if (!task.isSuccessful())
                throw new ExecutionException(task.getException());
            return task.getResult();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The completer is created before submitting, so a rejected submission still fails the
     * returned task with that exception. The TaskState is returned without waiting for the
     * callable.
     */
    public static TaskState callAsync(Callable callable22) {
        var runnable2 = new TaskCompleter();
        try {
            var runnable3 = new SwitchTaskRunner(26, runnable2, callable22, false);
            TaskExecutors.INSTANCE.executor.execute(runnable3);
        } catch (Exception e) {
            runnable2.setException(e);
        }

        return runnable2.task;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so any Throwable passes through. The RuntimeException
        // return type only lets callers write throw sneakyThrow(x).
        throw (T) thrown;
    }
}
