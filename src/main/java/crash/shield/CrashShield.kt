/*
 * Marks objects tied to a crash and answers whether an object is marked, so callers can skip it.
 * Marking and reporting happen only while enabled is true. Markers are held weakly and vanish once
 * their object is garbage collected.
 */
package crash.shield

import app.analytics.AutoEventConfig
import crash.logger.CrashLogger
import crash.report.CrashReportBuilder
import crash.report.type.CrashReportType
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
    private val ignoredObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun reportCrash(throwable: Throwable?, remarkObject: Any) {
        if (!enabled) {
            return
        }

        // The object is marked even when analytics are off; only the log and the saved report
        // depend on AutoEventConfig.
        ignoredObjects.add(remarkObject)

        if (AutoEventConfig.isEnabled()) {
            CrashLogger.record(throwable)
            CrashReportBuilder.build(throwable, CrashReportType.CrashShield).save()
        }
    }

    @JvmStatic
    fun isIgnored(crashSortObject: Any): Boolean {
        return ignoredObjects.contains(crashSortObject)
    }

    /** The same checks under the names the model loader uses. */
    @JvmStatic
    fun isCrashing(crashSortObject: Any): Boolean = isIgnored(crashSortObject)

    @JvmStatic
    fun handle(throwable: Throwable?, remarkObject: Any) = reportCrash(throwable, remarkObject)
}
