/*
 * Adapts a RequestInfo sent from Dart to the HttpFunction hooks, with each hook reading the
 * matching field: body as payload, cmdId as priority, needAuthed as the retry flag, and
 * servantHost and servantName as package and object names. Responses are not decoded; the raw
 * bytes are wrapped in a ResponseInfo with code -1.
 */
package aircraft

import app.http2.HttpFunction
import app.model.RequestInfo
import app.model.ResponseInfo
import app.response.Constants2
import app.response.HttpResponse2
import java.util.HashMap

internal abstract class AircraftRequest(req:HttpResponse2): HttpFunction (req) {
    override fun parseResponse(data: ByteArray): HttpResponse2 {
        val resp = ResponseInfo()
        resp.code = -1
        resp.data =  data
        return resp
    }

    override fun serializeRequest(): ByteArray {
        return (request as RequestInfo).body
    }

    override fun getPriority(): Int {
        return (request as RequestInfo).cmdId
    }

    override fun getFuncName(): String {
        return (request as RequestInfo).funcName
    }

    override fun buildHeaders(): HashMap<String, String> {
        // Request headers are added after the base ones, so a key present in both takes the
        // request's value.
        val headers = super.buildHeaders()
        headers.putAll((request as RequestInfo).header)
        return headers
    }

    override fun newResponse(): HttpResponse2 {
        val resp = ResponseInfo()
        resp.data =   Constants2.EMPTY_BYTES
        resp.code = -1
        return resp
    }

    override fun getPackageName(): String {
        return (request as RequestInfo).servantHost
    }

    override fun getObjectName(): String {
        return (request as RequestInfo).servantName
    }

    override fun buildUrl(): String {
        // An empty url falls back to the URL the base class builds.
        return if((request as RequestInfo).url.length > 0) {(request as RequestInfo).url} else {super.buildUrl()}
    }

    override fun isRetryable(): Boolean {
        return (request as RequestInfo).needAuthed
    }

    override fun isShortLink(): Boolean {
        return (request as RequestInfo).shortLinkSupport
    }

    override fun isBackground(): Boolean {
        return false
    }
}
