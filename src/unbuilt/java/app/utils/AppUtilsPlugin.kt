/*
 * Flutter plugin that answers device, channel, notification, time and security queries on the
 * "frog_app_utils_plugin" method channel. onAttachedToEngine creates the channel, makes this
 * object its handler, adds two more plugins to the engine and keeps the application context.
 * onMethodCall branches on the method name. Most branches reply at once. init, checkSecurity and
 * getGaid on a cache miss hand result to tasks run through MainThreadDispatcher or posted to
 * BaseApp.gMainHandle, so those replies come later. The attached activity is kept only for
 * toggling screenshot blocking.
 */
package app.utils

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.WindowManager
import app.ixrorio.BackDesktopPlugin
import app.dispatch3.StoreManager
import app.util.DeviceHelper
import com.beldeza.breathing.R
import com.google.android.gms.internal.measurement.m4_2
import com.dalvenix.core.app.BaseApp
import config.AppGlobals
import extra.ExtraPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import launcher.ModuleLauncher
import monitor.SecurityMonitorTask
import notification.NotificationHelper
import tasks.MainThreadDispatcher
import unnamed.StringFormatter
import java.util.Locale

class AppUtilsPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, EventChannel.StreamHandler, ActivityAware {

    /**
     * Set in onAttachedToEngine. Reading it before that throws because it is lateinit.
     */
    lateinit var channel: MethodChannel

    /**
     * SecurityCheckTask reads this through its plugin reference.
     */
    lateinit var applicationContext: Context

    /**
     * Null until an activity attaches. While it is null, setScreenshotBlocked does nothing.
     */
    var activity: Activity? = null
    /**
     * Assigned in onListen and not read anywhere in this class.
     */
    var eventSink: EventChannel.EventSink? = null

    /**
     * An empty value means no advertising ID has been cached yet. GaidReply.setGaid fills it only
     * with a non-null ID.
     */
    var gaid: String = ""

    /**
     * true puts FLAG_SECURE on the activity window and false clears it.
     */
    fun setScreenshotBlocked(disable: Boolean) {
        activity?.let {
            if (disable) {
                it.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                it.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
                println("禁用截屏")
            } else {
                it.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                println("允许截屏")
            }
        }
    }

