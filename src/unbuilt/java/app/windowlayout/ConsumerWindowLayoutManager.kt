/*
 * Shares one LayoutInfoHolder per Context among its ConnectionState listeners, guarded by one
 * ReentrantLock. Only an Activity context gets a live subscription through the DispatchingHandler,
 * which feeds layouts to the holder through a WindowLayoutAcceptor. Any other context receives a
 * single WindowLayoutInfo with no features as soon as its holder is created. The subscription is
 * stored per holder, and its action is invoked when the holder's last listener detaches.
 */
package app.windowlayout

import android.app.Activity
import android.content.Context
import androidx.window.extensions.layout.WindowLayoutComponent
import androidx.window.extensions.layout.WindowLayoutInfo
import app.connection.ConnectionState
import app.dispatch5.DispatchingHandler
import app.service.ServiceConnector
import app.connection.ConnectionCallback
import app.subscription.ListenerSubscription
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock

class ConsumerWindowLayoutManager(
    private val component: WindowLayoutComponent,
    private val consumerAdapter: DispatchingHandler
) :
    ServiceConnector {

    private val lock: ReentrantLock = ReentrantLock()

    private val contextToHolder: MutableMap<Context, LayoutInfoHolder> = LinkedHashMap()

    private val listenerToContext: MutableMap<ConnectionState, Context> = LinkedHashMap()

    private val holderToSubscription: MutableMap<LayoutInfoHolder, ListenerSubscription> = LinkedHashMap()


    override fun attach(context: Context, executor: ConnectionCallback, callback: ConnectionState) {
        lock.lock()
        try {

            val existing = contextToHolder[context]
            if (existing != null) {
                existing.addListener(callback)
                listenerToContext[callback] = context

            } else {
                val holder = LayoutInfoHolder(context)
                contextToHolder[context] = holder
                listenerToContext[callback] = context
                holder.addListener(callback)
                // Non-Activity contexts get no subscription, so holderToSubscription has no entry
                // for them and detach has nothing to invoke.
                if (context is Activity) {
                    val subscription = consumerAdapter.registerWindowLayoutListener(
                        component,
                        WindowLayoutInfo::class,
                        context,
                        WindowLayoutAcceptor(holder)
                    )
                    holderToSubscription[holder] = subscription
                } else {
                    holder.accept(WindowLayoutInfo(emptyList()))
                }
            }
        } finally {
            lock.unlock()
        }

    }

    override fun detach(callback: ConnectionState) {
        lock.lock()
        try {
            // An unknown listener or context returns early, and the finally block still releases
            // the lock.
            val context = listenerToContext[callback]?: return
            val holder = contextToHolder[context]?: return
            var listeners = holder.getListeners()
            // The holder's own lock guards its listener list while this listener is removed.
            holder.getLock().lock()
            try {
                listeners.remove(callback)
            } finally {
                holder.getLock().unlock()
            }
            listenerToContext.remove(callback)
            // Once the holder has no listeners it is dropped, and if it had a subscription, the
            // stored action runs with its target and argument.
            if (listeners.isEmpty()) {
                contextToHolder.remove(context)
                val subscription = holderToSubscription.remove(holder)
                if (subscription != null) {
                    subscription.action.invoke(subscription.target, subscription.argument)
                }
            }
        } finally {
            lock.unlock()
        }
    }
}
