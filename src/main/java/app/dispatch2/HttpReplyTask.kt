// From the merged app.dispatch2.TaskRunnable (src/unbuilt), kind 14.
package app.dispatch2

import app.http2.HttpFunction
import com.google.protobuf.nano.MessageNano as HttpResponse2

/** Hands a parsed RPC reply and the request headers to the function's onResponseWithHeaders. */
class HttpReplyTask(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val payload: Any?,
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val function = target as HttpFunction
        val response = argument as HttpResponse2
        val requestHeaders = payload as Map<String?, String?>?
        function.onResponseWithHeaders(response, requestHeaders)
    }
}
