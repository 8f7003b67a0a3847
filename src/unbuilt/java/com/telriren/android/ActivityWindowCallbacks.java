package com.telriren.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public final class ActivityWindowCallbacks extends LifecycleCallbacksBase {

    public final TouchEventTracker tracker;

    public ActivityWindowCallbacks(TouchEventTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * The create, start, resume and save events all pass the activity to the tracker, so one
     * activity is reported several times.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        tracker.onActivity(activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        tracker.onActivity(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        tracker.onActivity(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        tracker.onActivity(activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Holding the tracker's lock makes release and removal one step for other code that also
        // syncs on the tracker.
        synchronized (tracker) {
            try {
                if (activity != null) {
                    Window window = activity.getWindow();
                    // If releaseWindow throws, the throw is swallowed and the window stays in
                    // tracker.windows.
                    tracker.releaseWindow(window);
                    tracker.windows.remove(window);
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
