// From the merged app.dispatch2.TaskRunnable (src/unbuilt), kind 13.
package app.dispatch2

import app.http.TaskException
import app.http2.HttpFunction

/** Hands an RPC failure and the request headers to the function's onErrorWithHeaders. */
class HttpErrorTask(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val payload: Any?,
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val function = target as HttpFunction
        val taskException = argument as TaskException
        val map = payload as Map<String?, String?>?
        function.onErrorWithHeaders(taskException, map)
    }
}
