/*
 * Writes the outcome of its TaskState only once: the first setResult or setException wins, and
 * later calls are ignored. Under the state's lock it stores the outcome, wakes threads waiting on
 * that lock, and calls notifyListeners while still holding the lock.
 */
package tasks2;

import taskimpl.TaskState;

public final class TaskCompleter {

    public final TaskState task = new TaskState();

    public void setException(Exception e) {
        TaskState task = this.task;
        synchronized (task.lock) {
            if (!task.complete) {
                task.complete = true;
                task.exception = e;
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }

    public void setResult(Object result) {
        TaskState task = this.task;
        synchronized (task.lock) {
            if (!task.complete) {
                task.complete = true;
                task.result = result;
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }
}
