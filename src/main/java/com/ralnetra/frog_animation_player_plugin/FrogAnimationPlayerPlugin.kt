/*
 * Flutter plugin that wires a method channel and a platform view factory to the engine. On attach
 * it listens on the channel and registers `SyviVikViewFactory` for embedded video views. The only
 * channel method it answers is `getPlatformVersion`; on detach it stops listening on the channel.
 */
package com.ralnetra.frog_animation_player_plugin

import android.os.Build
import com.ralnetra.frog_animation_player_plugin.video.SyviVikViewFactory
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class FrogAnimationPlayerPlugin(): FlutterPlugin, MethodCallHandler {
    /**
     * Assigned only in `onAttachedToEngine`, so a detach without a prior attach would fail on
     * first access.
     */
    private lateinit var channel : MethodChannel
    private val channelName = "plugins.flutter.frog.io/trans_video_view_plugin_"

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, channelName)
        channel.setMethodCallHandler(this)

        // The view type id differs from the channel name, which has a trailing underscore; Dart
        // code must use each string exactly.
        flutterPluginBinding
            .platformViewRegistry
            .registerViewFactory(
                "plugins.flutter.frog.io/trans_video_view",
                SyviVikViewFactory(flutterPluginBinding.flutterEngine.dartExecutor.binaryMessenger))
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method == "getPlatformVersion") {
            result.success("Android ${Build.VERSION.RELEASE}")
        } else {
            // Any method name other than `getPlatformVersion` is reported back to Dart as not
            // implemented.
            result.notImplemented()
        }
    }

    /**
     * Only the handler is cleared; the registered view factory stays in place.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }
}
