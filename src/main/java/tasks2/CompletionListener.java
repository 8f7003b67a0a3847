/*
 * Single-method callback that receives a Task2 through onComplete.
 */
package tasks2;

public interface CompletionListener {

    void onComplete(Task2 task);
}
