/*
 * Base for one RPC call sent to a single proxy endpoint. A subclass names the target object and
 * function and supplies the request and response messages, and the constructor wraps them once
 * into an InvokeRequest with headers and serialized bytes. execute hands the call to a
 * TaskCallback, cancel goes through that same stored task, and onTaskEnd decodes the
 * InvokeResponse envelope and reports the result to callback.
 */
package app.http2

import android.os.Handler
import android.os.Looper
import app.billing.InvokeRequest
import app.billing.InvokeResponse
import com.dalvenix.core.util.ChannelUtils as ModuleLauncher
import com.dalvenix.core.CoreValue as AppGlobals
import com.dalvenix.core.util.DeviceUtils as DeviceUtil
import app.http.TaskCallback
import app.http.TaskException
import com.dalvenix.core.log.L as Logger2
import app.network2.NetworkUtil
import app.storage.HeaderStore
import app.task3.TaskHandler
import com.google.protobuf.nano.MessageNano
import com.dalvenix.core.app.BaseApp
import java.util.HashMap

abstract class HttpFunction(val req: MessageNano) {
    val rpcInput: InvokeRequest
    val requestBytes: ByteArray
    @Volatile
    var cancelled = false
    var taskId: Int = -1
    var startTime: Long? = null
    var task: TaskCallback? = null
    var pendingBytes: ByteArray? = null
    var callback: TaskCallback? = null


    /**
     * This runs during construction, so the subclass overrides called here run before the
     * subclass's own properties are initialized and must not depend on them. If serializeRequest
     * throws, req becomes an empty byte array and the constructor still completes.
     */
    init {
        rpcInput = InvokeRequest().apply {

            this.obj = this@HttpFunction.getPackageName() + "." + this@HttpFunction.getObjectName()
            this.func = this@HttpFunction.getFuncName()
            this.req = try {
                this@HttpFunction.serializeRequest()
            }catch (e:Exception){
                ByteArray(0)
            }
            this.opt = buildHeaders()
        }
        // The bytes are fixed here, so later changes to req or to HttpConfig do not reach this
        // request.
        this.requestBytes = MessageNano.toByteArray(this.rpcInput)
    }

