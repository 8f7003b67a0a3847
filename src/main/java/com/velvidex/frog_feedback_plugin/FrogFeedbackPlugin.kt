/*
 * Bridges Flutter to native feedback tooling: configuring the OSS upload client and the DyLogFeed
 * player id, locating log and block files, uploading feedback text together with a log file, and
 * reading a file's creation time. onMethodCall wraps doMethodCall so that anything thrown
 * synchronously becomes a "-1" error reply. File lookups run on the IO dispatcher and reply from a
 * Main-dispatcher coroutine, while the upload replies by posting to BaseApp.gMainHandle from its
 * callback. The context, channel and logHelper are set in onAttachedToEngine, and sendFeedback
 * reads DyLogFeed's player id, the value that initialize hands to DyLogFeed.init.
 */
package com.velvidex.frog_feedback_plugin

import android.content.Context
import android.os.Build
import androidx.annotation.NonNull
import com.qualara.lib.oss.api.OssRemoteParams
import com.qualara.lib.oss.api.OssReqBean
import com.qualara.lib.oss.api.OssUtils
import com.qualara.lib.oss.exception.OssException
import com.google.protobuf.nano.MessageNano
import com.dalvenix.core.CoreValue
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.L
import com.dalvenix.core.log.LogHelper
import com.velvidex.lib.feedback.DyLogFeed
import callback.TaskCallback as UploadCallback
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.attribute.BasicFileAttributes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lanverex.nano.UploadExt.UploadClientLogReq

