/*
 * Bridges a Flutter method channel to a floating overlay window. Dart calls to show, hide, request
 * or check the draw-over-other-apps permission arrive in onMethodCall, which forwards them to
 * FloatWindowManager or FloatPermissionUtil. The channel exists from engine attach until engine
 * detach. The current Activity is held only through a weak reference, which is set on attach or
 * reattach and cleared on both kinds of detach. Calls that arrive while no Activity is attached
 * pass null to the helpers.
 */
package com.velvidex.frog.frog_plugin.voiceball

import android.app.Activity
import android.content.Intent

import com.dalvenix.core.log.L
import com.velvidex.frog.frog_plugin.voiceball.permission.FloatPermissionUtil
import com.velvidex.frog.frog_plugin.voiceball.permission.FloatWindowManager

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry

import java.lang.ref.WeakReference

/**
 * @ClassName VoiceBallPlugin
 * @Description 后台浮动窗口声球插件
 */
class VoiceBallPlugin : FlutterPlugin, MethodCallHandler,
    PluginRegistry.ActivityResultListener, ActivityAware {
    private var channel: MethodChannel? = null
    /**
     * Weak, so the plugin never keeps an Activity alive. Readers call get(), which yields null
     * once the reference is cleared or the Activity is collected.
     */
    private var activityRef: WeakReference<Activity>? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        L.info(
            TAG,
            "onActivityResult --run requestCode:" + requestCode + ", resultCode:" + resultCode
        )
        // Returning false tells the embedding that this listener did not consume the result, so
        // other listeners still receive it. Here the result is only logged.
        return false
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        L.info(TAG, "onAttachedToActivity --run")
        activityRef = WeakReference(binding.activity)
        binding.addActivityResultListener(this)
    }

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        channel = MethodChannel(
            binding.binaryMessenger,
            "plugins.flutter.frog.io/voice_ball_plugin"
        )
        // Setting the handler is what routes calls on this channel name to onMethodCall.
        // onDetachedFromEngine removes it again.
        channel!!.setMethodCallHandler(this)
    }

    override fun onDetachedFromActivity() {
        L.info(TAG, "onDetachedFromActivity --run")
        if (activityRef != null) {
            // Both the referent and the field are dropped, so later calls see null through
            // activityRef?.get().
            activityRef!!.clear()
            activityRef = null
        }
    }

    override fun onDetachedFromActivityForConfigChanges() {
        if (activityRef != null) {
            activityRef!!.clear()
            activityRef = null
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        if (channel != null) {
            channel!!.setMethodCallHandler(null)
            channel = null
        }
    }

    /**
     * Each known method replies once and then returns early. A null or unknown method name falls
     * through to notImplemented. Only canDrawOverlays replies with a value, the Boolean from
     * FloatPermissionUtil; the other methods reply null after calling their helper.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        try {
            val method = call.method
            if (method != null) {
                when (method) {
                    "show" -> {
                        L.info(TAG, "android VoiceBallPlugin --show()")
                        FloatWindowManager.getInstance().applyOrShowFloatWindow(activityRef?.get())
                        result.success(null)
                        return
                    }
                    "hide" -> {
                        L.info(TAG, "android VoiceBallPlugin --hide()")
                        FloatWindowManager.getInstance().dismissWindow()
                        result.success(null)
                        return
                    }
                    "requestDrawOverlays" -> {
                        L.info(TAG, "android VoiceBallPlugin --requestDrawOverlays()")
                        FloatPermissionUtil.requestDrawOverlays(activityRef?.get())
                        result.success(null)
                        return
                    }
                    "canDrawOverlays" -> {
                        L.info(TAG, "android VoiceBallPlugin --canDrawOverlays()")
                        val bCanDraw = FloatPermissionUtil.canDrawOverlays(activityRef?.get())
                        result.success(bCanDraw)
                        return
                    }
                }
            }
            result.notImplemented()
        } catch (e: Throwable) {
            L.info(TAG, "onMethodCall error:$e")
        }
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        // A configuration change such as rotation creates a new Activity instance, so the
        // reference is rebuilt from the new binding.
        activityRef = WeakReference(binding.activity)
        binding.addActivityResultListener(this)
    }

    companion object {
        private const val TAG = "VoiceBallPlugin"
    }
}
