/*
 * Each lifecycle callback switches on the constructor's mode and writes static state held by
 * ParcelReader, AppGlobals, BaseApp.gStack or RuntimeFlags. Modes 1 and default count started
 * activities and treat only the change between zero and one as a foreground or background
 * transition. The counts rely on each start being matched by a later stop. A stop caused by a
 * configuration change is recorded and suppresses the background transition, and the next start
 * then skips the foreground one.
 */
package app.lifecycle;

import app.task.StartupTask;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dalvenix.core.app.BaseApp;
import com.tencent.mars.BaseEvent;

import com.dalvenix.core.log.L;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.dalvenix.core.service.ServiceCenter;

import app.parcel.ParcelReader;

import app.core3.TaggedAdapter;

import com.dalvenix.core.app.ActivityStack;
import app.lifecycle3.RuntimeFlags;

import app.state.AppGlobals;

import app.event.EventBus;

/**
 * Activity lifecycle callbacks whose behaviour depends on the mode:
 * mode 0 tracks the resumed activity for {@link ParcelReader},
 * mode 1 tracks foreground/background state in {@link AppGlobals},
 * any other mode maintains the activity stack of {@link BaseApp}.
 */
public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
	/**
	 * Fixed at construction; every callback branches on it, so one instance does only one of the
	 * three jobs.
	 */
	private final int mode;

	public ActivityLifecycleListener(int mode) {
		this.mode = mode;
	}

	private final void onCreateBefore(Activity activity, Bundle bundle) {
	}

	private final void onCreateAfter(Activity activity, Bundle bundle) {
	}

	private final void onStartBefore(Activity activity) {
	}

	private final void onStartAfter(Activity activity) {
	}

	private final void onResumeBefore(Activity activity) {
	}

	private final void onResumeAfter(Activity activity) {
	}

	private final void onPauseBefore(Activity activity, Bundle bundle) {
	}

	private final void onPauseAfter(Activity activity, Bundle bundle) {
	}

	private final void onStopBefore(Activity activity, Bundle bundle) {
	}

	private final void onDestroyBefore(Activity activity) {
	}

	private final void onDestroyAfter(Activity activity) {
	}

	@Override
	public final void onActivityCreated(Activity activity, Bundle bundle) {
		switch(this.mode) {
		case 0:
		case 1:
			break;
		default: {
			List activities = BaseApp.gStack.activityRefs;
			if (activity != null) {
				// Move the activity to the top of the stack
				Iterator iterator = activities.iterator();
				while (iterator.hasNext()) {
					Reference reference = (WeakReference) iterator.next();
					Activity existing = (Activity) reference.get();
					if (existing != null && existing == activity) {
						// Removing through the list is followed at once by break, so the iterator
						// is never advanced after the list changes.
						activities.remove(reference);
						break;
					}
				}
				// The newest activity goes at the end; an earlier entry for the same activity was
				// removed above.
				activities.add(new WeakReference(activity));
			}
			L.info("AppLifeCycleHelper", "created: %s", activity.getLocalClassName());
			break;
		}
		}
	}

	@Override
	public final void onActivityDestroyed(Activity activity) {
		switch(this.mode) {
		case 0:
		case 1:
			break;
		default: {
			ActivityStack gStack = BaseApp.gStack;
			if (activity != null) {
				// Drop the destroyed activity and any cleared references
				Iterator iterator = gStack.activityRefs.iterator();
				while (iterator.hasNext()) {
					Activity existing = (Activity) ((WeakReference) iterator.next()).get();
					// Live references to other activities are kept; matching and cleared entries
					// reach iterator.remove, which lets the loop go on and drop every such entry,
					// not only the first.
					if (existing != null && existing != activity) {
						continue;
					}
					iterator.remove();
				}
			}
			L.info("AppLifeCycleHelper", "destroyed: %s", activity.getLocalClassName());
			break;
		}
		}
	}

	@Override
	public final void onActivityPaused(Activity activity) {
		switch(this.mode) {
		case 0: {
			Reference current = ParcelReader.currentActivity;
			// The stored reference is dropped on any pause while its referent is live, without
			// comparing it to the paused activity; a reference already cleared by the collector
			// stays in place.
			if (current != null && (Activity) current.get() != null) {
				ParcelReader.currentActivity.clear();
				ParcelReader.currentActivity = null;
			}
			return;
		}
		case 1:
			break;
		default: {
			L.info("AppLifeCycleHelper", "paused: %s", activity.getLocalClassName());
			ActivityStack gStack = BaseApp.gStack;
			Reference resumed = gStack.topActivityRef;
			// The top reference is cleared only when it is the paused activity and that activity
			// is not finishing.
			if (resumed != null && resumed.get() != null && !((Activity) resumed.get()).isFinishing()
					&& gStack.topActivityRef.get() == activity) {
				gStack.topActivityRef.clear();
				gStack.topActivityRef = null;
			}
			break;
		}
		}
	}

	@Override
	public final void onActivityResumed(Activity activity) {
		switch(this.mode) {
		case 0:
			// Each resume replaces the reference, and being weak it does not keep the activity
			// alive.
			ParcelReader.currentActivity = new WeakReference<>(activity);
			return;
		case 1:
			break;
		default: {
			L.info("AppLifeCycleHelper", "resumed: %s", activity.getLocalClassName());
			ActivityStack gStack = BaseApp.gStack;
			gStack.topActivityRef = new WeakReference<>(activity);
			break;
		}
		}
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
	}

	@Override
	public final void onActivityStarted(Activity activity) {
		switch(this.mode) {
		case 0:
			break;
		case 1:
			// Pre-increment makes only 0 to 1 a foreground change: a second activity starting (1
			// to 2) does nothing, and a start after a configuration-change stop is skipped.
			if (++AppGlobals.startedCount == 1 && !AppGlobals.changingConfigurations) {
				AppGlobals.inBackground = false;
				TaggedAdapter listener = AppGlobals.listener;
				if (listener != null) {
					listener.setBackground(false);
				}
			}
			break;
		default:
			// This gStack count is separate from RuntimeFlags.startedCount; only the latter drives
			// the foreground work below.
			BaseApp.gStack.startedCount++;
			if (++RuntimeFlags.startedCount == 1 && !RuntimeFlags.changingConfigurations) {
				L.info("AppLifeCycleHelper", "onForeground");
				RuntimeFlags.inBackground = false;
				BaseEvent.onForegroundEvent(true);
				ServiceCenter.instance().getHandler().post(new StartupTask(7));
				// Observers are dispatched after inBackground is set to false, so they read the
				// new state.
				EventBus.dispatch(RuntimeFlags.observers);
			}
			return;
		}
	}

	@Override
	public final void onActivityStopped(Activity activity) {
		switch(this.mode) {
		case 0:
			break;
		case 1: {
			// The configuration flag is stored before the count check, so the recreated activity's
			// onActivityStarted can read it.
			boolean changing = AppGlobals.changingConfigurations = activity.isChangingConfigurations();
			// With <= 0, an extra stop taking the count from 0 to -1 still triggers the change and
			// is reset to 0.
			if (--AppGlobals.startedCount <= 0 && !changing) {
				AppGlobals.startedCount = 0;
				AppGlobals.inBackground = true;
				TaggedAdapter listener = AppGlobals.listener;
				if (listener != null) {
					listener.setBackground(true);
				}
			}
			break;
		}
		default: {
			ActivityStack gStack = BaseApp.gStack;
			int started = gStack.startedCount;
			// The gStack count is floored at zero by skipping the decrement when it is already 0.
			if (started > 0) {
				gStack.startedCount = started - 1;
			}
			boolean changing = RuntimeFlags.changingConfigurations = activity.isChangingConfigurations();
			// Only an exact drop to 0 fires, and this counter is not reset here, unlike the mode-1
			// branch.
			if (--RuntimeFlags.startedCount == 0 && !changing) {
				L.info("AppLifeCycleHelper", "onBackground");
				RuntimeFlags.inBackground = true;
				BaseEvent.onForegroundEvent(false);
				ServiceCenter.instance().getHandler().post(new StartupTask(8));
				// Observers run after inBackground is set to true.
				EventBus.dispatch(RuntimeFlags.observers);
			}
			return;
		}
		}
	}
}
