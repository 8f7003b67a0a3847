// Stand-in for Play Services' Continuation (renamed tasks.TaskContinuation): the result that follows a completed task.
package tasks;

import com.google.android.gms.tasks.Task;

public interface TaskContinuation {
    Object continueWith(Task<?> task);
}
