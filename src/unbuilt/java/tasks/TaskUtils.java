/*
 * Combines two Play Services tasks into one CompletionTask. combineTasks registers a single
 * TaskListener on both tasks through the shared BACKGROUND_EXECUTOR. That listener holds the
 * completion source, a fresh AtomicBoolean set to false and the Dispatcher, and the source's task
 * is returned to the caller.
 */
package tasks;

import com.google.android.gms.tasks.Task;

import completion.CompletionSource;
import completion.CompletionTask;

import dialog.DialogListener;

import app.support.Dispatcher;

import executor.ConnectionCallback;

import java.util.concurrent.atomic.AtomicBoolean;

import app.dispatch2.TaskListener;

public abstract class TaskUtils {

  public static final ConnectionCallback
      BACKGROUND_EXECUTOR = new ConnectionCallback(1);

  public static CompletionTask combineTasks(Task task1, Task task2) {
    Dispatcher bundle = (new Dispatcher(3));
    CompletionSource taskCompletionSource = new CompletionSource((DialogListener) bundle.payload);
    // The same listener instance, with one flag and one source, is used for both tasks, so both
    // registrations share that state.
    TaskListener combinedTaskListener = new TaskListener(taskCompletionSource,
        new AtomicBoolean(false), bundle, 10);
    ConnectionCallback executor = TaskUtils.BACKGROUND_EXECUTOR;

    task1.g(executor, combinedTaskListener);
    task2.g(executor, combinedTaskListener);

    return taskCompletionSource.task;
  }

}
