/*
 * Keeps the screen on by setting or clearing FLAG_KEEP_SCREEN_ON on the attached activity's
 * window. Attaching to the engine registers this object on the wakelock channels and creates a
 * WakelockBinding, and the activity callbacks fill or empty that binding's activity. toggle needs
 * both, so it works only between engine attach and detach, and only while an activity is attached.
 */
package vv

import android.app.Activity
import android.view.WindowManager
import b3.IpcException
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import unnamed.ToggleMessage
import unnamed.WakelockApiSetup
import unnamed.WakelockHostApi

/**
 * The wakelock plugin: sets up the toggle/isEnabled channels and keeps the screen on by the
 * attached activity's window flag.
 */
class WakelockPlusApi : FlutterPlugin, ActivityAware, WakelockHostApi {
    @JvmField
    var binding: WakelockBinding? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        WakelockApiSetup.setUp(flutterPluginBinding.binaryMessenger, this)
        // toggle reads this with !!, so a call before engine attach or after detach throws
        // NullPointerException.
        binding = WakelockBinding()
    }

    override fun onDetachedFromEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // Setting up with null unhooks the channels from this plugin.
        WakelockApiSetup.setUp(flutterPluginBinding.binaryMessenger, null)
        binding = null
    }

    override fun onAttachedToActivity(activityPluginBinding: ActivityPluginBinding) {
        binding?.activity = activityPluginBinding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(activityPluginBinding: ActivityPluginBinding) {
        onAttachedToActivity(activityPluginBinding)
    }

    override fun onDetachedFromActivity() {
        binding?.activity = null
    }

    fun toggle(message: ToggleMessage) {
        // With no activity attached, as during a configuration change, the call fails with
        // IpcException and no window flag changes.
        val activity = binding!!.activity ?: throw IpcException()
        if (message.enable!!) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}

/**
 * The activity the wakelock works on; null while none is attached.
 */
class WakelockBinding {
    @JvmField
    var activity: Activity? = null
}
