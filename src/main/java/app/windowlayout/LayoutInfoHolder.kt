package app.windowlayout

import android.content.Context
import androidx.window.extensions.core.util.function.Consumer
import androidx.window.extensions.layout.WindowLayoutInfo
import state.ConnectionState
import app.layout.LayoutInfo
import sync.pool.LayoutListener
import java.util.LinkedHashSet
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Keeps the last window layout info, translated for [context], and forwards
 * every update to the registered listeners.
 */
class LayoutInfoHolder(val context: Context) : LayoutListener<WindowLayoutInfo>, Consumer<WindowLayoutInfo> {

    val lock = ReentrantLock()
    val listeners = LinkedHashSet<LayoutListener<LayoutInfo>>()
    var value: LayoutInfo? = null

    fun updateLayout(value: WindowLayoutInfo) {
        // Translation and delivery share the lock with addListener, so a new listener never misses
        // an update and never receives one twice.
        lock.withLock {
            this.value = LayoutInfoTranslator.translate(context, value)
            listeners.forEach {
                it.accept(this.value)
            }
        }
    }

    override fun accept(t: WindowLayoutInfo) {
        updateLayout(t)
    }

    /**
     * Registers [listener] and immediately hands it the last known layout, if there is one.
     */
    fun addListener(listener: ConnectionState) {
        lock.withLock {
            // Replayed before adding, under the lock, so the listener gets the current layout
            // first, then each later update in order.
            value?.let(listener::accept)
            listeners.add(listener)
        }
    }
}
