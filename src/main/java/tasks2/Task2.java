/*
 * Abstract view of a task's outcome: success flag, result and exception.
 */
package tasks2;

public abstract class Task2 {

    public abstract Exception getException();

    public abstract Object getResult();

    public abstract boolean isSuccessful();
}
