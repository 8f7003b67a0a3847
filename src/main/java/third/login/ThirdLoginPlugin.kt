/*
 * Answers a Flutter channel call named after a login provider with whether that provider's app
 * package is installed on the device. The channel and the application context are set when the
 * plugin is attached to the engine, and cleared when it is detached.
 */
package third.login

import android.content.Context
import android.content.pm.PackageManager
import io.flutter.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class ThirdLoginPlugin: FlutterPlugin, MethodCallHandler {

  private lateinit var channel : MethodChannel
  private var context: Context? = null

  /**
   * Each key is a channel method name; any other name falls through to notImplemented.
   */
  private val packageNames = mapOf(
    "wechat" to "com.tencent.mm",
    "google" to "com.google.android.gms",
    "facebook" to "com.facebook.katana",
    "line" to "jp.naver.line.android"
  )

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "third_login")
    channel.setMethodCallHandler(this)

    context = flutterPluginBinding.applicationContext
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    context = null
    channel.setMethodCallHandler(null)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      in packageNames.keys -> {
        val packageName = packageNames[call.method]
        // After detach the context is null, so the answer is false.
        if (null != packageName && null != context) {
          var isInstall = false
          try {
            context!!.packageManager.run {
              // getPackageInfo throws NameNotFoundException for a missing package, so reaching the
              // assignment below means the package is installed.
              val packageInfo = getPackageInfo(packageName, 0)
              Log.i("devuser", packageInfo.packageName.toString())
            }
            isInstall = true
          } catch (e: PackageManager.NameNotFoundException) {
            Log.i("devuser", "not found ${packageName}")
          }
          result.success(isInstall)
        } else {
          result.success(false)
        }
      }
      else -> result.notImplemented()
    }
  }
}
