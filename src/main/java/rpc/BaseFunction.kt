package rpc

import android.os.Handler
import android.os.Looper
import app.http.TaskException
import com.google.protobuf.nano.MessageNano
import com.lanlatec.lib.http.ZTNetWorkManager
import com.lanlatec.lib.http.function.ZTEasyFunction
import longlink.LongLinkManager
import okhttp3.Call
import okhttp3.Response
import protocol.ResponsePacket
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * One protobuf call to a function of a remote servant ("servantHost.servantName"), sent as a
 * proxied call through ZTEasyFunction, whose profile points at the server. Subclasses name the
 * function and give the empty response to parse into; the outcome arrives in onResponse or
 * onError (server ret and desc, or -1 on a transport failure).
 * A call that does not ask for the short link goes over the long link while that is connected.
 * Outcomes are delivered on the main thread; HTTP outcomes carry the reply's status code, x-etag
 * and host.
 */
abstract class BaseFunction<Req : MessageNano, Rsp : MessageNano>(req: Req) : ZTEasyFunction<Req, Rsp>(req) {

    object AppConfig {
        var servantHost: String = ""
        var application: String = ""

        // The "appid" header ZTEasyFunction sends.
        var appId: String
            get() = ZTEasyFunction.appId
            set(value) {
                ZTEasyFunction.appId = value
            }
    }

    /**
     * Long-link endpoints. The short-link host, port and scheme are ZTEasyFunction's profile,
     * from which getUrl builds the proxy url.
     */
    object LongLinkConfig {
        var longLinkHost: String = ""
        var longLinkPorts: IntArray = IntArray(0)
        var backUpIps: Array<String> = arrayOf()

        var shortLinkHost: String
            get() = ZTEasyFunction.profile.host
            set(value) {
                ZTEasyFunction.profile.host = value
            }
        var shortLinkPort: Int
            get() = ZTEasyFunction.profile.port
            set(value) {
                ZTEasyFunction.profile.port = value
            }
        var scheme: String
            get() = ZTEasyFunction.profile.scheme
            set(value) {
                ZTEasyFunction.profile.scheme = value
            }
    }

    /** NO_CACHE always asks the server; CACHE_ELSE_NETWORK answers a call already answered from memory. */
    enum class CachePolicy { NO_CACHE, CACHE_ELSE_NETWORK }

    private var cachePolicy = CachePolicy.NO_CACHE
    private var responseHeaders: Map<String, String>? = null
    private var longLinkTaskId = -1

    abstract fun getFuncName(): String

    abstract fun getRspProxy(): Rsp

    open fun shortLinkSupport(): Boolean = false

    open fun getServantHost(): String = AppConfig.servantHost

    open fun getCmdId(): Int = 0

    open fun getRequestBody(): ByteArray = createReq()

    open fun decodeResponse(data: ByteArray): Rsp = MessageNano.mergeFrom(getRspProxy(), data)

    open fun needAuthed(): Boolean = false

    open fun allowRetry(): Boolean = false

    open fun onResponse(response: Rsp) {}

    open fun onError(error: TaskException) {}

    open fun onResponse(response: Rsp, headers: Map<String, String>?) = onResponse(response)

    open fun onError(error: TaskException, headers: Map<String, String>?) = onError(error)

    fun getRequest(): Req = req

    fun getTag(): String = "${getServantHost()}.${getServantName()}.${getFuncName()}@${System.identityHashCode(this)}"

    fun setCachePolicy(policy: CachePolicy) {
        cachePolicy = policy
    }

    override fun getFunctionName(): String = getFuncName()

    override fun getResProxy(): Rsp = getRspProxy()

    override fun getServiceHost(): String = getServantHost()

    override fun getHeaders(): HashMap<String, String> = HashMap(super.getHeaders()).apply {
        put("application", AppConfig.application)
    }

    override fun execute() {
        if (cachePolicy == CachePolicy.CACHE_ELSE_NETWORK) {
            val cached = cache[cacheKey()]
            if (cached != null) {
                val response = decodeResponse(cached)
                mainHandler.post { onResponse(response, null) }
                return
            }
        }
        val longLink = LongLinkManager.holder.getManager()
        if (!shortLinkSupport() && longLink.isConnected()) {
            longLinkTaskId = longLink.send(getCmdId(), bodyData) { data, errorCode, message ->
                onLongLinkReply(data, errorCode, message)
            }
            return
        }
        super.execute()
    }

    /** Cancels the call in flight: its HTTP call fails as "Canceled", its long-link task ends with an error. */
    fun cancel() {
        val client = ZTNetWorkManager.getInstance().httpClient
        if (client != null) {
            for (call in client.dispatcher.queuedCalls() + client.dispatcher.runningCalls()) {
                if (call.request().tag() === this) {
                    call.cancel()
                }
            }
        }
        if (longLinkTaskId >= 0) {
            LongLinkManager.holder.getManager().cancel(longLinkTaskId)
        }
    }

    override fun onParseResponse(call: Call, response: Response) {
        responseHeaders = hashMapOf(
            "httpStatusCode" to response.code.toString(),
            "x-etag" to (response.header("x-etag") ?: ""),
            "host" to call.request().url.host
        )
        super.onParseResponse(call, response)
    }

    private fun onLongLinkReply(data: ByteArray?, errorCode: Int, message: String?) {
        if (data == null) {
            onFail(errorCode, message)
            return
        }
        try {
            val packet = ResponsePacket.parseFrom(data)
            if (packet.ret == 0) {
                onSuccess(decodeResponse(packet.rsp))
            } else {
                onFail(packet.ret, packet.desc)
            }
        } catch (e: Exception) {
            onFail(-1, e.message)
        }
    }

    override fun onSuccess(res: Rsp) {
        if (cachePolicy == CachePolicy.CACHE_ELSE_NETWORK) {
            cache[cacheKey()] = MessageNano.toByteArray(res)
        }
        val headers = responseHeaders
        mainHandler.post { onResponse(res, headers) }
    }

    override fun onFail(code: Int, desc: String?) {
        val headers = responseHeaders
        mainHandler.post { onError(TaskException(code, desc), headers) }
    }

    private fun cacheKey(): String =
        "${getServantHost()}.${getServantName()}.${getFuncName()}:${getRequestBody().contentToString()}"

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
        private val cache = ConcurrentHashMap<String, ByteArray>()
    }
}
