// Stand-in for a renamed library owner of a Handler (host.HandlerHost): the handler its pending tasks are posted on.
package host;

import android.os.Handler;

public class HandlerHost {
    public final Handler handler;

    public HandlerHost(Handler handler) {
        this.handler = handler;
    }
}
