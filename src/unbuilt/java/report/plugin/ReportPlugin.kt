/*
 * Bridges a Flutter channel to the analytics reporter. Flutter sends configuration, events, public
 * parameters, login state and device-info requests, and each method name maps to one branch of
 * onMethodCall. Most event branches hand a task to the reporter's delegate cast to Scheduler,
 * while the commit branches call commitEvent directly. initReport configures the reporter. The
 * plugin also keeps state that later calls read: setupBusiPublicParams caches androidId and gaid
 * for the activation event, and topWidgetName stays on the plugin instance that is handed to
 * StatReporter and ScreenInfo.
 */
package report.plugin

import android.util.Log
import app.analytics.AnalyticsHub
import app.analytics.ParamsTask
import app.analytics.ReportConfig
import app.analytics.ReportTask
import app.config.ReportConfigBuilder
import app.log.Logger2
import app.network2.NetworkUtil
import app.schedule.Scheduler
import app.state.AppGlobals
import app.task.OaidUpdateTask
import app.thread.MainThreadDispatcher
import app.util.DeviceHelper
import com.dalvenix.core.app.BaseApp
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class ReportPlugin : FlutterPlugin, MethodCallHandler {
    lateinit var channel: MethodChannel

    /**
     * Set by updateTopWidgetName; it stays empty until Flutter sends a non-null name.
     */
    var topWidgetName: String = ""
    /**
     * Cached from setupBusiPublicParams and added to the activation event only when it is not
     * blank.
     */
    var androidId: String = ""
    var gaid: String = ""

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(
            flutterPluginBinding.binaryMessenger,
            "plugins.flutter.frog.io/report_plugin",
        )
        channel.setMethodCallHandler(this)
        flutterPluginBinding.applicationContext
        // StatReporter is given this plugin instance, which exposes its channel and public fields.
        AppGlobals.instance.statReporter = StatReporter(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }
    override fun onMethodCall(call: MethodCall, result: Result) {
        try {
            when (call.method) {
                "initReport" -> {
                    val configInfo =
                        call.argument<Map<String, Any>>("configInfo")
                    val appId = call.argument<String>("app_id")

                    // The as casts throw when configInfo is null or a value has another type; the
                    // outer catch then logs the exception.
                    val serviceAppId = configInfo?.get("serviceAppId") as String;
                    val insight =
                        configInfo?.get("insight") as HashMap<String, String>
                    // Missing insight keys become null and are passed to the builder unchanged.
                    val appKey = insight["appKey"]
                    val appName = insight["appName"]
                    val host = insight["host"]
                    val servantHost = insight["servantHost"]
                    val headerProjectId = insight["headerProjectId"]
                    val headerDeviceType =
                        insight["headerDeviceType"]
                    val headerName = insight["headerName"]
                    val headerKey = insight["headerKey"]
                    // From here on, report timestamps and the client id come from ServerClock.
                    ReportConfig.instance.environment = ServerClock();
                    val builder = ReportConfigBuilder().apply {
                        appContext = BaseApp.getApplication()
                        this.appKey = appKey
                        this.appId = appId
                        this.appName = appName
                        this.host = host
                        this.servantHost = servantHost
                        this.headerProjectId = headerProjectId
                        this.headerDeviceType = headerDeviceType
                        this.headerName = headerName
                        this.headerKey = headerKey
                        // ScreenInfo is given this plugin instance, through which public fields
                        // such as topWidgetName are reachable.
                        this.screenInfoProvider = ScreenInfo(this@ReportPlugin)
                    }
                    AnalyticsHub.reporter.configure(builder)
                    result.success(null)
                }
                "reportEvent" -> {
                    val eventId = call.argument<String>("eventId")
                    val reporter = AnalyticsHub.reporter
                    (reporter.delegate as Scheduler).execute(ReportTask(reporter, eventId, null, 1))
                    result.success(null)
                }
                "reportValuesEvent" -> {
                    val eventId = call.argument<String>("eventId")
                    val eventParams =
                        call.argument<HashMap<String, Any>>("map")
                    val reporter = AnalyticsHub.reporter
                    (reporter.delegate as Scheduler).execute(ReportTask(reporter, eventId, eventParams, 1))
                    result.success(null)
                }
                "reportEntry" -> {
                    try {
                        val eventId = call.argument<String>("eventId")
                        val eventParams =
                            call.argument<HashMap<String, Any>>("entry")
                        // A missing entry map skips the report but still answers success, and any
                        // Exception is logged and also answered with success, so Exceptions here
                        // never reach Flutter as errors.
                        eventParams?.let {
                            val reporter = AnalyticsHub.reporter
                            (reporter.delegate as Scheduler).execute(ReportTask(reporter, eventId, it, 1))
                        }
                        result.success(null)
                    } catch (e: java.lang.Exception) {
                        Logger2.info("reportPlugin", "Exception:" + e.message + ", ")
                        result.success(null)
                    }
                }
                "setupBusiPublicParams" -> {
                    // The params task below is scheduled even when no map was sent, and then null
                    // is passed to ParamsTask.
                    val eventParams =
                        call.argument<HashMap<String, Any>>("map")

                    // Values are stored with toString, so the number 42 becomes "42" and a key
                    // mapped to null becomes "null".
                    eventParams?.apply {
                        if (containsKey("android_id")) {
                            androidId = get("android_id").toString()
                        }

                        if (containsKey("gaid")) {
                            gaid = get("gaid").toString()
                        }
                    }

                    (AnalyticsHub.reporter.delegate as Scheduler).execute(ParamsTask(0, eventParams))
                    result.success(null)
                }
                "updateTopWidgetName" -> {
                    val eventId =
                        call.argument<String>("topWidgetName")
                    // A null name leaves the previous value in place.
                    if (eventId != null) topWidgetName = eventId
                }
                "commitEvent" -> {
                    val eventId = call.argument<String>("eventId")
                    // Unlike reportEvent, commitEvent is called on the reporter directly, with no
                    // params.
                    AnalyticsHub.reporter.commitEvent(eventId, null)
                    result.success(null)
                }
                "commitEntry" -> {
                    try {
                        val eventId = call.argument<String>("eventId")
                        val eventParams =
                            call.argument<HashMap<String, Any>>("entry")
                        eventParams?.let {
                            AnalyticsHub.reporter.commitEvent(eventId, it)
                        }
                        result.success(null)
                    } catch (e: java.lang.Exception) {
                        Logger2.info("reportPlugin", "Exception:" + e.message + ", ")
                        result.success(null)
                    }
                }
                "updateOaId" -> {
                    // The oaid, which may be null, goes into an OaidUpdateTask with code 2 on the
                    // scheduler.
                    val oaId = call.argument<String>("oaid")
                    (AnalyticsHub.reporter.delegate as Scheduler).execute(OaidUpdateTask(oaId, 2))
                }
                "getNetWorkType" -> {
                    val networkType = NetworkUtil.networkType
                    result.success(networkType)
                }
                "onLogin" -> {
                    val code = call.argument<String>("uid")
                    // A missing uid leaves the user id unchanged; onLogout clears it with an empty
                    // string.
                    code?.let { AnalyticsHub.reporter.setUserId(it) }
                    result.success(null)
                }
                "onLogout" -> {
                    AnalyticsHub.reporter.setUserId("")
                    result.success(null)
                }
                "reportAdActive" -> {
                    val reportType = call.argument<Int>("reportType")
                    val appsflyerId = call.argument<String>("appsflyerId") ?: ""
                    // Example: reportType 1, no appsflyerId, androidId "abc" and a blank gaid give
                    // {vendors_id: "", android_id: "abc"}; a missing reportType sends nothing.
                    if (reportType != null) {
                        val map = HashMap<String, Any>()
                        map["vendors_id"] = appsflyerId
                        if (androidId.isNotBlank()) {
                            map["android_id"] = androidId
                        }
                        if (gaid.isNotBlank()) {
                            map["gaid"] = gaid
                        }
                        AnalyticsHub.reporter.commitEvent("client_activate_event", map)
                    }
                }
                "appDeviceInfo" -> {
                    // DeviceHelper is attached and initialized on every call; if its delegate is
                    // still null afterwards, the error is logged and the branch returns.
                    DeviceHelper.attach(BaseApp.gContext, IsEnabledMessage())
                    DeviceHelper.getInstance().init()
                    val deviceHelper = DeviceHelper.getInstance()
                    val oaidResponder = OaidResponder(result)
                    if (deviceHelper.delegate == null) {
                        Logger2.error(
                            "oaid",
                            "onError,errorCode:-1 message:mDeviceDelegate is null, call init() first! "
                        )
                        Log.e("ZygoteDevice", "mDeviceDelegate is null")
                        return
                    }
                    // The responder gets an empty string as the oaid, so the posted map holds oaid
                    // "" next to the Android ID.
                    oaidResponder.sendOaid("")
                }
                "enableTaskRun" -> {
                    DeviceHelper.attach(BaseApp.gContext, LiveEventHandler())
                    // The result is wrapped in a TaskRunResponder and posted through
                    // MainThreadDispatcher once getInstance has been called.
                    MainThreadDispatcher.getInstance()
                    MainThreadDispatcher.post(TaskRunResponder(result))
                }
                else -> {}

            }
        } catch (e: Exception) {
            // Any Exception from any branch is printed and logged with the same message, whatever
            // the method was.
            e.printStackTrace()
            Logger2.info("ReportPlugin", "initReport --Exception:" + e.message + ",")
        }
    }

}
