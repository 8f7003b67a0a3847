/*
 * Connects a Flutter method channel to the native WeChat, Facebook and Google login and share
 * code. onAttachedToEngine installs the call handler, and onAttachedToActivity records the
 * activity and binding. A socialInit call must come before the others: it creates the WeChat
 * helper and the login manager, and until then the login, share and install-check calls do nothing
 * and send no reply. Activity results are offered to the shared login proxy and share handler. The
 * login manager is registered on the binding separately.
 */
package app.social

import app.facebook.LoginManager
import android.app.Activity
import android.content.Intent
import android.util.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import logging.Logger2
import social.login.LoginConstants
import sharemanager.ShareManagerHolder

class SocialPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware,
    PluginRegistry.ActivityResultListener {

    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private lateinit var channel: MethodChannel

    //wechat
    private var handler: WeChatHelper? = null

    private var activity: Activity? = null
    private var activityBinding: ActivityPluginBinding? = null
    /**
     * Null until socialInit runs init, so facebookLogin and googleLogin are ignored before that.
     */
    private var loginManager: LoginManager? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Results are routed only once socialInit has created the helper. Both handlers are called
        // before the || test, so each sees every result, and either one claiming it marks the
        // result handled.
        handler?.let {
            Log.i(
                "social_login",
                String.format(
                    "social login onActivityResult: requestCode=%d, resultCode=%d", requestCode, resultCode
                )
            )
            val loginHandled =
                LoginConstants.DEFAULT.loginProxy?.onActivityResult(requestCode, resultCode, data) ?: false
            Log.i(
                "social_share",
                String.format(
                    "social share onActivityResult: requestCode=%d, resultCode=%d", requestCode, resultCode
                )
            )
            val shareHandled =
                ShareManagerHolder.instance.shareHandler?.onActivityResult(requestCode, resultCode, data) ?: false
            if (loginHandled || shareHandled) {
                return true
            }
        }
        return false
    }

    override fun onAttachedToActivity(activityPluginBinding: ActivityPluginBinding) {
        // Only the first activity and binding are kept until a detach clears them. This plugin is
        // still added as a result listener on every binding passed in.
        val activityNonNull = activity == null
        if (activityNonNull) {
            activity = activityPluginBinding.activity
        }
        if (activityBinding == null) this.activityBinding = activityPluginBinding

        activityPluginBinding.addActivityResultListener(this)
    }

    override fun onAttachedToEngine(
        flutterPluginBinding: FlutterPlugin.FlutterPluginBinding
    ) {
        channel = MethodChannel(
            flutterPluginBinding.binaryMessenger, "plugins.flutter.frog.io/social_plugin"
        )
        channel.setMethodCallHandler(this)
    }

    /**
     * Removes only the login manager's listener from the stored binding, then drops the binding
     * and activity. The helper and login manager stay for the next attach.
     */
    override fun onDetachedFromActivity() {
        if (activityBinding != null) {
            loginManager?.let {
                activityBinding!!.removeActivityResultListener(it)
            }
            activityBinding = null
        }
        if (activity != null) {
            activity = null
        }
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // Config changes use the same teardown; onReattachedToActivityForConfigChanges attaches
        // again through onAttachedToActivity.
        onDetachedFromActivity()
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(
        call: MethodCall, result: MethodChannel.Result
    ) {
        try {
            when (call.method) {
                "socialInit" -> {
                    // A new helper replaces the old one, and its constructor installs a fresh
                    // global login callback. configureWeChat sends the reply before init builds
                    // the login manager.
                    handler = WeChatHelper()
                    WeChatHelper.configureWeChat(call, result)
                    init(call)
                }
                "wechatLogin" -> handler?.loginWeChat(call, result)
                "facebookLogin" -> {
                    loginManager?.let {
                        it.provider = "facebook"
                        it.getHandler("facebook").login(result)
                    }
                }
                "googleLogin" -> {
                    loginManager?.let {
                        it.provider = "google"
                        it.getHandler("google").login(result)
                    }
                }
                "wechatShare", "wechatMomentsShare" -> handler?.share(activity, call, result)
                "isWXAppInstalled" -> if (handler != null) WeChatHelper.isWeChatInstalled(activity, call, result)
                "isGoogleAppInstalled" -> if (handler != null) WeChatHelper.isGoogleAppInstalled(activity, call, result)
                "isFBAppInstalled" -> if (handler != null) WeChatHelper.isFacebookInstalled(activity, call, result)
                "isWhatsappInstalled" -> if (handler != null) WeChatHelper.isWhatsappInstalled(activity, call, result)
                "isLineAppInstalled" -> if (handler != null) WeChatHelper.isLineAppInstalled(activity, call, result)
                else -> result.notImplemented()
            }
        } catch (throwable: Throwable) {
            // Any throw from a branch is logged and answered as error -1, with the throwable as
            // details.
            Logger2.logThrowable(Log.INFO, "SocialPlugin", "", throwable)
            result.error("-1", null, throwable)
        }
    }

    /**
     * Builds the login manager on the current activity with an empty handler map. Its google and
     * facebook handlers are initialized from the socialInit arguments. It is added as a result
     * listener only if a binding is already attached; a socialInit that comes before any attach
     * leaves it with no activity and unregistered.
     */
    private fun init(call: MethodCall) {
        val loginManager = LoginManager()
        loginManager.handlers = HashMap()
        //设置activity
        loginManager.activity = activity
        this.loginManager = loginManager
        loginManager.getHandler("google").init(call)
        loginManager.getHandler("facebook").init(call)
        Logger2.logMessage("activityPluginBinding != null: " + (activityBinding != null) + "")
        activityBinding?.addActivityResultListener(loginManager)
    }

    override fun onReattachedToActivityForConfigChanges(activityPluginBinding: ActivityPluginBinding) {
        onAttachedToActivity(activityPluginBinding)
    }

}
