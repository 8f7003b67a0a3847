package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The background executor game package work runs on. */
public final class BackgroundExecutor {
    public static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "game-package");
        t.setDaemon(true);
        return t;
    });

    private BackgroundExecutor() {
    }
}
