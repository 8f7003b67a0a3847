/*
 * Serves a Flutter method channel with device and app utilities: a country lookup, channel and
 * client info, device identifiers, notification status and screenshot blocking on the current
 * Activity. Attaching to the engine also registers two further plugins on that engine. Calls that
 * need device identifiers first run ZygoteDevice.preinit2 and init and then read from the
 * instance. The slower calls run on ExecutorCenter and post their reply through
 * BaseApp.gMainHandle. Each Activity that attaches or reattaches gets setDisableScreenshotsStatus
 * with the screenshotsDisabled field. The value from getGaid is cached in mGaId for later
 * synchronous replies.
 */
package com.velvidex.frog_app_utils_plugin

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.WindowManager

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat

import com.dalvenix.core.CoreValue
import com.dalvenix.core.app.BaseApp
import com.beldeza.breathing.R
import com.dalvenix.core.log.L
import com.dalvenix.core.thread.ExecutorCenter
import com.lanlatec.lib.device.ZtDeviceWrapper
import com.lanlatec.lib.device.ZygoteDevice
import app.ixrorio.BackDesktopPlugin as FrogBackDesktopPlugin
import com.velvidex.frog_app_utils_plugin.environment.FrogEnvironmentPlugin

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

import executor.ExecutorTask as NamedTask

import deviceapi.DeviceIdCallback as DeviceCallback
import deviceapi.DeviceProvider as DeviceConfig
import deviceapi.DeviceDelegate as DeviceWrapper

import clock.ClockUtil as TimeUtil

import securitymonitor.SecurityMonitor
import app.utils.SecurityCheckTask

import java.util.Locale

/**
 * Argument key read by disableScreenshots. A missing or non-true value counts as false.
 */
private const val KEY_DISABLE_SCREENSHOT: String = "disable"
/**
 * Key for the Int dialing-code entry in getCountryZipCode's map. It is present only when a
 * CountryCodes line matches.
 */
private const val KEY_AREA_CODE: String = "areaCode"
/**
 * Key for the upper-cased SIM country ISO in getCountryZipCode's map. It is always present.
 */
private const val KEY_COUNTRY_CODE: String = "countryCode"

class FrogAppUtilsPlugin : FlutterPlugin, MethodCallHandler, EventChannel.StreamHandler, ActivityAware {
    // The MethodChannel that will the communication between Flutter and native Android
    //
    // This local reference serves to register the plugin with the Flutter Engine and unregister it
    // when the Flutter Engine is detached from the Activity
    private lateinit var channel: MethodChannel
    private var activity: Activity? = null

    lateinit var applicationContext: Context

    /**
     * Set by onListen and cleared to null by onCancel.
     */
    private var eventSink: EventChannel.EventSink? = null

    private var screenshotsDisabled = false
    /**
     * An empty string means nothing has been fetched yet, so getGaid takes the background path.
     */
    var mGaId: String = ""

