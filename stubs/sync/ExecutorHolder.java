// Stand-in for Play Services tasks' immediate executor (renamed sync.ExecutorHolder): runs each command on the calling thread.
package sync;

import java.util.concurrent.Executor;

public final class ExecutorHolder implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
