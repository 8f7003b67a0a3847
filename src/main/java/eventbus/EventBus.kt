package eventbus

/**
 * The app's handle on the greenrobot default bus: it keeps the subscribers registered through it.
 */
class EventBus private constructor() {
    val subscribers = HashMap<Any, Boolean>()

    fun unregister(subscriber: Any?) {
        synchronized(this) { subscribers.remove(subscriber) }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber)
    }

    companion object {
        private val bus = EventBus()

        @JvmStatic
        fun getBus(): EventBus = bus

        @JvmStatic
        fun register(subscriber: Any) {
            org.greenrobot.eventbus.EventBus.getDefault().register(subscriber)
            synchronized(bus) { bus.subscribers[subscriber] = true }
        }
    }
}
