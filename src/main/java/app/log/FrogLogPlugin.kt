/*
 * Bridges a Flutter method channel to native logging: each call is dispatched by method name to
 * Logger2, XLogProxy, Xlog or LogPaths, and each branch replies through the MethodChannel.Result.
 * onAttachedToEngine must run first, since it creates the channel and stores the application
 * context; onDetachedFromEngine clears both, and calls arriving without a context are rejected.
 * Level-based log calls write on the calling thread, while infoBatch hands its list to the
 * executor shared in the companion object and replies before the entries are written.
 */
package app.log

import android.content.Context
import com.tencent.mars.xlog.Xlog
import com.dalvenix.core.log.L as Logger2
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.sentry.android.replay.u_2
import com.dalvenix.core.log.XLogProxy
import paths.LogPaths
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FrogLogPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Non-null only between onAttachedToEngine and onDetachedFromEngine; the handler is
     * unregistered before the reference is dropped.
     */
    var channel: MethodChannel? = null
    /**
     * Holds the application context rather than an activity context. onMethodCallMain uses it only
     * as a guard that the plugin is attached.
     */
    var context: Context? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "plugins.flutter.frog.io/frog_log_plugin")
        channel?.setMethodCallHandler(this)
        context = flutterPluginBinding.applicationContext
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
        context = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Any Throwable from the dispatcher, including a failed argument cast, is turned into a
        // channel error with code "-1" instead of escaping to the Flutter engine.
        try {
            onMethodCallMain(call, result)
        } catch (e: Throwable) {
            result.error("-1", e.localizedMessage, e)
        }
    }

    fun onMethodCallMain(call: MethodCall, result: MethodChannel.Result) {
        // A missing context means the plugin was detached or never attached, so the call is
        // answered with an error and nothing is logged.
        val context = context ?: run {
            result.error("-1", "context is null", null)
            return
        }

        // All six keys are read up front for every method, whether or not that method uses them.
        // Absent keys simply come back null.
        val tag: String? = call.argument("tag")
        val message: String? = call.argument("message")
        val messages: List<*>? = call.argument("messages")
        val t: String? = call.argument("t")
        val exist: Boolean? = call.argument("exist")
        val logLevel: Int? = call.argument("logLevel")

        when (call.method) {
            "setTag" -> {
                // Only a non-null tag is stored, and it is stored before success is sent. A
                // missing tag leaves the previous Logger2.tag unchanged.
                tag?.let {
                    Logger2.tag = tag.toString()
                    result.success(null)
                } ?: run {
                    result.error(
                        call.method ?: "-1",
                        "method params: tag is null",
                        null,
                    )
                }
            }
            "info" -> {
                // The level methods share one pattern: message plus t, message only, t only, or an
                // error when both are null. A tag may be null in every case. The level passed to
                // Logger2.log is 2 here, 3 for warn, 1 for debug, 4 for error and 0 for verbose.
                if (message != null && t != null) {
                    // t arrives as a string, so it is wrapped in a new Throwable whose message is
                    // that string. Its stack trace is therefore this call site, not the Dart one.
                    Logger2.log(2, tag, message, Throwable(t))
                    result.success(null)
                } else if (message != null) {
                    Logger2.info(tag, message)
                    result.success(null)
                } else if (t != null) {
                    // With only t present, the message is logged as an empty string so the
                    // Throwable still carries the text.
                    Logger2.log(2, tag, "", Throwable(t))
                    result.success(null)
                } else {
                    result.error(
                        call.method ?: "-1",
                        "method params: all key is null",
                        null,
                    )
                }
            }
            "warn" -> {
                if (message != null && t != null) {
                    Logger2.log(3, tag, message, Throwable(t))
                    result.success(null)
                } else if (message != null) {
                    Logger2.warn(tag, message)
                    result.success(null)
                } else if (t != null) {
                    Logger2.log(3, tag, "", Throwable(t))
                    result.success(null)
                } else {
                    result.error(
                        call.method ?: "-1",
                        "method params: all key is null",
                        null,
                    )
                }
            }
            "debug" -> {
                if (message != null && t != null) {
                    Logger2.log(1, tag, message, Throwable(t))
                    result.success(null)
                } else if (message != null) {
                    Logger2.debug(tag, message)
                    result.success(null)
                } else if (t != null) {
                    Logger2.log(1, tag, "", Throwable(t))
                    result.success(null)
                } else {
                    result.error(
                        call.method ?: "-1",
                        "method params: all key is null",
                        null,
                    )
                }
            }
            "error" -> {
                if (message != null && t != null) {
                    Logger2.log(4, tag, message, Throwable(t))
                    result.success(null)
                } else if (message != null) {
                    Logger2.error(tag, message)
                    result.success(null)
                } else if (t != null) {
                    Logger2.log(4, tag, "", Throwable(t))
                    result.success(null)
                } else {
                    result.error(
                        call.method ?: "-1",
                        "method params: all key is null",
                        null,
                    )
                }
            }
            "verbose" -> {
                if (message != null && t != null) {
                    Logger2.log(0, tag, message, Throwable(t))
                    result.success(null)
                } else if (message != null) {
                    // Unlike the other levels, verbose has no dedicated method here. A
                    // message-only call goes through Logger2.log with a null Throwable.
                    Logger2.log(0, tag, message, null)
                    result.success(null)
                } else if (t != null) {
                    Logger2.log(0, tag, "", Throwable(t))
                    result.success(null)
                } else {
                    result.error(
                        call.method ?: "-1",
                        "method params: all key is null",
                        null,
                    )
                }
            }
            "setLogEnable" -> {
                // Both the proxy flag and the Xlog console switch are set together, so isLogEnable
                // reports whatever value was last applied here.
                if (exist != null) {
                    XLogProxy.consoleLogEnabled = exist
                    Xlog.setConsoleLogOpen(0L, exist)
                    result.success(null)
                } else {
                    result.error(
                        call.method ?: "-1",
                        "method params: enable is null",
                        null,
                    )
                }
            }
            "isLogEnable" -> {
                result.success(XLogProxy.consoleLogEnabled)
            }
            "flush" -> {
                Xlog.appenderFlush(0L, true)
                result.success(true)
            }
            "infoBatch" -> {
                // A null list and an empty list are both rejected, so an accepted batch always has
                // at least one entry.
                if (messages.isNullOrEmpty()) {
                    result.error(
                        call.method ?: "-1",
                        "method params: messages is null or empty",
                        null,
                    )
                } else {
                    // Null entries become empty strings, so the batch keeps its length. For
                    // example, ["a", null, 3] becomes ["a", "", "3"].
                    val msgList = messages.map { it?.toString() ?: "" }
                    // The work runs on the shared executor, so batches are written one after
                    // another in the order they were submitted.
                    executor.execute(u_2(msgList, 25, tag))
                    // Success is sent as soon as the batch is queued. A Dart caller cannot tell
                    // from this reply whether the entries have been written yet.
                    result.success(null)
                }
            }
            "setLogLevel" -> {
                if (logLevel != null) {
                    // No range check is applied, so any integer is stored. isLogLevelEnabled
                    // compares against this value.
                    XLogProxy.level = logLevel
                    result.success(null)
                } else {
                    result.error(
                        call.method ?: "-1",
                        "method params: logLevel is null",
                        null,
                    )
                }
            }
            "getLogLevel" -> {
                result.success(XLogProxy.level)
            }
            "getLogPath" -> {
                // All three path queries return the same Logger2.logDir.
                result.success(Logger2.logDir)
            }
            "getAbsLogPath" -> {
                result.success(Logger2.logDir)
            }
            "getCurrentLogAbsPath" -> {
                try {
                    result.success(Logger2.logDir)
                } catch (e: Exception) {
                    result.error(call.method ?: "-1", e.message, null)
                }
            }
            "isLogLevelEnabled" -> {
                if (logLevel != null) {
                    // A level counts as enabled when it is at or above the stored level. For
                    // example, with a stored level of 3, a query for 2 gives false and a query for
                    // 4 gives true.
                    result.success(logLevel >= XLogProxy.level)
                } else {
                    result.error(
                        call.method ?: "-1",
                        "method params: logLevel is null",
                        null,
                    )
                }
            }
            "getGmeLogFolderPath" -> {
                result.success(LogPaths.gmeDir)
            }
            "getTRTCLogFolderPath" -> {
                result.success(LogPaths.trtcDir)
            }
            "getVolcanoLogFolderPath" -> {
                // This is the only folder query that appends a subpath. The others return their
                // LogPaths value unchanged.
                result.success("${LogPaths.volcengineDir}/rtc-sdk")
            }
            "getBeautyLogPath" -> {
                result.success(LogPaths.xmagicDir)
            }
            "getAgoraLogFolderPath" -> {
                result.success(LogPaths.agoraDir)
            }
            else -> {
                // Unknown method names get notImplemented, so the Dart side sees a missing-plugin
                // response rather than an error.
                result.notImplemented()
                return
            }
        }
    }

    /**
     * Because the executor lives in the companion object, it is created once per process and
     * shared by every plugin instance, even across engine detach and reattach.
     */
    companion object {
        // Single-threaded executor for batched log writes
        val executor: ExecutorService = Executors.newSingleThreadExecutor(LogThreadFactory(0))
    }
}
