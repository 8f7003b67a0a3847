/*
 * Supplies report timestamps from a synced server time when one is set, falling back to the device
 * wall clock, and takes the client id from AppGlobals.
 */
package report.plugin

import android.os.SystemClock
import app.analytics.ReportEnvironment
import app.client.AppGlobals
import com.google.android.gms.internal.measurement.TimeSync

class ServerClock : ReportEnvironment {
    override fun getTimestamp(): Long {
        val serverTime = TimeSync.serverTime
        return if (serverTime == 0L) {
            System.currentTimeMillis()
        } else {
            // Example: serverTime 1,000,000 synced at elapsed 5,000, with elapsed now 8,000, gives
            // 1,003,000.
            SystemClock.elapsedRealtime() - TimeSync.syncElapsedRealtime + serverTime
        }
    }

    override fun getClientId(): String {
        return AppGlobals.client
    }
}
