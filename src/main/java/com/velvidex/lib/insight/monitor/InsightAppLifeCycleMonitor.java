/*
 * Tracks whether any Activity of the app is started, using a single count shared through static
 * fields that a lifecycle callback registered once per process keeps up to date. The listener is
 * told only when the count moves from 0 to 1 (visible) or from 1 to 0 (background), and
 * isInBackground reads the same count.
 */
package com.velvidex.lib.insight.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts started activities to tell whether the app is in the background, and tells the listener
 * when that changes.
 */
public class InsightAppLifeCycleMonitor {
    public interface AppVisibleListener {
        void OnAppVisibleChange(boolean isVisible);
    }

    /**
     * This counts activities between onStart and onStop.
     */
    private static int startedCount;
    /**
     * This guards against registering the callbacks twice, so later calls return without adding a
     * second set of callbacks.
     */
    private static boolean registered;
    private static AppVisibleListener sOnAppVisibleChange;

    public static synchronized void registerActivityLifecycle(Application application) {
        // A null application is ignored and leaves registered false, so a later call with a real
        // application still registers.
        if (registered || application == null) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                // Example: A starts (1, visible), B starts (2), A stops (1), B stops (0,
                // background). Android starts the new Activity before stopping the old one, so
                // moving between screens does not reach 0.
                if (startedCount == 1) {
                    notifyChange(true);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // This keeps the count from going below 0, for example when an Activity that
                // started before registration is stopped.
                if (startedCount > 0) {
                    startedCount--;
                    if (startedCount == 0) {
                        notifyChange(false);
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void notifyChange(boolean isVisible) {
        // The listener is read once into a local, so a concurrent change between the null check
        // and the call cannot make it null.
        AppVisibleListener l = sOnAppVisibleChange;
        if (l != null) {
            l.OnAppVisibleChange(isVisible);
        }
    }

    public static void setsOnAppVisibleChange(AppVisibleListener listener) {
        sOnAppVisibleChange = listener;
    }

    /**
     * This is also true before registration, while the count is still 0.
     */
    public static boolean isInBackground() {
        return startedCount == 0;
    }
}
