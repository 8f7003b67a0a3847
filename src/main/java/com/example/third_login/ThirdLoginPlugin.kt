/*
 * Answers Flutter queries on the "third_login" channel about whether a provider's app is
 * installed. onAttachedToEngine registers this handler and keeps the application context.
 * onMethodCall treats the method name as a provider key, maps it through packageByProvider to a
 * package name, and asks isAppInstalled, which probes the PackageManager. After detach clears the
 * context, every known key answers false.
 */
package com.example.third_login

import android.content.Context
import android.content.pm.PackageManager

import io.flutter.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** ThirdLoginPlugin */
class ThirdLoginPlugin : FlutterPlugin, MethodCallHandler {
    val wechatKey = "wechat"
    val googleKey = "google"
    val facebookKey = "facebook"
    val lineKey = "line"

    val wechatPackage = "com.tencent.mm"
    val googlePackage = "com.google.android.gms"
    val facebookPackage = "com.facebook.katana"
    val linePackage = "jp.naver.line.android"


    lateinit var channel: MethodChannel
    private var context: Context? = null


    /**
     * Keys must match the Dart method names exactly; a name absent here, such as "foo", gets
     * notImplemented rather than false.
     */
    val packageByProvider = mapOf(
        wechatKey to wechatPackage,
        googleKey to googlePackage,
        facebookKey to facebookPackage,
        lineKey to linePackage
    )

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "third_login")
        channel.setMethodCallHandler(this)
        context = flutterPluginBinding.applicationContext;
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if (packageByProvider.containsKey(call.method)) {
            val packageName = packageByProvider[call.method]
            if (packageName != null && context != null) {
                // The !! is needed because a mutable property cannot be smart-cast after its null
                // check.
                result.success(isAppInstalled(packageName, context!!))
            } else {
                result.success(false)
            }
        } else {
            result.notImplemented()
        }
    }

    fun isAppInstalled(packageName: String, context: Context): Boolean {
        var rtn = false
        try {
            val packageManager = context.getPackageManager()
            // Flags 0 request no extra package details. The call returns only when the package
            // exists and otherwise throws NameNotFoundException, which is caught below so rtn
            // stays false.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            Log.i("devuser", packageInfo.packageName.toString())
            rtn = true
        } catch (e: PackageManager.NameNotFoundException) {
            Log.i("devuser", "not found " + packageName)
        }
        return rtn
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = null;
        channel.setMethodCallHandler(null)
    }
}
