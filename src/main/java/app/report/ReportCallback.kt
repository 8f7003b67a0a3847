/*
 * An OkHttp EventListener for one call that logs start, end and failure under config.tag and
 * forwards each to the optional delegate. On end or failure it also tells the live connection,
 * passing the IOException or null.
 */
package app.report

import app.live.LiveEventHandler
import com.dalvenix.core.log.L
import java.io.IOException
import okhttp3.Call
import okhttp3.EventListener

/**
 * One call's listener: logs start and end under config.tag and hands them to the tagged delegates.
 */
class ReportCallback(val liveConnection: LiveEventHandler?, val delegate: EventListener?) : EventListener() {
    class Config {
        /**
         * Empty until set, so logs use an empty tag by default.
         */
        var tag: String = ""
    }

    val config = Config()

    override fun callStart(call: Call) {
        L.debug(config.tag, "callStart %s", call.request().url)
        delegate?.callStart(call)
    }

    override fun callEnd(call: Call) {
        L.debug(config.tag, "callEnd %s", call.request().url)
        delegate?.callEnd(call)
        // Null marks a successful end; callFailed passes its exception instead.
        liveConnection?.onCallEnd(call, null)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        L.debug(config.tag, "callFailed %s %s", call.request().url, ioe)
        delegate?.callFailed(call, ioe)
        liveConnection?.onCallEnd(call, ioe)
    }
}
