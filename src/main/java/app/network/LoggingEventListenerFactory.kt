/*
 * Builds one OkHttp event listener per call by reading two optional tags from the request, a
 * LiveEventHandler and an EventListener, wrapping both in a ReportCallback and setting its config
 * tag to the factory's tag.
 */
package app.network

import app.report.ReportCallback
import app.live.LiveEventHandler
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Request

class LoggingEventListenerFactory @JvmOverloads constructor(val tag: String = "LoggingEventListener") : EventListener.Factory{

    override fun create(call: Call): EventListener {
        // Each lookup returns null when the request carries no tag of that class, so
        // ReportCallback may receive nulls for untagged requests.
        val okLiveConnection = getLiveConnection(call.request())
        val eventListener = getEventListener(call.request())
        val listener = ReportCallback(okLiveConnection , eventListener)
        listener.config.tag = tag
        return listener
    }

    private fun getLiveConnection(request: Request) : LiveEventHandler? {
        val clazz = LiveEventHandler::class.java
        return request.tag(clazz)
    }

    private fun getEventListener(request: Request): EventListener? {
       return request.tag(EventListener::class.java)
    }
}
