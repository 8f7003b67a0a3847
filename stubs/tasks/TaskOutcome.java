// Stand-in for a renamed Play Services task result type (tasks.TaskOutcome), only type-checked.
package tasks;

public class TaskOutcome {
}
