/*
 * Exposes the app's logger L and its XLogProxy settings to Dart over a method channel. Calls can
 * toggle console logging, set the tag and level, read the log path and level, and write log lines
 * at five levels. onAttachedToEngine creates the channel and keeps the application context, and
 * onDetachedFromEngine clears both, so later calls get a context error. onMethodCall wraps the
 * dispatcher, so any Throwable it throws becomes an error reply with code -1.
 */
package com.example.frog_log_plugin

import android.content.Context
import com.dalvenix.core.log.L
import com.dalvenix.core.log.XLogProxy
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FrogLogPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    companion object

    /**
     * Both fields are null until attach and set back to null on detach.
     */
    var channel: MethodChannel? = null

    var context: Context? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "plugins.flutter.frog.io/frog_log_plugin").apply {
            setMethodCallHandler(this@FrogLogPlugin)
        }
        context = flutterPluginBinding.applicationContext
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
        context = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            doMethodCall(call, result)
        } catch (t: Throwable) {
            result.error("-1", t.localizedMessage, t)
        }
    }

    fun doMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val errorCode = "-1"
        // The local copy lets the null check smart-cast, even though the field is a mutable var.
        val context = context
        if (context == null) {
            result.error(errorCode, "context is null", null)
            return
        }
        // All five arguments are read up front for every method and are null when absent; each
        // branch uses only the ones it needs.
        val tag = call.argument<String>("tag")
        val message = call.argument<String>("message")
        val t = call.argument<String>("t")
        // setLogEnable reads its flag from the exist key.
        val exist = call.argument<Boolean>("exist")
        val logLevel = call.argument<Int>("logLevel")
        when (call.method) {
            "setIsStorageExist" -> {
                result.success(null)
            }
            "setLogEnable" -> {
                if (exist != null) {
                    XLogProxy.setConsoleLogEnabled(exist)
                    result.success(null)
                } else {
                    // The error code is the method name, with -1 used only if the name is null.
                    result.error(call.method ?: errorCode, "method params: enable is null", null)
                }
            }
            "isLogEnable" -> {
                result.success(XLogProxy.isConsoleLogEnabled())
            }
            "setTag" -> {
                if (tag != null) {
                    L.tag = tag
                    result.success(null)
                } else {
                    result.error(call.method ?: errorCode, "method params: tag is null", null)
                }
            }
            "getAbsLogPath" -> {
                result.success(L.absLogPath)
            }
            "getCurrentLogAbsPath" -> {
                // Returns the same L.absLogPath as getAbsLogPath, but here an Exception is
                // answered as an error by this branch instead of by the outer catch.
                try {
                    result.success(L.absLogPath)
                } catch (e: Exception) {
                    result.error(call.method ?: errorCode, e.message, null)
                }
            }
            "setLogLevel" -> {
                if (logLevel != null) {
                    XLogProxy.setLevel(logLevel)
                    result.success(null)
                } else {
                    result.error(call.method ?: errorCode, "method params: logLevel is null", null)
                }
            }
            "getLogLevel" -> {
                result.success(XLogProxy.getLevel())
            }
            "isLogLevelEnabled" -> {
                if (logLevel != null) {
                    val getLogLevel = XLogProxy.getLevel()
                    // True when the asked level is at or above the current one. With a current
                    // level of 3, asking 2 gives false and asking 4 gives true.
                    result.success(logLevel >= getLogLevel)
                } else {
                    result.error(call.method ?: errorCode, "method params: logLevel is null", null)
                }
            }

            "info" -> {
                // Message and t give four cases. With both present, the message is logged with a
                // Throwable built from t. With only a message, it is logged plain. With only t,
                // just the Throwable is logged. With neither, an error is returned. tag may be
                // null in every case.
                if (null != message) {
                    if (null != t) {
                        // t is a string, so the Throwable carries only its text, plus a stack
                        // trace captured here at creation.
                        L.info(tag, message, Throwable(t))
                        result.success(null)
                    } else {
                        L.info(tag, message)
                        result.success(null)
                    }
                } else {
                    if (null != t) {
                        L.info(tag, Throwable(t))
                        result.success(null)
                    } else {
                        result.error(call.method ?: errorCode, "method params: all key is null", null)
                    }
                }
            }
            "warn" -> {
                // Follows the same four cases as info, routed to L.warn.
                if (null != message) {
                    if (null != t) {
                        L.warn(tag, message, Throwable(t))
                        result.success(null)
                    } else {
                        L.warn(tag, message)
                        result.success(null)
                    }
                } else {
                    if (null != t) {
                        L.warn(tag, Throwable(t))
                        result.success(null)
                    } else {
                        result.error(call.method ?: errorCode, "method params: all key is null", null)
                    }
                }
            }
            "debug" -> {
                // Follows the same four cases as info, routed to L.debug.
                if (null != message) {
                    if (null != t) {
                        L.debug(tag, message, Throwable(t))
                        result.success(null)
                    } else {
                        L.debug(tag, message)
                        result.success(null)
                    }
                } else {
                    if (null != t) {
                        L.debug(tag, Throwable(t))
                        result.success(null)
                    } else {
                        result.error(call.method ?: errorCode, "method params: all key is null", null)
                    }
                }
            }
            "error" -> {
                // Follows the same four cases as info, routed to L.error.
                if (null != message) {
                    if (null != t) {
                        L.error(tag, message, Throwable(t))
                        result.success(null)
                    } else {
                        L.error(tag, message)
                        result.success(null)
                    }
                } else {
                    if (null != t) {
                        L.error(tag, Throwable(t))
                        result.success(null)
                    } else {
                        result.error(call.method ?: errorCode, "method params: all key is null", null)
                    }
                }
            }
            "verbose" -> {
                // Follows the same four cases as info, routed to L.verbose.
                if (null != message) {
                    if (null != t) {
                        L.verbose(tag, message, Throwable(t))
                        result.success(null)
                    } else {
                        L.verbose(tag, message)
                        result.success(null)
                    }
                } else {
                    if (null != t) {
                        L.verbose(tag, Throwable(t))
                        result.success(null)
                    } else {
                        result.error(call.method ?: errorCode, "method params: all key is null", null)
                    }
                }
            }
            else -> {
                // Unknown methods reach this branch only after the context check passes; otherwise
                // they get the context error.
                result.notImplemented()
            }
        }
    }
}
