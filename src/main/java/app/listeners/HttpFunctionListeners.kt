package app.listeners

import java.util.concurrent.CopyOnWriteArrayList

/** The HTTP monitors registered for RPC calls. */
object HttpFunctionListeners {
    @JvmField
    val listeners = CopyOnWriteArrayList<Any>()
}
