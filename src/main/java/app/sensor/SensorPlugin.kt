package app.sensor

import android.os.SystemClock

/**
 * The sensor streams' owner: holds the offset that turns a sensor event's boot-time stamp into
 * wall-clock microseconds.
 */
class SensorPlugin {
    @JvmField
    val timestampOffset: Double =
        (System.currentTimeMillis() * 1000 - SystemClock.elapsedRealtimeNanos() / 1000).toDouble()
}
