/*
 * Starts or cancels one HttpFunction's request over either OkHttp or the Mars task queue, then
 * routes the outcome back. startTask makes this object the function's callback. It then either
 * enqueues a POST call tagged with the function or hands the function to the Mars queue. OkHttp
 * results come back through that callback into onError or onCancelled, or go straight to the
 * function's onTaskEnd. Each outcome method first posts a task to CallbackDispatcher.executor and
 * then runs the user-facing task through the function's runOnHandler. OkHttpClientHolder.calls
 * holds the function from enqueue until OkHttp reports a result, and the function's cancelled flag
 * makes a second cancel do nothing.
 */
package app.http

import app.billing.InvokeResponse
import app.dispatch.CallbackDispatcher
import app.dispatch.ResponseSizeTask
import app.dispatch4.HttpErrorReportTask as TaskRunnable
import app.dispatch2.HttpErrorTask
import app.dispatch2.HttpReplyTask
import app.http2.HttpConfig
import app.http2.HttpFunction
import app.http2.HttpFunctionTask
import com.dalvenix.core.log.L as Logger2
import app.network2.NetworkUtil
import app.okhttp.OkHttpClientHolder
import app.scheduler.MarsClient
import com.tencent.mars.stn.StnLogic
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

@SuppressWarnings("all")
class TaskCallback(val httpFunction: HttpFunction) {

    /**
     * When create is true, the OkHttp path runs. Otherwise the Mars path runs only if MarsClient
     * is initialized, and when it is not, nothing happens.
     */
    fun cancelTask(create: Boolean) {
        val httpFunction = httpFunction
        if (create) {
            var isCancelled = false
            // run lets the already-cancelled case return@run past the search yet still reach the
            // log check below, which then sees isCancelled false.
            run {
                if (httpFunction.cancelled) {
                    // 已经取消, 防止重复取消
                    return@run
                }
                // The flag is set before searching, so a repeated cancel returns early. It stays
                // set even when no matching call is found.
                httpFunction.cancelled = true
                // 1. 取消 queuedCalls
                OkHttpClientHolder.client().dispatcher.queuedCalls().forEach { call ->
                    val tag = call.request().tag()
                    // Calls match by isSameRequest against the tagged function's rpcInput, not by
                    // identity, so every queued call for the same request is cancelled.
                    if (tag is HttpFunction &&
                        httpFunction.isSameRequest(tag.rpcInput)
                    ) {
                        // Cancelling makes OkHttp report onFailure with isCanceled true, which
                        // startTask's callback turns into onCancelled.
                        call.cancel()
                        isCancelled = true
                    }
                }

                // 2. 取消 runningCalls
                if (!isCancelled) {
                    // Running calls are searched only when no queued call matched.
                    OkHttpClientHolder.client().dispatcher.runningCalls().forEach { call ->
                        val tag = call.request().tag()
                        if (tag is HttpFunction &&
                            httpFunction.isSameRequest(tag.rpcInput)
                        ) {
                            call.cancel()
                            isCancelled = true
                        }
                    }
                }
            }

            if (isCancelled) {
                Logger2.info(
                    TAG,
                    "okhttp-cancelTask ok, httpFunction=$httpFunction"
                )
            }
        }
        // 1. mars task
        else if (MarsClient.initialized.get()) {
            if (httpFunction.cancelled) {
                // 已经取消, 防止重复取消
                return
            }
            httpFunction.cancelled = true
            // 1. taskQueue
            Logger2.info(
                "MarsClient",
                "mars-cancelTask ok, httpFunction=$httpFunction"
            )
            // The function is removed from the queue and from pendingTasks (keyed by taskId)
            // before the stop. Unlike the OkHttp path, onCancelled is invoked directly here.
            MarsClient.taskQueue.remove(httpFunction)
            MarsClient.pendingTasks.remove(httpFunction.taskId)
            // 2. callback
            try {
                // An exception from the callback is only logged, so StnLogic.stopTask still runs.
                httpFunction.callback?.onCancelled()
            } catch (e: Exception) {
                Logger2.log(
                    4,
                    "MarsClient",
                    "cancelTask onCancelled error, httpFunction=$httpFunction",
                    e
                )
            }
            // 3. task
            StnLogic.stopTask(httpFunction.taskId)
        }
    }

