/*
 * Keeps one process-wide registry of activities: a copy-on-write list whose last element counts as
 * the top activity, and a map keyed by activity class name. The static initializer builds the
 * single instance with both collections. Removing an activity takes it out of both.
 */
package app.identity;

import android.app.Activity;

import com.alrodor.identity.platform.IntlFaceBaseActivity;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This class is to hold running activities.
 */
public final class ActivityStack {

    public static final ActivityStack instance;

    public CopyOnWriteArrayList activityStack;
    public HashMap activityNames;

    static {
        ActivityStack stack = new ActivityStack();
        stack.activityStack = new CopyOnWriteArrayList<Activity>();
        stack.activityNames = new HashMap();
        instance = stack;
    }

    /**
     * Returns the most recently added element, or null when the list is empty or has been set to
     * null.
     */
    public Activity getTopActivity() {
        if (activityStack == null || activityStack.size() == 0) {
            return null;
        }
        return (Activity) activityStack.get(activityStack.size() - 1);
    }

    public void removeActivity(IntlFaceBaseActivity activity) {
        HashMap names = this.activityNames;
        if (activityStack.contains(activity)) {
            activityStack.remove(activity);
        }
        if (names.containsKey(activity.getClass().getName())) {
            names.remove(activity.getClass().getName());
        }
    }
}
