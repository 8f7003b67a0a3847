// Stand-in for the Sud SDK's background executor (renamed threading.AppExecutors): a daemon thread pool for package work.
package threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors {
    public static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "background");
        t.setDaemon(true);
        return t;
    });

    private AppExecutors() {}
}
