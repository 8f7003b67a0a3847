/*
 * Bridges a Flutter method channel to native social login, share and app-installed checks.
 * Incoming calls are routed by method name to two delegates that "socialInit" creates. Every other
 * handled method reaches a delegate only through a null-safe call, so it has an effect only after
 * initialisation. The activity and its plugin binding are tracked through the ActivityAware
 * callbacks. The login delegate is registered as an activity-result listener on that binding and
 * removed on detach. Any throwable raised while handling a call becomes a channel error with code
 * "-1".
 */
package com.velvidex.frog_social_plugin

import android.app.Activity
import android.content.Intent
import androidx.annotation.NonNull
import com.dalvenix.core.log.L
import app.facebook.LoginManager as ThirdLoginDelegate
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** FrogSocialPlugin */
class FrogSocialPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {
  // / The MethodChannel that will the communication between Flutter and native Android
  // /
  // / This local reference serves to register the plugin with the Flutter Engine and unregister it
  // / when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel
  /**
   * Held only while attached, and null between detach and reattach; passed to delegates that need
   * an activity.
   */
  private var activity: Activity? = null
  /**
   * Created by "socialInit"; until then every call routed to it is skipped by the null-safe call.
   */
  private var thirdPartyTokenDelegate: FrogThirdPartyTokenDelegate? = null
  private var thirdLoginDelegate: ThirdLoginDelegate? = null
  /**
   * Kept so the login delegate can be added to, and later removed from, its activity-result
   * listeners.
   */
  private var activityPluginBinding: ActivityPluginBinding? = null

  /**
   * Forwards results only to the token delegate; the login delegate gets results through the
   * binding listener instead.
   */
  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    thirdPartyTokenDelegate?.onActivityResult(requestCode, resultCode, data)
  }

  companion object {}

  /**
   * Only fills empty slots, so a second attach without a detach keeps the first activity and
   * binding. Detach clears both, so the next attach takes the new ones.
   */
  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    if (activity == null) {
      activity = binding.activity
    }
    if (activityPluginBinding == null) {
      activityPluginBinding = binding
    }
  }

  override fun onAttachedToEngine(
      @NonNull flutterPluginBinding: FlutterPluginBinding,
  ) {
    // The channel name must match the one the Dart side opens.
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "plugins.flutter.frog.io/social_plugin")
    channel.setMethodCallHandler(this)
  }


  override fun onDetachedFromActivity() {
    // The listener is removed while the binding is still held, because after it is set to null
    // there is no reference left to remove it from.
    if (activityPluginBinding != null) {
      if (thirdLoginDelegate != null) {
        activityPluginBinding?.removeActivityResultListener(thirdLoginDelegate!!)
      }
      activityPluginBinding = null
    }
    if (activity != null) {
      activity = null
    }
  }

  /**
   * Treated as a full detach; onReattachedToActivityForConfigChanges then stores the new activity
   * and binding.
   */
  override fun onDetachedFromActivityForConfigChanges() {
    onDetachedFromActivity()
  }

  override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    try {
      when (call.method) {
        "socialInit" -> {
          // Only the token delegate is handed the result, so any reply to "socialInit" comes from
          // handlerInit.
          thirdPartyTokenDelegate = FrogThirdPartyTokenDelegate().also {
            it.handlerInit(call, result)
          }
          // Captures the activity as it is now, which is null if "socialInit" runs before an
          // activity attaches.
          thirdLoginDelegate = ThirdLoginDelegate(activity).also {
            it.init(call)
            L.info("activityPluginBinding != null: ${activityPluginBinding != null}")
            // Skipped when no binding is attached yet, in which case the delegate is not
            // registered for activity results.
            activityPluginBinding?.addActivityResultListener(it)
          }
        }
        "wechatLogin" -> {
          thirdPartyTokenDelegate?.weChatLogin(call, result)
        }
        "wechatShare", "wechatMomentsShare" -> {
          // Both share method names take this path; the call itself, carrying its method name, is
          // passed on.
          thirdPartyTokenDelegate?.share(activity, call, result)
        }
        "isWXAppInstalled" ->
          thirdPartyTokenDelegate?.isWXAppInstalled(activity, call, result)
        "isLineAppInstalled" ->{
          thirdPartyTokenDelegate?.isLineAppInstalled(activity, call, result)
        }
        "isFBAppInstalled" ->
          thirdPartyTokenDelegate?.isFBAppInstalled(activity, call, result)
        "facebookLogin" -> {
          // The platform string selects the provider within the same signIn path that
          // "googleLogin" uses.
          thirdLoginDelegate?.signIn("facebook", call, result)
        }
        "isGoogleAppInstalled" ->
          thirdPartyTokenDelegate?.isGoogleAppInstalled(activity, call, result)
        "googleLogin" -> {
          thirdLoginDelegate?.signIn("google", call, result)
        }
        else -> {
          // Unknown method names report not-implemented back to Dart.
          result.notImplemented()
        }
      }
    } catch (ex: Throwable) {
      L.error("SocialPlugin", ex)
      // The throwable is sent as the error details with code "-1" and no message, so Dart receives
      // a failure for this call.
      result.error("-1", null, ex)
    }

  }

  /**
   * Behaves like a first attach, since the config-change detach already cleared the activity and
   * binding.
   */
  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    onAttachedToActivity(binding)
  }
}
