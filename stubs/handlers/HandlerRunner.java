// Stand-in for a renamed executor over a handler (handlers.HandlerRunner, chosen by kind): posts each task to its handler.
package handlers;

import android.os.Handler;
import java.util.concurrent.Executor;

public class HandlerRunner implements Executor {
    public final int kind;
    public final Handler handler;

    public HandlerRunner(int kind, Handler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