    /**
     * Every newly attached activity starts with screenshots allowed until Dart calls
     * disableScreenshots.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        activity?.let {
            setScreenshotBlocked(false)
        }
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger,"frog_app_utils_plugin")
        channel.setMethodCallHandler(this)
        flutterPluginBinding.flutterEngine.plugins.add(ExtraPlugin())
        flutterPluginBinding.flutterEngine.plugins.add(BackDesktopPlugin())
        applicationContext = flutterPluginBinding.applicationContext
    }


    override fun onCancel(arguments: Any?) {
    }

    override fun onDetachedFromActivity() {
    }

    override fun onDetachedFromActivityForConfigChanges() {
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        println("开始监听")
        eventSink = events
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // A method name that matches no branch falls through without any call on result.
        when (call.method) {
            // 获取平台版本
            "getPlatformVersion" -> {
                result.success("Android ${Build.VERSION.RELEASE}")
            }
            "init" -> {
                MainThreadDispatcher.getInstance()
                MainThreadDispatcher.execute(InitTask())
                BaseApp.gMainHandle.post(StoreManager(3, result))
            }
            // 判断是否是模拟器
            "isEmulator" -> {
                result.success(AppGlobals.isEmulator)
            }
            "getEmulatorType" -> {
                result.success("")
            }
            "getChannelId" -> {
                // The channel id is read lazily and cached in AppGlobals. If no application is
                // set, the current empty value is returned unchanged.
                if (TextUtils.isEmpty(AppGlobals.channelId)) {
                    val application = AppGlobals.application
                    if (application != null) {
                        AppGlobals.channelId = ModuleLauncher.readChannel(application)
                    }
                }
                result.success(AppGlobals.channelId)
            }
            "getClient" -> {
                result.success(AppGlobals.client)
            }
            "getClientCompat" -> {
                result.success(AppGlobals.client)
            }
            // Android唯一标识符
            "getAndroidId" -> {
                result.success(DeviceHelper.getInstance()!!.androidId)
            }
            // 获取Google广告Id
            "getGaid" -> {
                if (gaid.isEmpty()) {
                    MainThreadDispatcher.getInstance()
                    MainThreadDispatcher.execute(GaidFetchTask(this,result))
                } else {
                     result.success(gaid)
                }
            }
            "getDeviceId" -> {
                result.success(DeviceHelper.getInstance()!!.getDeviceId(BaseApp.gContext))
            }
            // 获取国家信息
            "getCountryInfo" -> {
                // The SIM country ISO is uppercased and matched against resource entries of the
                // form "phoneCode,countryCode". The first entry whose trimmed second field equals
                // it wins. For example, SIM "gb" with entry "44,GB" gives countryCode GB and
                // areaCode 44. Entries with fewer than two fields are skipped.
                val telephonyManager = BaseApp.gContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val countryCode = telephonyManager.simCountryIso.uppercase(Locale.getDefault())
                val countryCodes = BaseApp.gContext.resources.getStringArray(R.array.CountryCodes)
                var phoneCode = ""
                for (countryCode_phoneCode in countryCodes) {
                    val arr_countryCode_phoneCode = countryCode_phoneCode.split(",").toTypedArray()
                    if (arr_countryCode_phoneCode.size >= 2) {
                        if (arr_countryCode_phoneCode[1].trim { it <= ' ' } == countryCode.trim { it <= ' ' }) {
                            phoneCode = arr_countryCode_phoneCode[0]
                            break
                        }
                    }
                }
                val dic = StringFormatter.createMap("countryCode", countryCode)
                if (!TextUtils.isEmpty(phoneCode)) {
                    // areaCode is added only on a match. toInt throws if the matched first field
                    // is not numeric.
                    dic["areaCode"] = phoneCode.toInt()
                }
                result.success(dic)
            }
            // 获取消息权限
            "checkNotificationsEnabled" -> {
                val notificationHelper = NotificationHelper(BaseApp.gContext)
                result.success(notificationHelper.notificationManager.areNotificationsEnabled())
            }
            "checkNotificationsChannelEnabled" -> {
                val notificationManager = BaseApp.gContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Looks up the channel with id "channel_id". The reply is true unless that
                // channel's importance is IMPORTANCE_NONE.
                val ch = notificationManager.getNotificationChannel("channel_id")
                result.success(ch.importance != NotificationManager.IMPORTANCE_NONE)
            }
            "disableScreenshots" -> {
                // Only a Boolean true blocks screenshots, so a missing or non-Boolean argument
                // allows them.
                setScreenshotBlocked(call.argument<Any>("disable") == true)
                result.success("")
            }
            // 开始安全检测
            "startSecurityMonitor" -> {
                MainThreadDispatcher.getInstance()
                MainThreadDispatcher.execute(SecurityMonitorTask(1))
                // Replies null right away without waiting for the monitor task.
                result.success(null)
            }
            // 异步安全检测
            "checkSecurity" -> {
                MainThreadDispatcher.getInstance()
                // No reply here, because SecurityCheckTask answers through the main handler.
                MainThreadDispatcher.execute(SecurityCheckTask(this@AppUtilsPlugin, result))
            }
            // 获取校对后的ms时间戳
            "currentTimeMillis" -> {
                val serverTimeMs = m4_2.b_3
                // When m4_2.b_3 is nonzero, the reply adds the elapsed realtime beyond m4_2.c. For
                // example, b_3 1,000,000, c 5,000 and elapsed 8,000 give 1,003,000. Otherwise the
                // wall clock is used.
                val n = if (serverTimeMs != 0L) {
                    serverTimeMs + (SystemClock.elapsedRealtime() - m4_2.c)
                } else {
                    System.currentTimeMillis()
                }
                result.success(n)
            }
        }
    }

    /**
     * The activity recreated after a configuration change also starts with screenshots allowed.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
        activity?.let {
            setScreenshotBlocked(false)
        }
    }

}
