package app.dispatch

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** One background thread for the RPC monitoring callbacks, kept off the caller's thread. */
object CallbackDispatcher {
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, "rpc-callback").apply { isDaemon = true }
    }
}