    @Suppress("LocalVariableName")
    @Throws(InterruptedException::class)
    fun startTask(okhttp: Boolean) {
        val httpFunction = httpFunction
        // Registering first means every later outcome, including the no-network error below, flows
        // through this object.
        httpFunction.callback = this

        // This is posted before the transport is chosen, so it runs even when the network check
        // aborts the start.
        CallbackDispatcher.executor.execute(HttpFunctionTask(httpFunction, 1))
        if (okhttp) {
            val calls = OkHttpClientHolder.calls
            // With no network, the error goes out with code -9001 and null headers, and the
            // function never enters calls.
            if (!NetworkUtil.available) {
                try {
                    Logger2.error(TAG, "okhttp-startTask stopped, network is unavailable, httpFunction=$httpFunction")
                    httpFunction.callback?.onError(
                        TaskException(-9001, "${httpFunction.getFuncName()} startTask stopped, network is unavailable"),
                        null
                    )
                } catch (e: Exception) {
                    Logger2.log(4, TAG, "okhtts-startTask onCallError error, httpFunction=$httpFunction", e)
                }
                return
            }
            // The tag is what lets cancelTask find this call among the dispatcher's queued and
            // running calls.
            val request = Request.Builder()
                .url(httpFunction.buildUrl())
                .headers(httpFunction.buildHeaders().toHeaders())
                .post(
                    httpFunction.requestBytes.toRequestBody(
                        "application/multipart-formdata".toMediaType()
                    )
                ).tag(httpFunction).build()
            // newBuilder keeps the base client's dispatcher, which is why cancelTask can find the
            // call there. The function's timeout, in milliseconds, is applied alike to call,
            // connect, read and write.
            val newClient = OkHttpClientHolder.client().newBuilder()
            newClient.callTimeout(httpFunction.getTimeout().toLong(), TimeUnit.MILLISECONDS);
            newClient.connectTimeout(httpFunction.getTimeout().toLong(), TimeUnit.MILLISECONDS);
            newClient.readTimeout(httpFunction.getTimeout().toLong(), TimeUnit.MILLISECONDS);
            newClient.writeTimeout(httpFunction.getTimeout().toLong(), TimeUnit.MILLISECONDS);
            val call = newClient.build().newCall(request)
            // The function is added just before enqueue, and each callback branch removes it
            // first, whatever the outcome.
            calls.add(httpFunction)
            call.enqueue(
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        val calls = OkHttpClientHolder.calls
                        calls.remove(httpFunction)

                        // A cancel from cancelTask also arrives here as an IOException. isCanceled
                        // tells it apart from a real failure.
                        if (call.isCanceled()) {
                            Logger2.warn(TAG, "onTaskEnd call is canceled, httpFunction=$httpFunction, $e")
                            try {
                                httpFunction.callback?.onCancelled()
                            } catch (e: Exception) {
                                Logger2.log(4, TAG, "onTaskEnd onCallCancelled error, httpFunction=$httpFunction", e)
                            }
                        } else {
                            Logger2.error(TAG, "onTaskEnd call is failed, httpFunction=$httpFunction, $e")
                            try {
                                // Wrapping the IOException gives a TaskException whose errorCode
                                // is -1.
                                httpFunction.callback?.onError(TaskException(e), null)
                            } catch (e: Exception) {
                                Logger2.log(4, TAG, "onTaskEnd onCallError error, httpFunction=$httpFunction", e)
                            }
                        }
                    }

                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        val calls = OkHttpClientHolder.calls
                        calls.remove(httpFunction)
                        try {
                            // These headers are passed to both the success and the error path.
                            // x-etag becomes an empty string when absent.
                            val headerMap = mapOf(
                                "httpStatusCode" to
                                    response.code.toString(),
                                "x-etag" to
                                    response.header("x-etag", "").toString(),
                                "host" to
                                    HttpConfig.shortHost,
                            )
                            if (response.isSuccessful) {
                                // The body is read fully into memory. The same bytes, which may be
                                // null, go to pendingBytes and then to onTaskEnd.
                                val bytes = response.body?.bytes()
                                httpFunction.pendingBytes = bytes
                                httpFunction.onTaskEnd(bytes, headerMap)
                            } else {
                                Logger2.error(TAG,
                                    "onTaskEnd failed, httpFunction=$httpFunction, statusCode=${response.code}",
                                )
                                try {
                                    // A status outside 200..299 becomes a TaskException whose
                                    // errorCode is the HTTP status, for example 404.
                                    httpFunction.callback?.onError(
                                        TaskException(
                                            response.code,
                                            "${httpFunction.getFuncName()} onTaskEnd failed, statusCode=${response.code}"
                                        ), headerMap
                                    )
                                } catch (e: Exception) {
                                    Logger2.log(4, TAG, "onTaskEnd onCallError error, httpFunction=$httpFunction", e)
                                }
                            }
                        } finally {
                            // finally closes the response on every path to release the connection.
                            // A close failure is only logged.
                            try {
                                response.close()
                            } catch (e: Exception) {
                                Logger2.log(4, TAG, "response body close error, httpFunction=$httpFunction", e)
                            }
                        }
                    }
                },
            )
        } else {
            // Mars path: the function is queued only when canStartTask approves. Otherwise nothing
            // is reported from here.
            if (MarsClient.canStartTask(httpFunction)) {
                // mars task
                MarsClient.taskQueue.put(httpFunction)
            }
        }
    }

    @Suppress("LocalVariableName")
    fun onCancelled() {
        val httpFunction = httpFunction
        // The dispatcher task is posted first, and then the cancel task is run through the
        // function's handler.
        CallbackDispatcher.executor.execute(HttpFunctionTask(httpFunction, 3))
        httpFunction.runOnHandler(HttpFunctionTask(httpFunction, 0))
    }

    @Suppress("LocalVariableName")
    fun onError(error: TaskException, map: Map<String, String>?) {
        val httpFunction = httpFunction
        // The error goes both to the reporting task and, together with the response headers, to
        // HttpErrorTask on the handler.
        CallbackDispatcher.executor.execute(TaskRunnable(httpFunction, 6, error))
        httpFunction.runOnHandler(HttpErrorTask(httpFunction, error, map))
    }

    @Suppress("LocalVariableName")
    fun onSuccess(rpcOutput: InvokeResponse, map: Map<String, String>?) {
        // The size comes from the raw rsp bytes. parseResponse then runs on the calling thread
        // before the parsed result is handed to runOnHandler.
        val responseLen = rpcOutput.rsp.size
        val httpFunction = httpFunction
        CallbackDispatcher.executor.execute(ResponseSizeTask(responseLen, 0, httpFunction))
        val outJson = httpFunction.parseResponse(rpcOutput.rsp)
        Logger2.info("DataTransform", "onTaskEnd success, httpFunction=$httpFunction")
        httpFunction.runOnHandler(HttpReplyTask(httpFunction, outJson, map))
    }

    private companion object {
        const val TAG = "OkHttpClientUtils"
    }
}
