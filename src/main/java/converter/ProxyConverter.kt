package converter

import app.http.TaskException
import proxy.ProxyRequest
import rpc.BaseFunction

/**
 * Turns the invoke arguments from Dart into a ProxyRequest and an outcome into the reply map
 * Dart reads: {success, data | errorCode + message, httpStatusCode, x-etag, host}.
 */
class ProxyConverter {

    /** Every routing key is required: a missing or wrongly typed value throws. cacheType is optional (0). */
    fun toRequest(data: Map<String, Any>): ProxyRequest {
        val request = ProxyRequest()
        request.longLinkSupport = data["longLinkSupport"] as Boolean
        request.shortLinkSupport = data["shortLinkSupport"] as Boolean
        request.needAuthed = data["needAuthed"] as Boolean
        request.cmdId = data["cmdId"] as Int
        request.servantHost = data["servantHost"] as String
        request.servantName = data["servantName"] as String
        request.url = data["url"] as String
        request.funcName = data["funcName"] as String
        request.header = HashMap(data["header"] as Map<String, String>)
        request.body = data["body"] as ByteArray
        request.cacheType = data["cacheType"] as? Int ?: 0
        return request
    }

    fun toResult(success: Boolean, data: ByteArray?, error: TaskException?, headers: Map<String, String>?): HashMap<String, Any> {
        val result = HashMap<String, Any>()
        result["success"] = success
        if (data != null) {
            result["data"] = data
        }
        if (error != null) {
            result["errorCode"] = error.errorCode
            result["message"] = error.message ?: ""
        }
        if (headers != null) {
            // A missing status code becomes 0.
            result["httpStatusCode"] = headers["httpStatusCode"]?.toInt() ?: 0
            result["x-etag"] = headers["x-etag"] ?: ""
            result["host"] = headers["host"] ?: ""
        }
        return result
    }

    /** 1 answers a call already answered from memory; any other value always asks the server. */
    fun toCachePolicy(cacheType: Int): BaseFunction.CachePolicy =
        if (cacheType == 1) BaseFunction.CachePolicy.CACHE_ELSE_NETWORK else BaseFunction.CachePolicy.NO_CACHE
}
