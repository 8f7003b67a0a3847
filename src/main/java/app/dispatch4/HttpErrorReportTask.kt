// From the merged app.dispatch4.MultiTaskRunnable (src/unbuilt), kind 6.
package app.dispatch4

import android.os.Handler
import apm.ApmListener
import app.http.TaskException
import app.http2.HttpConfig
import app.http2.HttpFunction
import app.listeners.HttpFunctionListeners as ListenerManager
import com.dalvenix.core.log.L as Logger2
import monitor.CallReportTask
import monitor.NetworkCallInfo
import monitor.ZTNetworkMonitor
import network.CallKind

/** Reports a failed RPC call ([target], error [payload]) to each registered APM monitor. */
class HttpErrorReportTask(val target: Any?, val kind: Int, val payload: Any?) : Runnable {

    override fun run() {
                val source = target as HttpFunction
                val err: TaskException = payload as TaskException
                for (entry in ListenerManager.listeners) {
                    val listener: ApmListener = entry as ApmListener
                    val code = err.errorCode
                    // Codes -9005, -9004 and -9001 are never reported. Neither is a call with no
                    // start time.
                    if (code != -9005 && code != -9004 && code != -9001) {
                        val startTime: Number? = source.startTime
                        if (startTime != null) {
                            val apmPlugin = listener.apmPlugin
                            val _durationMs = System.currentTimeMillis() - startTime.toLong()
                            // Example: with a 10000 ms timeout, a failure after 10600 ms is
                            // skipped for this listener, and one after 10400 ms is reported.
                            if (_durationMs > source.getTimeout() + 500L) {
                                continue
                            }
                            // error category reported with the call
                            var rCategory: Int
                            // The category is 3 for codes 0 to 599 and for -1. It is 2 for other
                            // negative codes and for 600 and above. Example: 404 gives 3, -2 gives
                            // 2, 1000 gives 2.
                            if (code < 10000 && code < 600) {
                                rCategory = 3
                                if (code < 500 && code < 400 && code < 0 && code != -1) {
                                    rCategory = 2
                                }
                            } else {
                                rCategory = 2
                            }
                            val event = NetworkCallInfo()
                            // ApmPlugin.formatQualifiedName (ApmPlugin stays in src/unbuilt) ignores the plugin.
                            event.callKey = String.format("%s.%s.%s", source.getPackageName(), source.getObjectName(), source.getFuncName())
                            event.fullHost = !source.isShortLink()
                            event.durationMs = _durationMs
                            event.errorCode = code
                            event.subCode = 0
                            event.message = err.message
                            event.category = rCategory
                            event.addressCount = HttpConfig.hosts.size
                            event.kind = if (source.isShortLink()) CallKind.SHORT else CallKind.FULL

                            val headers = source.rpcInput.opt
                            if ((headers.get("Micro-Trace-Id") as CharSequence?).isNullOrEmpty()) {
                                Logger2.log(
                                    "",
                                    "参数异常-onCallError-traceId:" + headers.get("Micro-Trace-Id") + " " + event.callKey
                                )
                            }
                            // A missing trace id is logged above and sent as an empty string,
                            // never null.
                            event.traceId = (headers.get("Micro-Trace-Id") as String?) ?: ""

                            val dispatcher = ZTNetworkMonitor.dispatcher
                            val handler = dispatcher.c as Handler?
                            if (handler == null) {
                                continue
                            }
                            // A null callKey aborts the whole loop with an exception, not just
                            // this listener.
                            if (event.callKey == null) {
                                throw RuntimeException("ZTNetworkMonitor.onCallFail args is null! ")
                            }
                            handler.post(CallReportTask(dispatcher, event, 1))
                        }
                    }
                }
    }
}
