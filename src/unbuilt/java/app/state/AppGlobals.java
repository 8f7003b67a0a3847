package app.state;

import android.app.Application;

import app.core3.TaggedAdapter;
import app.support.Dispatcher;

/**
 * Holds process-wide static state only; being abstract, the class is never instantiated directly.
 */
public abstract class AppGlobals {
    public static boolean initialized;
    public static int retryCount;
    public static boolean debugEnabled;
    public static Application application;
    public static TaggedAdapter adapter;
    public static final Dispatcher DISPATCHER = new Dispatcher(22, false);
}
