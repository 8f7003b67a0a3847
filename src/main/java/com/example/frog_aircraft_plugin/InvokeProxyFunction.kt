/*
 * Sends the outcome of one RPC back to a Flutter channel Result and removes itself from the
 * plugin's per-page map. onError and onResponse both convert their outcome with the same
 * ProxyConverter that built the request, then reply through result. If the request carried a
 * non-empty pageObj string, the callback removes this function from that page's list in
 * plugin.proxyFunctionsByPageObj, undoing the registration made in FrogAircraftPlugin.invoke.
 */
package com.example.frog_aircraft_plugin

import com.dalvenix.core.log.L
import converter.ProxyConverter
import app.http.TaskException as ProxyError
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.Result
import proxy.ProxyRequest
import proxy.ProxyResponse

class InvokeProxyFunction(var result: Result?, request: ProxyRequest, val converter: ProxyConverter, val call: MethodCall, val pageObj: Any?, val plugin: FrogAircraftPlugin) : ProxyFunction(request) {

    override fun onError(error: ProxyError, headers: Map<String, String>?) {
        try {
            result?.success(converter.toResult(false, null, error, headers))
        } catch (t: Throwable) {
            L.error("FrogAircraftPlugin", "invoke() onError() arguments:${call.arguments}")
        }
        // Cleared even if the reply threw, so a later callback cannot answer the same Result
        // again; a Flutter Result may be answered only once.
        result = null
        val tmpPageObj = pageObj as? String
        val pageObjString = if ((tmpPageObj?.length ?: 0) > 0) tmpPageObj else null
        pageObjString?.let {
            plugin.proxyFunctionsByPageObj[it]?.remove(this)
            L.info("FrogAircraftPlugin", "ProxyFunction onError pageObj:${it}==" + plugin.proxyFunctionsByPageObj[it]?.size + "==" + getTag())
        }
    }

    override fun onResponse(`object`: ProxyResponse, headers: Map<String, String>?) {
        try {
            result?.success(converter.toResult(true, `object`.data, null, headers))
        } catch (t: Throwable) {
            L.error("FrogAircraftPlugin", "invoke() onResponse() arguments:${call.arguments}")
        }
        result = null
        val tmpPageObj = pageObj as? String
        val pageObjString = if ((tmpPageObj?.length ?: 0) > 0) tmpPageObj else null
        pageObjString?.let {
            plugin.proxyFunctionsByPageObj[it]?.remove(this)
            L.info("FrogAircraftPlugin", "ProxyFunction onResponse pageObj:${it}==" + plugin.proxyFunctionsByPageObj[it]?.size + "==" + getTag())
        }
    }
}
