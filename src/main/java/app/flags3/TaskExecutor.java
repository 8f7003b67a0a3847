package app.flags3;

/**
 * Task executor slot held by RuntimeFlags under its id; nothing in the tree runs it.
 */
public class TaskExecutor {
    public final int id;

    public TaskExecutor(int id) {
        this.id = id;
    }
}
