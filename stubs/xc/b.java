// Stand-in for a renamed settable future (xc.b): f fails it with an exception; e makes a timeout exception.
package xc;

import java.util.concurrent.TimeoutException;

public class b {
    public volatile Exception failure;

    public static Exception e(String message) {
        return new TimeoutException(message);
    }

    public synchronized boolean f(Exception exception) {
        if (failure != null) {
            return false;
        }
        failure = exception;
        return true;
    }
}
