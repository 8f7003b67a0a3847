package app.gpslog

import android.content.Context
import android.os.Bundle
import app.dispatch5.DispatchingHandler
import kotlin.random.Random

/**
 * Forwards gps events to [DispatchingHandler], for a small random sample of
 * processes only.
 */
class GpsEventLogger(context: Context) {
    val logger: DispatchingHandler = DispatchingHandler(context, 22)

    fun logGpsEvent(bundle: Bundle?, name: String) {
        // Sampling is per process, so a process forwards either every matching event or none.
        if (enabled) {
            // The check is case-sensitive.
            if (name.contains("gps")) {
                logger.logEvent(bundle, name)
            }
        }
    }

    companion object {
        // Decided once per process: about one in ten thousand logs these events.
        val enabled =
            Random.nextDouble() <= 0.0001
    }
}