class FrogFeedbackPlugin : FlutterPlugin, MethodCallHandler {
    /**
     * Application context, cleared on detach; the log and block lookups pass it on, so after
     * detach they receive null.
     */
    private var context: Context? = null
    private var channel: MethodChannel? = null
    /**
     * Created on attach and not cleared on detach; while it is null, every file lookup yields
     * null.
     */
    private var logHelper: LogHelper? = null
    override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        context = flutterPluginBinding.applicationContext
        channel = MethodChannel(
            flutterPluginBinding.binaryMessenger,
            "plugins.flutter.frog.io/feedback_plugin"
        )
        channel?.setMethodCallHandler(this)
        logHelper = LogHelper()
    }

    override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
        context = null
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
        try {
            doMethodCall(call, result)
        } catch (e: Throwable) {
            // Only exceptions thrown before doMethodCall returns reach this catch; failures inside
            // launched coroutines or upload callbacks do not.
            result.error("-1", e.localizedMessage, e)
        }
    }

    private fun doMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "initialize" -> {
                val player = call.argument<Int>("playerId")
                val connectType = call.argument<Int>("ossConnectType")
                val serviceName = call.argument<String>("serviceName")
                val endpoint = call.argument<String>("endpoint")
                // A non-empty serviceName sets the token server host and sets the
                // user-server-endpoint flag to false; an empty or missing one leaves the config
                // unchanged.
                if (!serviceName.isNullOrEmpty()) {
                    OssUtils.getInstance().config.setTokenServerHost(serviceName)
                    OssUtils.getInstance().config.setIsUserServerEndPoint(false)
                }
                // A missing playerId is passed as 0.
                DyLogFeed.getInstance().init(player?.toLong() ?: 0L)
                result.success(null)
            }
            "getLogFile" -> {
                // The coroutine runs on Main so that result.success is called there, while
                // getLogFilePath moves the lookup itself onto IO.
                CoroutineScope(Dispatchers.Main).launch {
                    val path = getLogFilePath()
                    result.success(path)
                }
            }
            "sendFeedback" -> {
                val text = call.argument<String>("content")
                // Missing or whitespace-only content replies null immediately, so nothing is
                // uploaded.
                if (text.isNullOrBlank()) {
                    result.success(null)
                    return
                }
                val contactWay = call.argument<String>("contactWay")
                val hasReportLog = call.argument<Boolean>("remoteCallFeedback") ?: false
                val serviceName = call.argument<String>("serviceName")
                val endpoint = call.argument<String>("endpoint")
                // Unlike initialize, this also applies a non-empty endpoint and leaves the
                // user-server-endpoint flag as it is.
                if (!serviceName.isNullOrEmpty()) {
                    OssUtils.getInstance().config.setTokenServerHost(serviceName)
                }
                if (!endpoint.isNullOrEmpty()) {
                    OssUtils.getInstance().config.endPoint(endpoint)
                }
                val bean = OssReqBean()
                val remoteParams = OssRemoteParams()
                // The request is a protobuf nano message, serialized below into remoteParams.req.
                val req = UploadClientLogReq()
                req.text = text
                req.playerId = DyLogFeed.getInstance().playerId
                req.clientInfo = CoreValue.getClient()
                req.contactWay = contactWay
                remoteParams.req = MessageNano.toByteArray(req)
                remoteParams.funcName = "UploadClientLog"
                // The object name is the configured server host's string form followed by
                // ".res.ResExtObj"; for example, a host rendering as "h" gives "h.res.ResExtObj".
                remoteParams.obj = OssUtils.getInstance().config.getServerHost()
                    .toString() + ".res.ResExtObj"
                bean.params = remoteParams
                // Asks for the feedback log file at index 0; if logHelper or the file is null, a
                // null path goes into the request.
                val file = logHelper?.compressLogs(0)
                L.info("feedback upload run!  logpath:" + file?.absolutePath)
                // The Flutter reply is deferred until onSuccess or onFailure runs; no reply is
                // sent from this branch directly.
                OssUtils.getInstance().uploadFile(
                    bean.setType(4)
                        .setAuth(false)
                        .setFilePath(file?.absolutePath)
                        .setProvider(object : UploadCallback {
                            override fun onStart(
                                p0: String?,
                                p1: String?
                            ) {
                                L.debug("feedback upload onStart p0:$p0  p1:$p1")
                            }

                            override fun onSuccess(p0: String?, p1: String?) {
                                L.info("feedback upload success p0:$p0  p1:$p1")
                                // Posting to the main handler sends the reply on that handler's
                                // thread rather than on whichever thread invoked the callback.
                                BaseApp.gMainHandle.post {
                                    result.success(p0)
                                }

                            }

                            override fun onFailure(
                                p0: String?,
                                p1: String?,
                                p2: OssException?
                            ) {
                                L.info("feedback upload failure p0:$p0  p1:$p1  02:$p2")

                                BaseApp.gMainHandle.post {
                                    // A failed upload also replies through success, with p0, so
                                    // the Dart side receives no error and can tell the two
                                    // outcomes apart only by the value.
                                    result.success(p0)
                                }
                            }

                        })
                )
            }
            "getBlockFile" -> {
                // A missing startTime still goes through the coroutine and replies null without a
                // lookup.
                val startTime = call.argument<Long>("startTime")

                CoroutineScope(Dispatchers.Main).launch {
                    if (startTime == null) {
                        result.success(null)
                    } else {
                        result.success(getBlockFilePath(startTime))
                    }
                }
            }
            "fileCreationTime" -> {
                val path = call.argument<String>("path")
                // A missing or empty path, or a failed read, replies with an empty string;
                // otherwise the reply is the milliseconds value as a decimal string.
                val time = if (path.isNullOrEmpty()) "" else getFileCreationTime(path)?.toString() ?: ""
                result.success(time)
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    /**
     * On API 26 and above this reads the file's creation time through NIO; below that, it falls
     * back to File.lastModified, which returns 0 for a missing file. A thrown exception prints its
     * stack trace and leaves the result null.
     */
    private fun getFileCreationTime(path: String) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        var time: Long? = null
        try {
            val attrs: BasicFileAttributes = Files.readAttributes(
                Paths.get(path),
                BasicFileAttributes::class.java
            )
            time = attrs.creationTime().toMillis()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        time
    } else {
        var time: Long? = null
        try {
            val f = File(path)
            time = f.lastModified()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        time
    }

    private suspend fun getLogFilePath(): String? {
        return withContext(Dispatchers.IO) {
            // Looks up the log file at index 0 with the current context; a null logHelper or file
            // gives null.
            logHelper?.getLogFile(context, 0)?.absolutePath
        }
    }

    private suspend fun getBlockFilePath(startTime: Long): String? {
        return withContext(Dispatchers.IO) {
            // Forwards startTime unchanged to getBlockFile; a null logHelper or file gives null.
            logHelper?.getBlockFile(context, startTime)?.absolutePath
        }
    }

    companion object
}
