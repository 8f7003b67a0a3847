// Stand-in for the Sud game SDK's HTTP executors (obfuscated SDK internals): one background thread.
package http;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class HttpExecutors {
    public static final Executor executor = Executors.newSingleThreadExecutor();
}
