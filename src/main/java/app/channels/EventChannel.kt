package app.channels

import app.handler2.SubscriberHandler
import app.sources.EventSource

/** An event source that handlers register on. */
interface EventChannel : EventSource {
    fun register(handler: SubscriberHandler)
}
