/*
 * Adapts a generic ProxyRequest built from Dart arguments to BaseFunction. Each routing value is
 * read from the request instead of being fixed in a subclass: servant name and host, command id,
 * function name, body, and the short-link and auth flags.
 */
package com.example.frog_aircraft_plugin

import proxy.ProxyRequest
import proxy.ProxyResponse
import rpc.BaseFunction
import java.util.HashMap

open class ProxyFunction(request: ProxyRequest) : BaseFunction<ProxyRequest, ProxyResponse>(request) {

    override fun getServantName(): String {
        return getRequest().servantName
    }

    override fun getCmdId(): Int {
        return getRequest().cmdId
    }

    override fun getServantHost(): String {
        return getRequest().servantHost
    }

    override fun getRequestBody(): ByteArray {
        return getRequest().body
    }

    /**
     * The raw reply bytes are stored unparsed in a new ProxyResponse and passed on exactly as they
     * arrived.
     */
    override fun decodeResponse(data: ByteArray): ProxyResponse {
        val rspProxy = getRspProxy()
        rspProxy.data = data
        return rspProxy
    }

    override fun getFuncName(): String {
        return getRequest().funcName
    }

    override fun getRspProxy(): ProxyResponse {
        return ProxyResponse()
    }

    override fun getUrl(): String {
        // An empty url in the request falls back to BaseFunction's default URL.
        return if (getRequest().url.isNotEmpty()) getRequest().url else super.getUrl()
    }

    override fun shortLinkSupport(): Boolean {
        return getRequest().shortLinkSupport
    }

    override fun needAuthed(): Boolean {
        return getRequest().needAuthed
    }

    override fun allowRetry(): Boolean {
        return false
    }

    override fun getHeaders(): HashMap<String, String> {
        // Request headers are added after the base headers, so a key present in both takes the
        // request's value, for example the isVpn flag set in FrogAircraftPlugin.invoke.
        return super.getHeaders().apply {
            putAll(getRequest().header)
        }
    }
}
