/*
 * Performs one step for an HttpFunction, chosen by type. Type 0 calls onStart, and type 1 only
 * casts each registered listener to HttpMonitorListener. Type 2 stamps startTime and posts a
 * monitor text for the function through MonitorWindow.holder with 0, and every other type posts
 * with 1. Each step iterates HttpFunctionListeners.listeners, so with no listeners, steps 1, 2 and
 * others do nothing.
 */
package app.http2

import android.os.Handler
import app.httpmonitor.HttpMonitorListener
import app.httpmonitor.HttpMonitorText
import app.listeners.HttpFunctionListeners
import app.monitorwindow.MonitorPostTask
import app.monitorwindow.MonitorWindow

/**
 * Runs one step for [function]: type 0 calls [HttpFunction.onStart], the other
 * types report the function to the registered HTTP monitors.
 */
class HttpFunctionTask(val function: HttpFunction, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                function.onStart()
            }

            1 -> {
                // The cast throws ClassCastException for any listener that is not an
                // HttpMonitorListener, which ends the loop.
                for (listener in HttpFunctionListeners.listeners) {
                    // Monitors take no action on this step.
                    listener as HttpMonitorListener
                }
            }

            2 -> {
                for (listener in HttpFunctionListeners.listeners) {
                    val monitor = listener as HttpMonitorListener
                    // This is set inside the loop, so with no listeners startTime stays unset, and
                    // with several listeners the last stamp is kept.
                    function.startTime = System.currentTimeMillis()
                    val window = MonitorWindow.holder
                    val text = HttpMonitorText.describe(monitor.style, function)
                    // A null value skips this listener without posting.
                    val handler = window.c as Handler? ?: continue
                    handler.post(MonitorPostTask(window, text, 0))
                }
            }

            else -> {
                for (listener in HttpFunctionListeners.listeners) {
                    val monitor = listener as HttpMonitorListener
                    val window = MonitorWindow.holder
                    val text = HttpMonitorText.describe(monitor.style, function)
                    val handler = window.c as Handler? ?: continue
                    handler.post(MonitorPostTask(window, text, 1))
                }
            }
        }
    }
}
