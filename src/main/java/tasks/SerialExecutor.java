/*
 * Feeds work to an ExecutorService in a chain of tasks. enqueue builds each new task with g on the
 * current tail and stores it as the new tail, so each call starts from the task the previous call
 * stored. execute skips the chain and hands the runnable straight to the delegate.
 */
package tasks;

import com.google.android.gms.internal.measurement.l5_2;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import work.RunnableAdapter;

public final class SerialExecutor implements Executor {

  // synchronized-assignment lock
  public final Object lock = new Object();

  public final ExecutorService delegate;

  // last task of the serial chain
  public Task tail;

  /**
   * The tail starts from the task returned by l5_2.n(null), so the first enqueue has something to
   * build on.
   */
  public SerialExecutor(ExecutorService delegate) {
    this.tail = l5_2.n(null);
    this.delegate = delegate;
  }

  public final Task enqueue(final Runnable runnable) {
    Task task;
    // synchronized-assignment lock
    synchronized (this.lock) {
      // Reading and replacing the tail under one lock stops two concurrent calls from building on
      // the same tail.
      task = this.tail
          // chain tasks
          .g(this.delegate, new RunnableAdapter(21, runnable));

      // append task
      this.tail = task;
    }

    return task;
  }

  @Override
  public final void execute(Runnable runnable) {
    this.delegate.execute(runnable);
  }

}
