/*
 * One shared instance posts Runnables to a Handler bound to the main looper, so they run later on
 * the main thread in posting order.
 */
package app.threading

import android.os.Handler
import android.os.Looper

/** Posts work to the main thread. */
class MainThreadDispatcher private constructor() {
    private val handler = Handler(Looper.getMainLooper())

    fun post(runnable: Runnable) {
        // Handler.post returns false if the looper is quitting; that result is dropped here.
        handler.post(runnable)
    }

    companion object {
        private val instance = MainThreadDispatcher()

        @JvmStatic
        fun getInstance(): MainThreadDispatcher = instance
    }
}
