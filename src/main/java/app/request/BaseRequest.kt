package app.request

import app.http.TaskException
import com.google.protobuf.nano.MessageNano
import com.qualara.pay.api.function.PayFunctionV2
import wire.HttpResponse2

/**
 * One call to the pay servant's function requestName(); the reply parses into newResponse() and
 * arrives in onSuccess, a failure in onError (both on the main thread).
 */
abstract class BaseRequest<T : MessageNano>(val req: T) {
    abstract fun requestName(): String

    abstract fun newResponse(): HttpResponse2

    abstract fun onError(exception: TaskException)

    abstract fun onSuccess(r: HttpResponse2)

    fun execute() {
        object : PayFunctionV2<T, HttpResponse2>(req) {
            override fun getFuncName(): String = requestName()

            override fun getRspProxy(): HttpResponse2 = newResponse()

            override fun onResponse(response: HttpResponse2) = this@BaseRequest.onSuccess(response)

            override fun onError(error: TaskException) = this@BaseRequest.onError(error)
        }.execute()
    }
}
