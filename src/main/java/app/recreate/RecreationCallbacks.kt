/*
 * Lifecycle callbacks that hold the activity being watched and drop that reference once the same
 * instance is destroyed; every other callback does nothing.
 */
package app.recreate

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Watches the activity being recreated (TaskDispatcher kind 24) until it is relaunched. */
class RecreationCallbacks(var activity: Activity?) : Application.ActivityLifecycleCallbacks {
    /**
     * Starts null; none of these callbacks read or change it.
     */
    @JvmField
    var recreatingToken: Any? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Identity comparison, so another instance of the same activity class does not clear the
        // field.
        if (this.activity === activity) this.activity = null
    }
}
