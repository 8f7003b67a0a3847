/*
 * Connects one Flutter platform view to an IVideoView player, and gives each view its own method
 * channel and event channel, named with its viewId. getView builds the player and both channels on
 * its first call, so no call or listen can reach the player before it runs. onMethodCall passes
 * calls to doMethodCall and turns anything thrown into an error "-1", and doMethodCall maps method
 * names onto player calls. Listening on the event channel sets a PlayListener that sends each
 * playback event as JSON through a shared Gson. dispose detaches both channels before it disposes
 * the player.
 */
package com.ralnetra.frog_animation_player_plugin.video

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import com.ralnetra.frog_animation_player_plugin.mediator.DefaultVideoView
import com.ralnetra.frog_animation_player_plugin.mediator.VapVideoView
import com.google.gson.Gson
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.EventChannel.StreamHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.platform.PlatformView
import io.flutter.view.FlutterMain
import listener.PlayListener

class SyviVikView(
    private var context: Context?,
    private val messenger: BinaryMessenger,
    private val viewId: Int,
    var params: Map<String, Any>?
) : PlatformView, MethodCallHandler, StreamHandler {

    /**
     * Null until getView builds it and null again after dispose, so every use goes through a safe
     * call.
     */
    private var videoView: IVideoView? = null
    /**
     * The Gson is only built the first time the gson property is read.
     */
    private val gsonLazy = lazy { Gson() }
    private var methodChannel: MethodChannel? = null
    private var eventChannel: EventChannel? = null
    /**
     * The no-arg Handler binds to the looper of the thread that constructs this object, and fail
     * and step events are posted onto it.
     */
    private val mainHandler: Handler = Handler()

    /**
     * The handlers are cleared before the player is disposed, so a late call can't reach a
     * disposed player. Anything thrown is logged and not rethrown.
     */
    override fun dispose() {
        try {
            methodChannel?.setMethodCallHandler(null)
            methodChannel = null
            eventChannel?.setStreamHandler(null)
            eventChannel = null
            videoView?.dispose()
            videoView = null
        } catch (e: Throwable) {
            Log.e("SyviVikView", null, e)
        }
    }

    /**
     * Every branch answers result exactly once. If there is no player, the control calls still
     * report success.
     */
    fun doMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "playFromFile" -> {
                // A missing "value" is reported as error "-1" and nothing plays.
                call.argument<String>("value")?.let {
                    videoView?.playFromFile(it)
                    result.success(null)
                } ?: run {
                    result.error("-1", "filePath is null", null)
                }
            }
            "playFromAssets" -> {
                val fileName = call.argument<String>("value") ?: ""
                val packageName = call.argument<String>("package")
                // With a package name, the lookup key points at that package's asset. Otherwise it
                // points at the app's own asset.
                val assetFileName: String? =
                    if (packageName.isNullOrEmpty()) {
                        FlutterMain.getLookupKeyForAsset(fileName)
                    } else {
                        FlutterMain.getLookupKeyForAsset(fileName, packageName)
                    }
                assetFileName?.let {
                    videoView?.playFromAssets(it)
                    result.success(null)
                } ?: run {
                    result.error("-1", "assetFileName is null", null)
                }
            }
            "pause" -> {
                videoView?.pause()
                result.success(null)
            }
            "stop" -> {
                videoView?.stop()
                result.success(null)
            }
            "resume" -> {
                videoView?.start()
                result.success(null)
            }
            "seekTo" -> {
                // A missing position seeks to 0.
                videoView?.seekTo(call.argument<Int>("value") ?: 0)
                result.success(null)
            }
            "reset" -> {
                videoView?.reset()
                result.success(null)
            }
            "restart" -> {
                videoView?.restart()
                result.success(null)
            }
            "clear" -> {
                // "clear" calls release, not dispose, so both channels stay attached.
                videoView?.release()
                result.success(null)
            }
            "setRepeatCount" -> {
                call.argument<Int>("value")?.let {
                    // Only positive counts reach the player. Zero, a negative value or a missing
                    // value still answers success, and the previous count stays in place.
                    if (it > 0) {
                        videoView?.setRepeatCount(it)
                    }
                    result.success(null)
                } ?: run {
                    result.success(null)
                }
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    val gson by gsonLazy
    /**
     * Defaults to true when params is null or has no "vapEnable" key. A value that is not a
     * Boolean throws on first read.
     */
    private val vapEnableLazy = lazy { params?.get("vapEnable") as Boolean? ?: true }
    val vapEnable by vapEnableLazy
    private val scaleTypeLazy = lazy {
        // Defaults to index 2, the third VideoScaleType constant. An index outside values() throws
        // when getView first builds the player.
        val scaleTypeIndex = params?.get("scaleType") as Int? ?: 2
        VideoScaleType.values()[scaleTypeIndex]
    }
    val scaleType by scaleTypeLazy

    /**
     * Both the factory and Flutter call this. The null check makes later calls return the same
     * view and stops duplicate channels. A null context throws here.
     */
    override fun getView(): View? {
        if (videoView == null) {
            videoView = if (vapEnable) {
                VapVideoView(context!!, scaleType)
            } else {
                DefaultVideoView(context!!, scaleType)
            }
            methodChannel = MethodChannel(
                messenger, "plugins.flutter.frog.io/trans_video_view_plugin_" + viewId
            ).also {
                it.setMethodCallHandler(this@SyviVikView)
            }
            eventChannel = EventChannel(
                messenger, "plugins.flutter.frog.io/trans_video_view_event_plugin_" + viewId
            ).also {
                it.setStreamHandler(this@SyviVikView)
            }
        }
        return videoView?.getView()
    }

    /**
     * Removing the listener stops events from going to a sink that was cancelled.
     */
    override fun onCancel(arguments: Any?) {
        videoView?.setCallback(null)
    }

    /**
     * Each listen replaces the earlier listener. Most events go to the sink on whatever thread the
     * player calls back on, while fail and step events are first posted to mainHandler.
     */
    override fun onListen(arguments: Any?, sink: EventSink?) {
        videoView?.setCallback(object : PlayListener() {
            override fun onCompleted() {
                sink?.success(gson.toJson(VideoPlayEvent("onCompleted")))
            }

            override fun onFail(error: Throwable?, errorInfo: String?) {
                mainHandler.post { reportFail(sink, this@SyviVikView, error, errorInfo) }
            }

            override fun onPause() {
                sink?.success(gson.toJson(VideoPlayEvent("onPause")))
            }

            override fun onPrepared() {
                sink?.success(gson.toJson(VideoPlayEvent("onPrepared")))
            }

            override fun onRepeat() {
                sink?.success(gson.toJson(VideoPlayEvent("onRepeat")))
            }

            override fun onResume() {
                sink?.success(gson.toJson(VideoPlayEvent("onResume")))
            }

            override fun onStart() {
                sink?.success(gson.toJson(VideoPlayEvent("onStart")))
            }

            override fun onStep(frameIndex: Int, percentage: Double) {
                mainHandler.post { reportStep(sink, this@SyviVikView, frameIndex, percentage) }
            }

            // Sends the map keys "t" (the error's message) and "errorInfo". Either value may be
            // null.
            private fun reportFail(sink: EventSink?, view: SyviVikView, error: Throwable?, errorInfo: String?) {
                sink?.success(view.gson.toJson(VideoPlayEvent("onFail", hashMapOf<String, String?>().apply {
                    put("t", error?.localizedMessage)
                    put("errorInfo", errorInfo)
                })))
            }

            // Both numbers go out as strings, so frame 12 at 0.5 gives "12" and "0.5".
            private fun reportStep(sink: EventSink?, view: SyviVikView, frameIndex: Int, percentage: Double) {
                sink?.success(view.gson.toJson(VideoPlayEvent("onStep", hashMapOf<String, String?>().apply {
                    put("frame", frameIndex.toString())
                    put("percentage", percentage.toString())
                })))
            }

        })
    }

    /**
     * Catching Throwable here makes a failing call answer Dart with an error rather than throw.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        try {
            doMethodCall(call, result)
        } catch (e: Throwable) {
            result.error("-1", e.localizedMessage, e)
        }
    }

    companion object
}
