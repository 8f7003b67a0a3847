package securitymonitor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import securityconfig.SecurityConfig
import securitythreat.ThreatEvent
import securitythreat.ThreatType
import java.util.ArrayDeque
import java.util.EnumSet

/**
 * Checks the device on activity callbacks (created, resumed) for the threats the config enables.
 * Once threshold findings fall within intervalMillis, it hands a ThreatEvent to the callback and,
 * when any found threat's policy is block, finishes the activity. Exempt activities are never
 * checked; threat types in the allow list are never acted on.
 */
class SecurityMonitor(val application: Application, val config: SecurityConfig) :
    Application.ActivityLifecycleCallbacks {

    /** (activity, event, trigger, report parameters); set by the Application. */
    var callback: ((Activity, ThreatEvent, String?, Map<String, Any>) -> Unit)? = null

    /** The device checks; a test may put its own in. */
    var detector: ThreatDetector = DeviceThreatDetector(application)

    /** The last event handed to the callback, or null. */
    @Volatile
    var lastEvent: ThreatEvent? = null
        private set

    /** Uptime of the findings still inside the interval. */
    private val findings = ArrayDeque<Long>()

    fun check(activity: Activity, trigger: String): ThreatEvent? {
        val activityName = activity.javaClass.name
        if (config.exemptActivities.contains(activityName)) {
            return null
        }
        val found = EnumSet.noneOf(ThreatType::class.java)
        for (type in detector.detect(activity, config)) {
            if (config.isEnabled(type) && !config.allowList.contains(type.name)) {
                found.add(type)
            }
        }
        if (found.isEmpty()) {
            return null
        }
        val now = SystemClock.uptimeMillis()
        synchronized(findings) {
            findings.addLast(now)
            while (findings.isNotEmpty() && now - findings.first >= config.intervalMillis) {
                findings.removeFirst()
            }
            if (findings.size < config.threshold) {
                Log.i(TAG, "$found on $activityName: ${findings.size} of ${config.threshold} findings")
                return null
            }
            findings.clear()
        }
        val blocking = found.filterTo(EnumSet.noneOf(ThreatType::class.java)) { config.policies[it]?.isBlock == true }
        val event = ThreatEvent(found, blocking, activityName, System.currentTimeMillis())
        lastEvent = event
        val params = HashMap<String, Any>(config.extras)
        params["threats"] = found.joinToString(",")
        params["activity"] = activityName
        params["trigger"] = trigger
        params["policy"] = if (event.shouldBlock()) "block" else "report"
        Log.w(TAG, "threat found: $event")
        callback?.invoke(activity, event, trigger, params)
        if (event.shouldBlock() && !activity.isFinishing) {
            activity.finish()
        }
        return event
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        check(activity, "onActivityCreated")
    }

    override fun onActivityResumed(activity: Activity) {
        check(activity, "onActivityResumed")
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private const val TAG = "GlobalSecurityMonitor"

        /** The one monitor of the process, registered by the Application. */
        @JvmStatic
        var instance: SecurityMonitor? = null
    }
}
