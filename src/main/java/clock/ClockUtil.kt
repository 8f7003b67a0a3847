package clock

import android.os.SystemClock

/**
 * Server-corrected clock: the last synced server time plus the monotonic time elapsed since the
 * sync. Until a server time is synced (serverTime 0) it gives the device wall clock.
 */
object ClockUtil {
    @JvmField
    @Volatile
    var serverTime: Long = 0L

    @JvmField
    @Volatile
    var syncElapsedRealtime: Long = 0L

    @JvmStatic
    fun currentTimeMillis(): Long {
        val server = serverTime
        return if (server == 0L) {
            System.currentTimeMillis()
        } else {
            SystemClock.elapsedRealtime() - syncElapsedRealtime + server
        }
    }
}
