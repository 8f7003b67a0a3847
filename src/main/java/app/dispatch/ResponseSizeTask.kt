package app.dispatch

import app.http2.HttpFunction
import com.dalvenix.core.log.L

/** Logs the size of a successful RPC reply (kind 0: the raw rsp bytes). */
class ResponseSizeTask(val size: Int, val kind: Int, val function: HttpFunction) : Runnable {
    override fun run() {
        L.debug("HttpFunction", "response size=%d, httpFunction=%s", size, function)
    }
}
