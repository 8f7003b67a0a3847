/*
 * Wires the plugin into a Flutter engine. On attach it creates the event channel
 * "SudMGPPluginEvent" with an EventStreamHandler and the method channel "SudMGPPlugin", whose
 * calls go to a SudMGPPlugin. It also registers the "SudMGPPluginView" platform-view factory,
 * which shares that plugin. Activity events are passed on to the factory, which attaches the game
 * views to the current Activity.
 */
package app.channel3

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel

/**
 * Flutter 插件入口：注册方法通道、事件通道和游戏视图工厂
 */
class SudMGPFlutterPlugin : FlutterPlugin, ActivityAware {

    private var methodChannel: MethodChannel? = null
    private var eventChannel: EventChannel? = null
    private var viewFactory: SudGameViewFactory? = null


    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        eventChannel = EventChannel(
            binding.binaryMessenger, "SudMGPPluginEvent"
        )
        // The handler is created before the plugin, so the plugin can be constructed with it.
        val eventSinkHandler = EventStreamHandler()
        eventChannel!!.setStreamHandler(eventSinkHandler)
        val plugin = SudMGPPlugin(binding.applicationContext, eventSinkHandler)
        methodChannel = MethodChannel(binding.binaryMessenger, "SudMGPPlugin")
        methodChannel!!.setMethodCallHandler(plugin)

        // The factory is built after the plugin, because it registers each new view in the
        // plugin's gameViewMap.
        viewFactory = SudGameViewFactory(binding, plugin, eventSinkHandler)
        binding.platformViewRegistry
            .registerViewFactory("SudMGPPluginView", viewFactory!!)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        methodChannel?.setMethodCallHandler(null)
        methodChannel = null
        eventChannel?.setStreamHandler(null)
        eventChannel = null
        viewFactory = null

    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        viewFactory?.onAttachedToActivity(binding)
    }

    /**
     * This is left empty, and the factory's own handler for this event also does nothing.
     */
    override fun onDetachedFromActivityForConfigChanges() {
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        viewFactory?.onReattachedToActivityForConfigChanges(binding)
    }

    override fun onDetachedFromActivity() {
        viewFactory?.onDetachedFromActivity()
    }


}
