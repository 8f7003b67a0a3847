/*
 * Shares one LayoutInfoHolder per Context among many ConnectionState listeners. A holder is
 * registered with the WindowLayoutComponent only when its context is first attached, and it is
 * unregistered once its last listener detaches. Two maps link listeners to contexts and contexts
 * to holders, and both are changed only while the manager's lock is held, so attach and detach
 * keep them consistent.
 */
package app.windowlayout

import android.content.Context
import androidx.window.extensions.layout.WindowLayoutComponent
import callback.ConnectionCallback
import state.ConnectionState
import app.service.ServiceConnector
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock

class WindowLayoutManager(private val component: WindowLayoutComponent) : ServiceConnector {

    private val lock: ReentrantLock = ReentrantLock()
    private val contextToHolder: MutableMap<Context, LayoutInfoHolder> = LinkedHashMap()
    private val listenerToContext: MutableMap<ConnectionState, Context> = LinkedHashMap()

    override fun attach(context: Context, executor: ConnectionCallback, callback: ConnectionState) {
        lock.lock()
        try {
            // A later listener for an already attached context joins the existing holder, so the
            // component sees one registration per context.
            var holder: LayoutInfoHolder? = contextToHolder[context]
            if (holder != null) {
                holder.addListener(callback)
                listenerToContext[callback] = context
            } else {
                holder = LayoutInfoHolder(context)
                contextToHolder[context] = holder
                listenerToContext[callback] = context
                holder.addListener(callback)
                component.addWindowLayoutInfoListener(context, holder)
            }

        } finally {
            this.lock.unlock()
        }
    }

    override fun detach(callback: ConnectionState) {
        lock.lock()
        try {
            val contexts = listenerToContext
            val holders = contextToHolder
            val context = contexts.get(callback)
            if (context != null) {
                val holder = holders.get(context)
                if (holder != null) {
                    // Removal also takes the holder's own lock, because the holder's listener list
                    // is guarded by that lock apart from this manager's lock.
                    val listeners = holder.listeners
                    holder.lock.lock()
                    try {
                        listeners.remove(callback)
                    } finally {
                        holder.lock.unlock()
                    }

                    contexts.remove(callback)

                    // After the last listener leaves, the holder is dropped and unregistered, so a
                    // later attach for the same context creates and registers a new one.
                    if (listeners.isEmpty()) {
                        holders.remove(context)
                        component.removeWindowLayoutInfoListener(holder)
                    }
                }
            }
        } finally {
            lock.unlock()
        }
    }
}
