/*
 * Sets up the "vap_plugin" channel and a platform view factory for the "ZensaFen" type. On engine
 * attach it installs callHandlerCoroutine as the handler, hands the channel to AndroidCallFlutter
 * and ChannelHolder,
 * and stores the registries and assets. The view factory is registered only once an activity
 * attaches, and again on reattach after a configuration change. Engine attach must come before
 * activity attach, because onAttached reads lateinit fields set there.
 */
package com.example.vap_plugin

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformViewRegistry
import io.flutter.view.TextureRegistry
import vapplugin.ChannelHolder
import zensafen.AnimViewFactory
import zensafen.CoroutineHelper
import zensafen.callHandlerCoroutine

/** VapPlugin */
class VapPlugin : FlutterPlugin, ActivityAware {
    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private lateinit var channel: MethodChannel
    private lateinit var platformViewRegistry: PlatformViewRegistry
    private lateinit var flutterAssets: FlutterPlugin.FlutterAssets
    private lateinit var textureRegistry: TextureRegistry

    /**
     * Throws UninitializedPropertyAccessException if reached before onAttachedToEngine has set
     * platformViewRegistry and flutterAssets.
     */
    private fun onAttached() {
        platformViewRegistry.registerViewFactory(
            "ZensaFen",
            AnimViewFactory(flutterAssets)
        )
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "vap_plugin")
        channel.setMethodCallHandler { call, result -> CoroutineHelper.launch { callHandlerCoroutine(call, result) } }
        AndroidCallFlutter.init(channel)
        ChannelHolder.channel = channel
        platformViewRegistry = flutterPluginBinding.platformViewRegistry
        textureRegistry = flutterPluginBinding.textureRegistry
        flutterAssets = flutterPluginBinding.flutterAssets
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Only the incoming handler is cleared; AndroidCallFlutter still holds the channel.
        channel.setMethodCallHandler(null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        onAttached()
    }

    override fun onDetachedFromActivityForConfigChanges() {

    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttached()
    }

    override fun onDetachedFromActivity() {

    }
}
