/*
 * Carries one invoke call from Dart through the HTTP layer and answers its pending
 * MethodChannel.Result when the request succeeds or fails. Both callbacks send a map built by
 * Dispatcher.buildResponseMap, clear result, and remove this task from the plugin's pageRequests
 * list for its page.
 */
package aircraft

import app.bridge.Dispatcher
import app.http.TaskException
import app.log.Logger2
import app.model.RequestInfo
import app.model.ResponseInfo
import app.response.HttpResponse2
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal class ProxyFunction(result: MethodChannel.Result?,
                             req:RequestInfo, dispatcher: Dispatcher,
                             private val call: MethodCall,
                             private val pageObject: Any?,
                             private val plugin:AircraftPlugin): AircraftRequest(req) {
    /**
     * Held in a var so it can be cleared after the first answer; any later callback then sends
     * nothing.
     */
    private var result: MethodChannel.Result? = result
    override fun onResponseWithHeaders(response: HttpResponse2, map: Map<*, *>?) {
        val resp: ResponseInfo = response as ResponseInfo

        try {

            // Success reports true with the raw response bytes and the response headers map.
            result?.success(
                Dispatcher.buildResponseMap(true, resp.data, null, map)
            )

        } catch (t: Throwable) {

            // A failure while replying is only logged along with the call's arguments; the cleanup
            // below still runs.
            Logger2.warn(AircraftPlugin.TAG, "invoke() onResponse() arguments:" + call.arguments)
        }
        result = null
        val pageObjKey = pageObject as? String
        pageObjKey?.takeIf {
            it.isNotEmpty()
        }?.let { key ->
            plugin.pageRequests[key]?.remove(this@ProxyFunction)
            val size = plugin.pageRequests[key]?.size
            val startTagIme = startTime
            Logger2.info(AircraftPlugin.TAG, "ProxyFunction onResponse pageObj:" + key + "==" + size + "==" + startTagIme)
        }

    }

    override fun onErrorWithHeaders(error: TaskException, map: Map<*, *>?) {
        try {

            // Errors also reply through success, with false and the TaskException, so Dart
            // receives them as a normal result.
            result?.success(
                Dispatcher.buildResponseMap(false, null, error, map)
            )
        } catch (t: Throwable) {


            Logger2.warn(AircraftPlugin.TAG, "invoke() onError() arguments:" + call.arguments)
        }
        result = null
        val pageObjKey = pageObject as? String
        pageObjKey?.takeIf {
            it.isNotEmpty()
        }?.let { key ->
            plugin.pageRequests[key]?.remove(this@ProxyFunction)
            val size = plugin.pageRequests[key]?.size
            val startTagIme = startTime
            Logger2.info(AircraftPlugin.TAG, "ProxyFunction onError pageObj:" + key + "==" + size + "==" + startTagIme)
        }


    }

}
