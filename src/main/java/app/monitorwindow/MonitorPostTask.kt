package app.monitorwindow

/** Adds one line to the monitor window: kind 0 a request start, 1 its end. */
class MonitorPostTask(val window: MonitorWindow, val text: String, val kind: Int) : Runnable {
    override fun run() {
        window.lines.add((if (kind == 0) "-> " else "<- ") + text)
    }
}
