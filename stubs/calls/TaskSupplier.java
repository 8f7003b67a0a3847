// Stand-in for a renamed Callable (calls.TaskSupplier) that supplies the next task.
package calls;

public interface TaskSupplier {
    Object call();
}
