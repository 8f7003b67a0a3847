package monitor

import java.util.concurrent.CopyOnWriteArrayList

/** The network monitor: reports are posted to the dispatcher's handler [MonitorDispatcher.c]. */
object ZTNetworkMonitor {
    @JvmField
    val dispatcher = MonitorDispatcher()

    class MonitorDispatcher {
        /** The handler reports run on; while null, nothing is reported. */
        @Volatile
        @JvmField
        var c: Any? = null

        @JvmField
        val failed = CopyOnWriteArrayList<NetworkCallInfo>()
    }
}
