package rpc

import app.http.TaskException
import com.google.protobuf.nano.MessageNano
import com.lanlatec.lib.http.function.ZTEasyFunction

/**
 * One protobuf call to a function of a remote servant ("servantHost.servantName"), sent as a
 * proxied call through ZTEasyFunction, whose profile points at the server. Subclasses name the
 * function and give the empty response to parse into; the outcome arrives in onResponse or
 * onError (server ret and desc, or -1 on a transport failure).
 */
abstract class BaseFunction<Req : MessageNano, Rsp : MessageNano>(req: Req) : ZTEasyFunction<Req, Rsp>(req) {

    object AppConfig {
        var servantHost: String = ""
    }

    abstract fun getFuncName(): String

    abstract fun getRspProxy(): Rsp

    open fun shortLinkSupport(): Boolean = false

    open fun getServantHost(): String = AppConfig.servantHost

    open fun onResponse(response: Rsp) {}

    open fun onError(error: TaskException) {}

    override fun getFunctionName(): String = getFuncName()

    override fun getResProxy(): Rsp = getRspProxy()

    override fun getServiceHost(): String = getServantHost()

    override fun onSuccess(res: Rsp) = onResponse(res)

    override fun onFail(code: Int, desc: String?) = onError(TaskException(code, desc))
}
