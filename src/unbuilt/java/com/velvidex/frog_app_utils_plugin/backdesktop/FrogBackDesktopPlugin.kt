/*
 * Exposes a Flutter method channel whose calls either send the user to the Android home screen or
 * forward channel enter and exit events to an IIxroRioService looked up through SC.get. The
 * channel lives from onAttachedToEngine to onDetachedFromEngine. The Activity reference is tracked
 * separately through the ActivityAware callbacks. A config change is handled as a full detach
 * followed by a re-attach.
 */
package com.velvidex.frog_app_utils_plugin.backdesktop

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.dalvenix.core.service.SC

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class FrogBackDesktopPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {
  companion object {
    /**
     * The Dart side must open a MethodChannel with exactly this name for calls to reach
     * onMethodCall.
     */
    const val MANTIS_BACKDESKTOP_PLUGIN_NAME =
      "plugins.flutter.frog.io/frogBack_desktop_plugin"
  }

  private var channel: MethodChannel? = null
  /**
   * Null before the first attach and after any detach; backToDesktop then answers false instead of
   * launching anything.
   */
  private var activity: Activity? = null
  private var appContext: Context? = null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
      appContext = flutterPluginBinding.applicationContext
      channel = MethodChannel(flutterPluginBinding.binaryMessenger, MANTIS_BACKDESKTOP_PLUGIN_NAME)
    channel?.setMethodCallHandler(this)
      // Resolved once per engine attach; a null service is skipped by the safe call.
      var srv = SC.get(IIxroRioService::class.java)
      srv?.isForground()
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    appContext = null
    channel?.setMethodCallHandler(null)
    channel = null
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    try {
        if (call.method == "backToDesktop") {
            if (null != this.activity) {
                try {
                    // ACTION_MAIN with CATEGORY_HOME resolves to the launcher, so the app moves to
                    // the background without finishing its Activity.
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_HOME)
                    if (this.activity != null) {
                        activity!!.startActivity(intent)
                    }
                } catch (th: Throwable) {
                    // Returns right after the error so that success(true) is not sent as a second
                    // reply to the same Result.
                    result.error("-1", th.localizedMessage, th)
                    return
                }
                result.success(true)
                return
            }
            // False means no Activity was attached, for example during a config-change detach.
            result.success(false)
        } else if (call.method == "enterChannel") {
            // argument yields null when a key is absent, and the null is passed on unchanged to
            // the nullable parameters of enterChannel.
            val chanId = call.argument<String>("channelId")
            val chanName = call.argument<String>("channelName")
            var service = SC.get(IIxroRioService::class.java)
            service?.enterChannel(chanId, chanName)
        } else if (call.method == "exitChannel") {
            var service = SC.get(IIxroRioService::class.java)
            service?.exitChannel()
        } else {
            result.notImplemented()
        }
    } catch (th2: Throwable) {
        // Any throw from the service calls or argument casts is reported as error code "-1".
        result.error("-1", th2.localizedMessage, th2)
    }
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
      activity = binding.activity
  }

  /**
   * Clears the Activity, so until onReattachedToActivityForConfigChanges runs, backToDesktop
   * answers false.
   */
  override fun onDetachedFromActivityForConfigChanges() {
    onDetachedFromActivity()
  }

  override fun onDetachedFromActivity() {
      activity = null
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    onAttachedToActivity(binding)
  }
}
