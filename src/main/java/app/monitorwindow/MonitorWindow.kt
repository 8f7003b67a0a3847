package app.monitorwindow

import android.os.Handler

/** The monitor window's lines; c is the handler of the window's thread once it is shown. */
class MonitorWindow {
    @JvmField
    var c: Handler? = null

    @JvmField
    val lines = mutableListOf<String>()

    companion object {
        @JvmField
        val holder = MonitorWindow()
    }
}