    open fun buildHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        // Values go into a temporary map first, then both keys and values are copied through
        // encodeHeader into headers.
        HashMap<String, String>().apply {
            this["X-Token"] = HttpConfig.token
            this["client"] = AppGlobals.client
            this["telecomoper"] = NetworkUtil.networkType
            this["mnc"] = "${DeviceUtil.getMcc(BaseApp.getContext())}:${DeviceUtil.getMnc(BaseApp.getContext())}"
            this["version"] = AppGlobals.versionName()
            this["deviceid"] = DeviceUtil.getDeviceId(BaseApp.getContext())
            this["channel"] = ModuleLauncher.getChannel(BaseApp.getContext())
            this["application"] = HttpConfig.application
            this["package"] = HttpConfig.packageName
            this["env"] = HeaderStore.getInstance(AppGlobals.application).getString("EnvironmentSwitcher", "")
            this["appid"] = HttpConfig.appId
            this["lang"] = getLanguage()
            this["uid"] = HttpConfig.uid.toString()
            forEach { (key, value) ->
                headers[key.encodeHeader()] = value.encodeHeader()
            }

        }
        return headers
    }

    // Trims control characters and spaces, then escapes every character outside printable ASCII as \uXXXX.
    private fun String.encodeHeader(): String = this.trim { it <= ' ' }.toCharArray().map {
        if (it.code > 31 && it.code < 127) {
            it
        } else {
            String.format("\\u%04x", it.code)
        }
    }.joinToString("")


    /**
     * The result is cached in the companion's language, which every HttpFunction shares. After the
     * first non-empty result, language_select is no longer read, so later changes to it are not
     * picked up.
     */
    private fun getLanguage(): String =
        language.takeIf {

            it.isNotEmpty()
        }
        ?: HeaderStore.getInstance(BaseApp.getContext())
            .getInt("language_select", 0).let {
                // A stored 1 gives "zh-Hans" and the default 0 gives "zh-Hant". Any other value,
                // such as 2 or -1, gives "en".
                language = when (it) {
                    0 -> "zh-Hant"
                    1 -> "zh-Hans"
                    else -> "en"
                }
                language
            }

    open fun getPackageName(): String = HttpConfig.servicePackage
    abstract fun getObjectName(): String
    abstract fun getFuncName(): String
    abstract fun getRspProxy(): MessageNano
    abstract fun isShortLink(): Boolean

    /**
     * Both branches use the /proxymsg path, because the target object and function travel inside
     * the InvokeRequest, not in the URL.
     */
    open fun buildUrl(): String {
        return if (isShortLink()) {
            "${HttpConfig.scheme}://${HttpConfig.shortHost}:${HttpConfig.shortPort}/proxymsg"
        } else {
            "${HttpConfig.scheme}://${HttpConfig.host}:${HttpConfig.ports[0]}/proxymsg"
        }
    }

    /**
     * Two requests match when they are the same object or their serialized bytes are equal.
     * Checking serializedSize first skips both copies when the lengths differ, and a null other
     * never matches.
     */
    fun isSameRequest(other: InvokeRequest?): Boolean {
        if (rpcInput === other) {
            return true
        }
        if (other == null) {
            return false
        }
        val size = rpcInput.serializedSize
        if (other.serializedSize != size) {
            return false
        }
        val bytes = ByteArray(size)
        val otherBytes = ByteArray(size)
        MessageNano.toByteArray(rpcInput, bytes, 0, size)
        MessageNano.toByteArray(other, otherBytes, 0, size)
        return bytes.contentEquals(otherBytes)
    }

    open fun isBackground() = true
    open fun isRetryable() = true
    open fun onStart() {}

    /**
     * Runs [runnable] at once when already on the chosen handler's thread,
     * otherwise posts it there.
     */
    fun runOnHandler(runnable: Runnable) {
        // If the handler is null and the calling thread has no Looper, both sides are null, so the
        // runnable runs inline. Otherwise a null handler drops it.
        val handler = (if (isBackground()) bgHandler else mainHandler).handler
        if (handler?.looper == Looper.myLooper()) {
            try {
                // Inline runs are wrapped so that an exception is logged and does not reach the
                // caller. Posted runnables get no such wrapper.
                runnable.run()
            } catch (e: Exception) {
                Logger2.log(4, "HttpFunction", "", e)
            }
            return
        }
        handler?.post(runnable)
    }

    open fun serializeRequest(): ByteArray {
        return MessageNano.toByteArray(req)
    }

    fun execute() {
        try {
            Logger2.debug("HttpFunction", "execute, httpFunction=$this")
            val newTask = TaskCallback(this)
            // The task is stored so cancel can reach it. A second execute replaces it, and cancel
            // then reaches only the newest task.
            task = newTask
            newTask.startTask(isShortLink())
        } catch (e: Exception) {
            Logger2.log(4, "HttpFunction", "execute error, httpFunction=$this", e)
        }
    }

    open fun getPriority(): Int = 5

    fun cancel() {
        try {
            Logger2.debug("HttpFunction", "cancel, httpFunction=$this")
            // Does nothing if execute has not yet created a task.
            task?.cancelTask(isShortLink())
        } catch (e: Exception) {
            Logger2.log(4, "HttpFunction", "cancel error, httpFunction=$this", e)
        }

    }

    open fun onResponse2(response: MessageNano) {}
    open fun onError2(error: TaskException) {}
    /**
     * Fills a fresh message from getRspProxy with data. mergeFrom throws on malformed bytes.
     */
    open fun parseResponse(data: ByteArray): MessageNano {
        return getRspProxy().apply { MessageNano.mergeFrom(this, data) }
    }

    /**
     * By default this forwards to onError2 and drops the headers. A subclass that needs the
     * headers must override it.
     */
    open fun onErrorWithHeaders(error: TaskException, headers: Map<String?, String?>?) {
        onError2(error)
    }

    open fun onResponseWithHeaders(response: MessageNano, headers: Map<String?, String?>?) {
        onResponse2(response)
    }


    companion object {
        var language: String = ""
        val mainHandler = TaskHandler().apply { handler = Handler(Looper.getMainLooper()) }
        val bgHandler = TaskHandler("http_function_background")
    }

    fun getTimeout(): Int {
        return if (isShortLink()) 20000 else 7000
    }

    /**
     * This calls the same overridable methods as buildUrl, so log lines that include $this show
     * the current HttpConfig values, not the ones captured in requestBytes.
     */
    override fun toString(): String {
        val shortLinkSupport = isShortLink()
        val url = buildUrl()
        val packageName = getPackageName()
        val objectName = getObjectName()
        val funcName = getFuncName()

        return "(shortLinkSupport=${shortLinkSupport}, url='${url}', obj='${packageName}.${objectName}', func='${funcName}', taskID=${taskId})"
    }

    /**
     * Decodes the RPC output and reports success or failure to [callback].
     */
    fun onTaskEnd(
        responseBody: ByteArray?,
        headers: Map<String, String>?
    ) {
        try {
            // A missing or zero-length body is reported as a TaskException with code -1, without
            // any decoding.
            if (responseBody == null || responseBody.size == 0) {
                Logger2.warn(
                    "HttpFunction",
                    "onTaskEnd failed, httpFunction=$this, response body is null or empty"
                )
                try {
                    callback?.onError(
                        TaskException(
                            -1,
                            "${getFuncName()} onTaskEnd failed, response body is null or empty"
                        ), headers
                    )
                } catch (e: Exception) {
                    Logger2.log(
                        4,
                        "HttpFunction",
                        "onTaskEnd onCallError error, httpFunction=$this",
                        e
                    )
                }
                return
            }
            // On ret 0, onSuccess receives the whole envelope, not a message decoded through
            // parseResponse.
            val rpcOutput = InvokeResponse()
            MessageNano.mergeFrom(rpcOutput, responseBody)
            val ret = rpcOutput.ret
            if (ret == 0) {
                // Each callback call has its own try, so a throwing callback is only logged and
                // does not trigger a second onError from the outer catch.
                try {
                    callback?.onSuccess(rpcOutput, headers)
                } catch (e: Exception) {
                    Logger2.log(
                        4,
                        "HttpFunction",
                        "onTaskEnd onCallResponse error, httpFunction=$this",
                        e
                    )
                }
                return
            }
            val desc = rpcOutput.desc
            Logger2.warn(
                "HttpFunction",
                "onTaskEnd failed, httpFunction=$this, rpcOutput.ret=$ret, rpcOutput.desc=$desc"
            )
            try {
                callback?.onError(TaskException(rpcOutput.ret, rpcOutput.desc), headers)
            } catch (e: Exception) {
                Logger2.log(4, "HttpFunction", "onTaskEnd onCallError error, httpFunction=$this", e)
            }
            return
        } catch (e: Exception) {
            // This path is reached mainly when mergeFrom fails on a malformed body. The original
            // exception is wrapped in the TaskException.
            Logger2.warn(
                "HttpFunction",
                "onTaskEnd failed, httpFunction=$this, $e"
            )
            try {
                callback?.onError(TaskException(e), headers)
            } catch (e: Exception) {
                Logger2.log(
                    4,
                    "HttpFunction",
                    "onTaskEnd onCallError error, httpFunction=$this", e
                )
            }
            return
        }
    }
}
