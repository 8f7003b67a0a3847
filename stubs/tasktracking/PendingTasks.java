// Stand-in for a renamed tracker of pending task sources (tasktracking.PendingTasks).
package tasktracking;

import java.util.HashSet;
import java.util.Set;

public class PendingTasks {
    public final Object lock = new Object();
    public final Set<Object> pending = new HashSet<>();
}
