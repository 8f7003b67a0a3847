/*
 * Looks in the ActivityManager's list of processes in error state for a not-responding entry with
 * this process's uid. When one is found, it captures the main thread's stack as a JSON array of
 * frame strings and saves a crash report built from the entry's short message and that JSON. The
 * report is saved only if the JSON differs from lastStackTrace and j1_2.o accepts the main thread.
 * lastStackTrace keeps its value across calls. CrashShield can disable the whole check and
 * receives any throwable.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import com.appsflyer.internal.o_2
import com.google.crypto.tink.shaded.protobuf.j1_2
import crash.shield.CrashShield
import report.CrashReportBuilder
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrMonitor {

    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmField
    val reporter: o_2 = o_2(18)

    @JvmField
    val processUid = android.os.Process.myUid()

    @JvmField
    var lastStackTrace: String = ""

    @JvmStatic
    fun reportAnr(manager: ActivityManager) {
        if (CrashShield.isIgnored(AnrMonitor::class.java)) {
            return
        }
        try {
            // The ?. skips the loop entirely when the list is null.
            manager.processesInErrorState?.forEach { processInfo ->
                if (processInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    if (processInfo.uid == processUid) {
                        val mainThread = Looper.getMainLooper().thread
                        // Each frame becomes one string, and the whole array is serialized, so
                        // duplicate detection compares the full stack text exactly.
                        val stackTrace = mainThread.stackTrace.map { it.toString() }
                        val stackTraceJson = JSONArray().apply {
                            stackTrace.forEach { this.put(it) }
                        }.toString()
                        if (stackTraceJson != lastStackTrace && j1_2.o(mainThread)) {
                            lastStackTrace = stackTraceJson
                            CrashReportBuilder
                                .build(processInfo.shortMsg, stackTraceJson)
                                .save()
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            // Catches Throwable, not just Exception, so errors from the scan or from saving never
            // escape to the caller.
            CrashShield.reportCrash(t, AnrMonitor::class.java)
        }
    }

}
