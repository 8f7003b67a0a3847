package monitor

/** Delivers one report to the network monitor; kind 1 is a failed call. */
class CallReportTask(val dispatcher: ZTNetworkMonitor.MonitorDispatcher, val event: NetworkCallInfo, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) dispatcher.failed.add(event)
    }
}
