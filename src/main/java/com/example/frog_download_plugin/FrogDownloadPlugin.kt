/*
 * Connects Dart to the download library over a method channel for commands and one event channel
 * for progress and metric events. doMethodCall routes the commands. "download" decodes a JSON task
 * and hands a clone to a new DownloadWorker, and "cancel" removes a task by URL. "initialize"
 * stores a callback handle in shared preferences, reads the debug flag and installs a request
 * metric collector, while "registerCallback" keeps another handle in memory. Every event is a JSON
 * string pushed through the single eventSink captured when Dart starts listening.
 */
package com.example.frog_download_plugin

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.galdador.downloadcenter.downloader.DownloadClient
import com.galdador.downloadcenter.downloader.RequestManager
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * FrogDownloadPlugin
 */
class FrogDownloadPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private var methodChannel: MethodChannel? = null
    private var eventChannel: EventChannel? = null
    private var context: Context? = null
    /**
     * Holds the first argument of registerCallback as a Long.
     */
    private var callbackHandle: Long = 0
    /**
     * Set by initialize; only the value 1 makes newly created workers log in debug mode, and it
     * stays 0 until initialize runs.
     */
    private var debugMode: Int = 0
    private val gson by lazy {
        Gson()
    }

    /**
     * Metric events are posted through this main-looper handler before reaching eventSink.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * One instance is shared by every worker, producing events such as
     * {"event":"progress","taskId":"a","progress":0.25}.
     */
    private val progressCallBack = object : DownloadProgressCallBack {
        override fun onProgressChange(taskId: String, d: Double) {

            val progress = JSONObject(mapOf(
                    "event" to "progress",
                    "taskId" to taskId,
                    "progress" to d))

            // Before Dart listens, eventSink is null and progress events are dropped.
            eventSink?.success(progress.toString())
        }
    }

    /**
     * Assigned in onListen and used for both progress and metric events.
     */
    var eventSink: EventChannel.EventSink? = null;

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        methodChannel = MethodChannel(flutterPluginBinding.binaryMessenger, PLUGIN_METHOD_CHANNEL_NAME)
        methodChannel!!.setMethodCallHandler(this)
        context = flutterPluginBinding.applicationContext
        // eventChannel
        eventChannel = EventChannel(flutterPluginBinding.binaryMessenger, PLUGIN_EVENT_CHANNEL_NAME)
        val streamHandler = object: EventChannel.StreamHandler {

            override fun onListen(p0: Any?, events: EventChannel.EventSink) {
                eventSink = events
            }

            override fun onCancel(p0: Any?) {

            }
        }

        eventChannel?.setStreamHandler(streamHandler)

    }

    /**
     * After detaching, context is null, so a later download is answered with "context is null!".
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        methodChannel?.setMethodCallHandler(null)
        methodChannel = null
        context = null
    }

    private fun doMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // A null method name is answered as not implemented rather than falling into the when
        // below.
        val method = call.method ?: kotlin.run {
            result.notImplemented()
            return
        }
        when (method) {
            "download" -> {
                download(call, result)
            }
            "initialize" -> {
                initialize(call, result)
            }
            "registerCallback" -> {
                registerCallback(call, result)
            }
            "cancel" -> {
                // Cancel identifies the task by its URL under the "value" key; a null or empty URL
                // is rejected before DownloadClient is touched.
                val url: String? = call.argument(KEY_VALUE)
                if (url == null || url.isEmpty()) {
                    result.error(ERROR_CODE_DEFAULT, "argument url is null!", null)
                    return
                }
                try {
                    DownloadClient.instance().removeTask(url)
                    result.success(null)
                } catch (error: Throwable) {
                    result.error(ERROR_CODE_DEFAULT, error.message, error)
                }
            }
            else -> result.notImplemented()
        }
    }

    private fun download(call: MethodCall, result: MethodChannel.Result) {
        var downloadItem: DownloadItemTask?
        val itemStr: String? = call.argument(KEY_VALUE)
        // A missing or empty JSON string is rejected before parsing.
        if (!(itemStr != null && itemStr.isNotEmpty())) {
            result.error(ERROR_CODE_DEFAULT, "argument downloadItem is null!", null)
            return
        }
        // Malformed JSON is reported back as a -1 error with the parser's message.
        downloadItem = try {
            gson.fromJson(itemStr, DownloadItemTask::class.java)
        } catch (error: Throwable) {
            result.error(ERROR_CODE_DEFAULT, error.message, error)
            return
        }
        if (downloadItem == null) {
            result.error(ERROR_CODE_DEFAULT, "argument downloadItem is null!", null)
            return
        }
        if (context == null) {
            result.error(ERROR_CODE_DEFAULT, "context is null!", null)
            return
        }
        context?.let {
            var downloadWorker: DownloadWorker? = null
            try {
                downloadWorker = DownloadWorker(debugMode == 1)
                val item = downloadItem.cloneTask()
                downloadWorker.startDownload(item, result, progressCallBack)
                // When a direct result is wanted, the reply comes later from the worker's
                // callbacks, so replying here too would answer twice.
                if (!item.needDirectResult) result.success(null)
            } catch (error: Throwable) {
                downloadWorker?.destroy()
                result.error(ERROR_CODE_DEFAULT, error.message, error)
            }
        }
    }

    private fun initialize(call: MethodCall, result: MethodChannel.Result) {
        // Arguments arrive as a list of [handle, debugMode]. Going through toString() accepts any
        // numeric type Dart sends, e.g. Integer 12345 becomes "12345" and then 12345L. A non-list
        // argument throws and is caught in onMethodCall.
        val args: List<*> = call.arguments as List<*>
        val handle: Long = args[0].toString().toLong()
        // save the callback dispatcher handle in shared preferences
        val pref = context!!.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        (pref.edit().putLong(CALLBACK_DISPATCHER_HANDLE_KEY, handle)).apply()
        debugMode = args[1].toString().toInt()

        // Installs a global collector that reports each request's URL, status code, received size
        // and timings as a "metric" JSON event.
        RequestManager.instance().setRequestCollector{ url, statusCode, receiveSize,totalCost,queueCost  ->

            var statistics = JSONObject(mapOf(
                    "event" to "metric",
                    "url" to url,
                    "statusCode" to statusCode,
                    "receiveSize" to receiveSize,
                    "totalCost" to totalCost,
                    "queueCost" to queueCost))

             // The event is posted to the main looper instead of being sent straight from the
             // collector's call.
             mHandler.post({
                 eventSink?.success(statistics.toString())
             })
        }
        result.success(null)
    }

    private fun registerCallback(call: MethodCall, result: MethodChannel.Result) {
        val args: List<*> = call.arguments as List<*>
        // Only the first list element is read, parsed the same way as in initialize.
        callbackHandle = args[0].toString().toLong()
        result.success(null)
    }

    /**
     * Any exception from dispatch, such as a failed cast or the context!! in initialize, becomes a
     * -1 error reply.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            doMethodCall(call, result)
        } catch (error: Throwable) {
            result.error(ERROR_CODE_DEFAULT, error.localizedMessage, error)
        }
    }

    companion object {
        /** Posts a metric event to Dart through the plugin's main-looper handler and event sink. */
        @JvmStatic
        fun sendEvent(plugin: FrogDownloadPlugin, event: JSONObject) {
            plugin.mHandler.post {
                plugin.eventSink?.success(event.toString())
            }
        }

        /**
         * Shared preferences file in which initialize stores the callback dispatcher handle.
         */
        const val SHARED_PREFERENCES_KEY = "plugins.flutter.frog.io.downloader.pref"
        const val CALLBACK_DISPATCHER_HANDLE_KEY = "callback_dispatcher_handle_key"
        private const val KEY_VALUE = "value"
        private const val ERROR_CODE_DEFAULT = "-1"

        private const val PLUGIN_METHOD_CHANNEL_NAME = "plugins.flutter.frog.io/frogdownload_plugin"

        /**
         * This single stream carries both "progress" and "metric" events, told apart by their
         * "event" field.
         */
        private const val PLUGIN_EVENT_CHANNEL_NAME = "plugins.flutter.frog.io/frogdownload_plugin/progress_channel"
    }
}