    private val mainHandle = Handler(Looper.getMainLooper())

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        this.activity = binding.activity
        // 配置截屏
        this.activity?.run {
            // A newly attached Activity has its own window, so the FLAG_SECURE state must be
            // applied to it again.
            setDisableScreenshotsStatus(this@FrogAppUtilsPlugin.screenshotsDisabled)
        }
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "frog_app_utils_plugin")
        channel.setMethodCallHandler(this)
        // SecurityCheckTask reads this lateinit field.
        applicationContext = flutterPluginBinding.applicationContext

        // Adding these to the engine's plugin registry gives them their own attach and detach
        // callbacks on the same engine.
        flutterPluginBinding.flutterEngine.plugins.add(FrogEnvironmentPlugin())
        flutterPluginBinding.flutterEngine.plugins.add(FrogBackDesktopPlugin())

    }


    override fun onCancel(arguments: Any?) {
        eventSink = null
    }

    override fun onDetachedFromActivity() {

    }

    override fun onDetachedFromActivityForConfigChanges() {

    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        println("开始监听")
        eventSink = events
    }

    /**
     * Needed because checkNotificationsChannelEnabled uses
     * NotificationManager.getNotificationChannel, which exists from Android O.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "getCountryInfo" -> {
                result.success(getCountryZipCode())
            }
            "getChannelId" -> {
                result.success(CoreValue.channelName())
            }
            "getGaid" -> {
                // Cached path: replies at once without touching ZygoteDevice.
                if (mGaId.isNotEmpty()) {
                    result.success(mGaId)
                    L.debug("getGaid", "sync gaid: $mGaId")
                    return
                }
                // Configuration, init and the ID request run off the main thread. Every callback
                // posts its reply to gMainHandle because a MethodChannel Result must be answered
                // on the platform main thread.
                ExecutorCenter.getInstance().execute(object : NamedTask() {
                    override fun run() {
                        ZygoteDevice.preinit2(
                            BaseApp.gContext,
                            object : DeviceConfig {
                                override fun getDeviceWrapper(): DeviceWrapper {
                                    return ZtDeviceWrapper()
                                }

                                override fun isEnabled(): Boolean {
                                    return true
                                }
                            }
                        )
                        ZygoteDevice.getInstance().init()
                        ZygoteDevice.getInstance().getGaid(object : DeviceCallback {
                            override fun onError(code: Int, msg: String?) {
                                // An error replies with an empty string, not an error, so Dart
                                // sees the same value as for no ID.
                                BaseApp.gMainHandle.post { result.success("") }
                            }

                            override fun onSuccess(gaid: String?) {
                                L.debug("getGaid", "async gaid: $gaid")
                                // A null ID is passed to Dart but not cached, so mGaId stays empty
                                // and the next call fetches again.
                                gaid?.run {
                                    mGaId = this
                                }
                                BaseApp.gMainHandle.post { result.success(gaid) }
                            }
                        })
                    }

                    override fun getTaskName(): String {
                        return "gaid"
                    }

                })
            }
            "getClientCompat" -> {
                result.success(CoreValue.getClient())
            }
            "getClient" -> {
                result.success(CoreValue.getClient())
            }
            "isEmulator" -> {
                result.success(CoreValue.isEmulator())
            }
            "getAndroidId" -> {
                // Unlike getGaid and init, this configures, inits and reads the ID on the calling
                // thread before replying.
                ZygoteDevice.preinit2(
                    BaseApp.gContext,
                    object : DeviceConfig {
                        override fun getDeviceWrapper(): DeviceWrapper {
                            return ZtDeviceWrapper()
                        }

                        override fun isEnabled(): Boolean {
                            return true
                        }
                    }
                )
                ZygoteDevice.getInstance().init()
                result.success(ZygoteDevice.getInstance().getAndroidId())
            }
            "checkNotificationsEnabled" -> {
                result.success(checkNotificationsEnabled(BaseApp.gContext))
            }
            "checkNotificationsChannelEnabled" -> {
                // Queries the fixed channel id "channel_id", not one supplied by the caller.
                result.success(checkNotificationsChannelEnabled(BaseApp.gContext, "channel_id"))
            }
            "getDeviceId" -> {
                ZygoteDevice.preinit2(
                    BaseApp.gContext,
                    object : DeviceConfig {
                        override fun getDeviceWrapper(): DeviceWrapper {
                            return ZtDeviceWrapper()
                        }

                        override fun isEnabled(): Boolean {
                            return true
                        }
                    }
                )
                ZygoteDevice.getInstance().init()
                val deviceId = ZygoteDevice.getInstance().getDeviceId(BaseApp.gContext)
                result.success(deviceId)
            }
            "disableScreenshots" -> {
                // argument yields null when the key is absent, and comparing with true turns that
                // into false.
                setDisableScreenshotsStatus(call.argument<Boolean>(KEY_DISABLE_SCREENSHOT) == true)
                result.success("")
            }
            "init" -> {
                // Only configures and inits ZygoteDevice in the background, then replies with an
                // empty string on the main thread.
                ExecutorCenter.getInstance().execute(object : NamedTask() {
                    override fun run() {
                        ZygoteDevice.preinit2(
                            BaseApp.gContext,
                            object : DeviceConfig {
                                override fun getDeviceWrapper(): DeviceWrapper {
                                    return ZtDeviceWrapper()
                                }

                                override fun isEnabled(): Boolean {
                                    return true
                                }
                            }
                        )
                        ZygoteDevice.getInstance().init()
                        BaseApp.gMainHandle.post {
                            result.success("")
                        }
                    }

                    override fun getTaskName(): String {
                        return "apputil_init_task"
                    }
                })
            }
            "getPlatformVersion" -> {
                // On a device whose release string is "13", the reply is "Android 13".
                result.success("Android ${android.os.Build.VERSION.RELEASE}")
            }
            "currentTimeMillis" -> {
                result.success(TimeUtil.currentTimeMillis())
            }
            "postCatchedException" -> {

                result.success(null)
            }
            "getEmulatorType" -> {
                result.success("")
            }
            "buglyLog" -> {
                result.success(null)
            }
            // 开始安全检测: the app's security monitor checks the attached Activity on the main
            // thread; the result is answered at once, without waiting for the check.
            "startSecurityMonitor" -> {
                val monitor = SecurityMonitor.instance
                val current = activity
                if (monitor != null && current != null) {
                    mainHandle.post { monitor.check(current, "startSecurityMonitor") }
                }
                result.success(null)
            }
            // 异步安全检测 (joined from app.utils.AppUtilsPlugin): SecurityCheckTask answers result
            // once its report is built.
            "checkSecurity" -> {
                ExecutorCenter.getInstance().executeTask(SecurityCheckTask(this, result))
            }
            else -> {

            }
        }
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        this.activity = binding.activity
        // 配置截屏
        this.activity?.run {
            setDisableScreenshotsStatus(this@FrogAppUtilsPlugin.screenshotsDisabled)
        }
    }

    /**
     * Each CountryCodes entry is read as "number,ISO". The trimmed second field is compared with
     * the upper-cased SIM country ISO, and the first field of the first match becomes the area
     * code. For a line such as "86,CN" and a SIM ISO of "cn", the result is {countryCode: "CN",
     * areaCode: 86}. Lines with fewer than two fields are skipped. With no match, including an
     * empty SIM ISO, only countryCode is returned.
     */
    fun getCountryZipCode(): Any {
        val manager: TelephonyManager =
            BaseApp.gContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        //国家 iso 代码
        val countryCodeIso: String = manager.getSimCountryIso().uppercase(Locale.getDefault())
        val countryCodes = BaseApp.gContext.resources.getStringArray(R.array.CountryCodes)
        var country = ""
        for (line in countryCodes) {
            val splitStr = line.split(",").toTypedArray()
            if (splitStr.size < 2) continue
            val couCode = splitStr[1].trim { it <= ' ' }
            if (couCode.equals(countryCodeIso.trim { it <= ' ' })) {
                country = splitStr[0]
                break
            }
        }
        val map = HashMap<String, Any>()
        map[KEY_COUNTRY_CODE] = countryCodeIso
        if (!TextUtils.isEmpty(country)) {
            // toInt throws NumberFormatException unless the first field holds only digits.
            map[KEY_AREA_CODE] = country.toInt()
        }
        return map
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun checkNotificationsChannelEnabled(context: Context, channelId: String?): Boolean {
        // 判断指定渠道的通知是否开启
        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel = mNotificationManager.getNotificationChannel(channelId)
        // A channel set to IMPORTANCE_NONE is switched off. Any other importance counts as
        // enabled.
        return notificationChannel.importance != NotificationManager.IMPORTANCE_NONE
    }

    fun checkNotificationsEnabled(context: Context): Boolean {
        val notificationManagerCompat: NotificationManagerCompat =
            NotificationManagerCompat.from(context)
        // Reflects the app-wide notification switch, not any single channel.
        val isOpened: Boolean = notificationManagerCompat.areNotificationsEnabled()
        return isOpened
    }

    /**
     * 通过 FLAG_SECURE 禁用或允许当前 Activity 截屏
     */
    fun setDisableScreenshotsStatus(disable: Boolean) {
        // Does nothing when no Activity is attached.
        activity?.run {
            if (disable) {
                // FLAG_SECURE keeps the window's content out of screenshots and off non-secure
                // displays. addFlags followed by setFlags with the same mask both leave the flag
                // set.
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
                println("禁用截屏")
            } else {
                // Clearing the flag makes the window capturable again. Other window flags are
                // untouched.
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                println("允许截屏")
            }
        }
    }
}
