package scheduling;

import java.util.ArrayList;

/**
 * Holds runnables until it is ready; the task that readies it runs them in order.
 */
public final class Scheduler {
    public boolean ready;
    public final ArrayList<Runnable> pending = new ArrayList<>();
}
