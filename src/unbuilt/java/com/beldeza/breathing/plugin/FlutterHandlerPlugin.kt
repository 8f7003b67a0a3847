/*
 * Answers method calls from Flutter on the FlutterHandlerPlugin channel and lets native code call
 * back into Flutter through the same channel. registerWith must run first because it stores the
 * channel in the companion object; until then callFlutter and deep-link delivery do nothing. A
 * deep link saved by setDelayDeepLink is held until Flutter sends onFlutterInit, then posted to
 * the main thread and sent as deepLinkKey. Other calls record the login uid and navigation
 * breadcrumbs with Sentry, report network country, device brand and carrier codes, dump thread
 * stacks to the log, or crash on purpose.
 */
package com.beldeza.breathing.plugin

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Log
import com.dalvenix.core.log.L
import com.dalvenix.core.util.DeviceUtils
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.sentry.Breadcrumb
import io.sentry.DateUtils
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.protocol.User
import java.util.Locale

class FlutterHandlerPlugin(private val context: Context) : MethodCallHandler {

    companion object {

        /**
         * Shared by all instances; each registerWith call replaces it, so only the most recently
         * registered channel receives callFlutter.
         */
        private var channel: MethodChannel? = null

        fun callFlutter(method: String, o: Any?) {
            channel?.invokeMethod(method, o)
        }

        /**
         * Holds at most one link, so a later setDelayDeepLink overwrites one not yet delivered,
         * and passing null clears it.
         */
        private var pendingDeepLink: String? = null

        fun setDelayDeepLink(s: String?) {
            pendingDeepLink = s
        }

        fun registerWith(messenger: BinaryMessenger?, context: Context) {
            // A null messenger throws NullPointerException here, before any channel is stored.
            channel = MethodChannel(messenger!!, "FlutterHandlerPlugin")
            channel?.setMethodCallHandler(FlutterHandlerPlugin(context))
        }
    }

    fun doAfterFlutterInit() {
        if (pendingDeepLink == null) {
            return
        }
        // The link is read again inside the posted block because it may be changed or cleared
        // before the main thread runs it. Clearing it after sending keeps a second onFlutterInit
        // from sending the same link twice.
        Handler(Looper.getMainLooper()).post {
            pendingDeepLink?.let {
                callFlutter("deepLinkKey", it)
                pendingDeepLink = null
                L.info("MainActivity", "doAfterFlutterInit2---  $pendingDeepLink")
            }
        }
    }

    fun printAllThreads() {
        val allThreads: Map<Thread, Array<StackTraceElement>> = Thread.getAllStackTraces()
        for ((key, value) in allThreads) {
            // 打印线程信息
            Log.i("FlutterHandlerPlugin","printAllThreads Thread: ${key.name} (ID: ${key.id})")
            // 打印堆栈跟踪
            value.forEach { element ->
                Log.i("FlutterHandlerPlugin","printAllThreads element $element")
            }
        }
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        // Method names not matched below are answered with notImplemented.
        when (call.method) {
            "onLogin" -> {
                val uid = call.argument<String>("uid")
                Log.i("FlutterHandlerPlugin", "ON_LOGIN:$uid")
                Sentry.b {
                    val sentryUser = User()
                    sentryUser.id = uid
                    it.setUser(sentryUser)
                }

                result.success(null)
            }

            "testCrash" -> {
                // The division by zero runs later on the main thread, after success has already
                // been returned, so the ArithmeticException is thrown outside this call.
                Handler(Looper.getMainLooper()).post {
                    var i = 4 / 0
                }
                result.success(null)
            }

            "telInfoKey" -> {
                // 获取TelephonyManager系统服务
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

                // 获取当前网络所在国家代码（ISO 3166-1格式）
                val countryCode = telephonyManager.networkCountryIso.uppercase(Locale.getDefault())

                // 获取设备品牌和制造商信息
                val brand = Build.BRAND.lowercase(Locale.getDefault())
                val manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())

                // 返回MCC（Mobile Country Code）和MNC（Mobile Network Code）
                val mcc = DeviceUtils.getMcc(context)
                val mnc = DeviceUtils.getMnc(context)

                // 使用Flutter MethodChannel返回数据

                result.success(
                    mutableMapOf<Any?, Any?>(
                        "countryCode" to countryCode,
                        "brand" to brand,
                        "manufacturer" to manufacturer,
                        "mcc" to mcc,
                        "mnc" to mnc
                    )
                )
            }

            "printAllThreads" -> {
                // The stack dump runs on the main thread and goes only to the log, while Flutter
                // gets null at once.
                Handler(Looper.getMainLooper()).post {
                    printAllThreads()
                }
                result.success(null)
            }

            "onFlutterInit" -> {
                doAfterFlutterInit()
                result.success(null)
            }

            "behaviourMonitor" -> {
                val log = call.argument<String>("flutter_nav_log")
                Log.i("FlutterHandlerPlugin", "BEHAVIOUR_MONITOR:$log")
                val breadcrumb = Breadcrumb(DateUtils.getCurrentDateTime())
                // A missing flutter_nav_log argument becomes an empty breadcrumb message.
                breadcrumb.message = log ?: ""
                breadcrumb.category = "navigator"
                breadcrumb.level = SentryLevel.INFO
                Sentry.addBreadcrumb(breadcrumb)
                result.success(null)
            }

            "getAndroidFlavor" -> {
                Log.i("FlutterHandlerPlugin", "flavor:google")
                // The flavor is fixed in code, not read from the build.
                result.success("google")

            }

            else -> {
                result.notImplemented()
            }
        }
    }
}
