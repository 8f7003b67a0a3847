package app.state;

import android.app.Application;

import app.core3.TaggedAdapter;

/**
 * Holds process-wide static state only; being abstract, the class is never instantiated directly.
 */
public abstract class AppGlobals {
    public static boolean initialized;
    public static int retryCount;
    public static boolean debugEnabled;
    public static Application application;
    public static TaggedAdapter adapter;
    /** Activities started and not yet stopped, as the heartbeat's lifecycle listener counts them. */
    public static int startedCount;
    public static boolean changingConfigurations;
    public static boolean inBackground;
    public static TaggedAdapter listener;
}
