/*
 * Exposes native environment settings to Flutter over a method channel: choosing the backend URI
 * setting, reporting the current one with the debuggable flag, and switching or listing beta
 * environments through EnvironmentSwitcher. onAttachedToEngine creates the channel and registers
 * this object as its handler, and onDetachedFromEngine unregisters and drops it, so calls arrive
 * only between the two. The channel is the only state held here; the environment values themselves
 * live in CoreValue and EnvironmentSwitcher.
 */
package com.velvidex.frog_app_utils_plugin.environment

import com.dalvenix.core.CoreValue
import com.dalvenix.core.log.L
import com.dalvenix.core.util.EnvironmentSwitcher
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class FrogEnvironmentPlugin : FlutterPlugin, MethodCallHandler {
    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(
            binding.binaryMessenger, "plugins.flutter.frog.io/frog_environment_plugin"
        )
        channel?.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "setEnvironment" -> {
                // Any value other than the three exact names, including a missing argument, falls
                // back to Product.
                CoreValue.setUriSetting(
                    when (call.argument<String>("environmentType")) {
                        "Product" -> CoreValue.UriSetting.Product
                        "Test" -> CoreValue.UriSetting.Test
                        "Debug" -> CoreValue.UriSetting.Debug
                        else -> CoreValue.UriSetting.Product
                    }
                )
            }
            "getCurrentEnvironmentType" -> {
                val uri = CoreValue.getUriSetting()
                val testEnv = CoreValue.debuggable()
                L.info("FrogEnvironmentPlugin", "init Config:%s", uri)
                // Replies with a two-entry map such as {"type": "Test", "testEnv": true}, where
                // type is the enum constant's name.
                result.success(hashMapOf(Pair("type", uri.name), Pair("testEnv", testEnv)))
            }
            "setBetaEnv" -> {
                EnvironmentSwitcher.switchEnvironment(call.argument<String>("betaEnv"))
                result.success(null)
            }
            "getBetaEnv" -> {
                result.success(EnvironmentSwitcher.getEnvironment())
            }
            "getAllBetaEnvs" -> {
                // The reply is a list with exactly one element, the value returned by
                // getAllEnvironments, rather than that value's own items.
                result.success(listOf(EnvironmentSwitcher.getAllEnvironments()))
            }
            else -> {
            }
        }
    }
}
