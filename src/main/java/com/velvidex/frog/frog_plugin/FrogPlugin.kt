/*
 * A Flutter plugin that answers four device and app queries from Dart over one method channel, and
 * registers another plugin with the same engine when it is attached. onAttachedToEngine must run
 * before any other member that uses the channel, because it is what sets the lateinit field.
 * onDetachedFromEngine only removes the handler.
 */
package com.velvidex.frog.frog_plugin

import android.content.Context
import clock.ClockUtil
import com.dalvenix.core.CoreValue
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.util.DeviceUtils
import com.velvidex.frog.frog_plugin.voiceball.VoiceBallPlugin
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class FrogPlugin : FlutterPlugin, MethodCallHandler {
    lateinit var channel : MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // The Dart side must open a channel with this exact name for its calls to reach
        // onMethodCall.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "plugins.flutter.frog.io/frog_plugin")
        channel.setMethodCallHandler(this)
        val flutterEngine = flutterPluginBinding.flutterEngine;
        registerFrogPlugins(flutterEngine);
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "getDeviceId" -> result.success(DeviceUtils.getDeviceId(BaseApp.getContext()))
            "firstInstallTimeMillis" -> result.success(getFirstInstallTimeMillis())
            "getChannelId" -> result.success(CoreValue.channelName())
            "currentTimeMillis" -> result.success(ClockUtil.currentTimeMillis())
        }
    }

    /**
     * Adding a plugin to the engine's registry makes Flutter attach that plugin to the same
     * engine.
     */
    fun registerFrogPlugins(flutterEngine: FlutterEngine) {
        flutterEngine.plugins.add(VoiceBallPlugin())
    }

    companion object {
        /**
         * Reads this app's first install time from the package manager, in epoch milliseconds, and
         * returns it as a decimal string; for example, 1700000000000 becomes "1700000000000".
         */
        fun getFirstInstallTimeMillis(): String {
            val context: Context = BaseApp.getContext().applicationContext
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            return packageInfo.firstInstallTime.toString()
        }
    }
}
