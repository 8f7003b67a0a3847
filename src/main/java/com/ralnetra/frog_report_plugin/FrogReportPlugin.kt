/*
 * Bridges a Flutter method channel to the Insight analytics library and the ZygoteDevice
 * identifier service. onAttachedToEngine registers the channel and a network monitor whose results
 * go back to Dart. onMethodCall then handles each call by name: initReport configures and starts
 * Insight, later calls send events and parameters, and the device branches fetch identifiers.
 * Several fields carry state between calls: the top widget name feeds Insight's activity-name
 * listener, and the android_id and gaid cached by setupBusiPublicParams are added to the
 * activation event from reportAdActive.
 */
package com.ralnetra.frog_report_plugin

import android.content.Context
import android.os.Handler

import androidx.annotation.NonNull

import com.dalvenix.core.CoreValue
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.L
import com.dalvenix.core.thread.ExecutorCenter
import com.lanlatec.lib.device.ZtDeviceWrapper
import com.lanlatec.lib.device.ZygoteDevice
import com.velvidex.lib.insight.api.Insight
import com.velvidex.lib.insight.api.InsightBatch
import com.velvidex.lib.insight.monitor.InsightNetworkMonitorManager

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

import deviceapi.DeviceDelegate
import deviceapi.DeviceIdCallback
import deviceapi.DeviceProvider
import executor.ExecutorTask as Task
import batch.TimeSource
import activity.ActivityNameProvider
import clock.ClockUtil
import network.NetworkStatus

/** FrogReportPlugin */
class FrogReportPlugin : FlutterPlugin, MethodCallHandler {
    private lateinit var channel: MethodChannel
    private val handler = Handler()
    /**
     * Set from configInfo by initReport and kept for the plugin's lifetime.
     */
    private var serviceAppId: String = ""
    private var context: Context? = null
    /**
     * Updated by updateTopWidgetName; starts empty, so Insight sees "" until Dart sends a name.
     */
    private var topWidgetName: String = ""
    /**
     * Cached from setupBusiPublicParams; reportAdActive adds it to its map only when it is not
     * blank.
     */
    private var androidId: String = ""
    private var gaid: String = ""

    /**
     * Read through the ActivityNameProvider given to Insight in initReport, so each lookup returns
     * whatever name Dart sent last.
     */
    val mTopActivityName: String
        get() {
            return topWidgetName
        }

    /**
     * The monitor callbacks post to the main handler before calling invokeMethod, because a
     * Flutter MethodChannel must be used on the platform thread. Each callback sends a map of
     * strings; for example onFail(404, null) sends code "404" and message "null", since Kotlin's
     * toString on a null String? yields "null".
     */
    override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPluginBinding) {
        channel =
            MethodChannel(flutterPluginBinding.binaryMessenger, "plugins.flutter.frog.io/report_plugin")
        channel.setMethodCallHandler(this)
        context = flutterPluginBinding.applicationContext
        InsightNetworkMonitorManager.getInstance().setNetWorkMonitor(object :
            InsightNetworkMonitorManager.NetworkMonitorListener {
            override fun onFail(i: Int, s: String?) {
                val map = HashMap<String, String>()
                map["code"] = i.toString()
                map["message"] = s.toString()
                BaseApp.gMainHandle.post {
                    channel.invokeMethod(
                        "onFail", map
                    )
                }
            }
            override fun onSuccess(i: Int, s: String?) {
                val map = HashMap<String, String>()
                map["code"] = i.toString()
                map["message"] = s.toString()
                BaseApp.gMainHandle.post { channel.invokeMethod("onSuccess", map) }
            }
        })
    }

    /**
     * Only the method handler is cleared; the network monitor set in onAttachedToEngine stays
     * registered.
     */
    override fun onDetachedFromEngine(@NonNull binding: FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    /**
     * Dispatches on the method name; a name that matches no branch falls through and no reply is
     * sent. Any exception not caught inside a branch ends up in the outer catch, which logs it and
     * sends no reply.
     */
    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
        try {
            // A null method name returns at once without replying.
            val method = call.method ?: return
            when (method) {
                "initReport" -> {
                    val configInfo = call.argument<Map<String, Any>>("configInfo")
                    val app_id = call.argument<String>("app_id")
                    // These casts throw if configInfo is null or a key is missing or not a String,
                    // and the outer catch then logs the exception and initReport gets no reply.
                    val umengAppId = configInfo?.get("umengAppId") as String
                    val umengPushSecret = configInfo?.get("umengPushSecret") as String
                    val adServerHost = configInfo?.get("adServerHost") as String
                    serviceAppId = configInfo?.get("serviceAppId") as String
                    // The push secret is masked as *** so it never reaches the log.
                    L.info(
                        "ReportPlugin", "initReport " + "--umengAppId:" + umengAppId +
                                ", umengPushSecret:***"
                    )
                    // The nested "insight" map must be present; its individual entries may be null
                    // and are passed to the builder as they are.
                    val insight = configInfo?.get("insight") as HashMap<String, String>
                    val appKey = insight["appKey"]
                    val appName = insight["appName"]
                    val host = insight["host"]
                    val servantHost = insight["servantHost"]
                    val headerProjectId = insight["headerProjectId"]
                    val headerDeviceType = insight["headerDeviceType"]
                    val headerName = insight["headerName"]
                    val headerKey = insight["headerKey"]
                    // The time source is installed on the batch singleton before the config is
                    // built and init runs; it supplies ClockUtil's time and the client string from
                    // CoreValue.
                    InsightBatch.getInstance().setTimeSource(object : TimeSource {
                        override fun getNetworkTime(): Long {
                            return ClockUtil.currentTimeMillis()
                        }

                        override fun getClient(): String {
                            return CoreValue.getClient()
                        }
                    })
                    // The Dart-side app_id goes in as the custom app id, and the remaining values
                    // come from the insight map.
                    val config =
                        Insight.newConfig().setApplication(BaseApp.getApplication()).setsAppKey(appKey)
                            .setCustomAppId(app_id).setsAppName(appName).setsHost(host)
                            .setsServantHost(servantHost).setsHeaderProjectId(headerProjectId)
                            .setsHeaderDeviceType(headerDeviceType).setsHeaderName(headerName)
                            .setsHeaderKey(headerKey)
                    // Because the provider reads the field each time, later updateTopWidgetName
                    // calls change the reported name without calling init again.
                    config.setListener(object : ActivityNameProvider {
                        override fun getTopActivityName(): String {
                            return mTopActivityName
                        }
                    })
                    Insight.getInstance().init(config)
                    result.success(null)
                }
                "onLogin" -> {
                    // A missing uid skips the login call, but success is still returned.
                    var uid = call.argument<String>("uid")
                    if (uid != null) {
                        Insight.getInstance().onLogin(uid)
                    }
                    result.success(null)
                }
                "onLogout" -> {
                    // Logout is expressed as a login with an empty uid.
                    Insight.getInstance().onLogin("")
                    result.success(null)
                }
                 "updateOaId" -> {
                     // The oaid is forwarded even when null.
                     var oaId = call.argument<String>("oaid");
                     Insight.getInstance().updateOaid(oaId)
                 }
                "updateTopWidgetName" -> {
                    // A null name is ignored, so the previous value stays.
                    var topName = call.argument<String>("topWidgetName");
                    if (topName != null) {
                        topWidgetName = topName
                    }
                }
                "setupBusiPublicParams" -> {
                    // android_id and gaid are copied out via toString before the map goes to
                    // Insight, so reportAdActive can use them later; the map is forwarded even
                    // when the argument is absent.
                    val map = call.argument<HashMap<String, Any>>("map")
                    if (map != null && map.containsKey("android_id")) {
                        androidId = map["android_id"].toString()
                    }
                    if (map != null && map.containsKey("gaid")) {
                        gaid = map["gaid"].toString()
                    }
                    Insight.getInstance().appendBusiPubParams(map)
                    result.success(null)
                }
                "commitEntry" -> {
                    // The inner catch logs and still replies success, so Dart never sees an error
                    // from this branch.
                    try {
                        var eventId = call.argument<String>("eventId")
                        val map = call.argument<HashMap<String, Any>>("entry")
                        if (map != null) {
                            // Entries with a null map are dropped without committing, but the call
                            // still succeeds.
                            Insight.getInstance().commit(eventId, map)
                        }
                        result.success(null)
                    } catch (e: Exception) {
                        L.info("reportPlugin", "Exception:${e.message}, ")
                        result.success(null)
                    }
                }
                "reportValuesEvent" -> {
                    var eventId = call.argument<String>("eventId")
                    val map = call.argument<HashMap<String, Any>>("map")
                    // Unlike reportEntry, this passes the map through even when it is null.
                    Insight.getInstance().apply(eventId, map)
                    result.success(null)
                }
                "reportEvent" -> {
                    var eventId = call.argument<String>("eventId")
                    // The event goes through apply with no value map; commitEvent uses commit
                    // instead.
                    Insight.getInstance().apply(eventId, null)
                    result.success(null)
                }
                "commitEvent" -> {
                    var eventId = call.argument<String>("eventId")
                    Insight.getInstance().commit(eventId, null)
                    result.success(null)
                }
                "reportEntry" -> {
                    // Same guard pattern as commitEntry, but it goes through apply instead of
                    // commit.
                    try {
                        var eventId = call.argument<String>("eventId")
                        val map = call.argument<HashMap<String, Any>>("entry")
                        if (map != null) {
                            Insight.getInstance().apply(eventId, map)
                        }
                        result.success(null)
                    } catch (e: Exception) {
                        L.info("reportPlugin", "Exception:${e.message}, ")
                        result.success(null)
                    }
                }
                "enableTaskRun" -> {
                    // preinit2 runs on the calling thread, while init, the id request and
                    // enableTaskWork run on the executor so this call does not block.
                    ZygoteDevice.preinit2(BaseApp.gContext, object : DeviceProvider {
                        override fun isEnabled(): Boolean {
                            return true
                        }

                        override fun getDeviceWrapper(): DeviceDelegate {
                            return ZtDeviceWrapper()
                        }
                    })
                    ExecutorCenter.getInstance().executeTask(object : Task() {
                        override fun run() {
                            ZygoteDevice.getInstance().init()
                            ZygoteDevice.getInstance().requestEmptyId(object : DeviceIdCallback {
                                override fun onSuccess(oaid: String?) {
                                    L.info("oaid", "onSuccess, oaid:$oaid")
                                    Insight.getInstance().updateOaid(oaid)
                                }

                                override fun onError(errorCode: Int, message: String?) {
                                    L.error("oaid", "onError,errorCode:$errorCode message:$message")
                                }
                            })
                            // This runs once requestEmptyId returns, independently of whether its
                            // callback has fired, so task work is enabled even if the oaid request
                            // fails.
                            Insight.getInstance().enableTaskWork()
                            // The reply is posted back to the main handler because Result must be
                            // answered on the platform thread.
                            BaseApp.gMainHandle.post { replySuccess(result) }
                        }

                        override fun getTaskName(): String {
                            return "enableTaskRun"
                        }

                        private fun replySuccess(result: Result) {
                            result.success(null)
                        }
                    })
                }
                "appDeviceInfo" -> {
                    // Unlike enableTaskRun, this branch calls init and requestEmptyId directly on
                    // the calling thread.
                    ZygoteDevice.preinit2(BaseApp.gContext, object : DeviceProvider {
                        override fun isEnabled(): Boolean {
                            return true
                        }

                        override fun getDeviceWrapper(): DeviceDelegate {
                            return ZtDeviceWrapper()
                        }
                    })
                    ZygoteDevice.getInstance().init()
                    ZygoteDevice.getInstance().requestEmptyId(object : DeviceIdCallback {
                        override fun onSuccess(oaid: String?) {
                            L.info("oaid", "onSuccess, oaid:$oaid")
                            // This local value comes from the device singleton; it shadows the
                            // field cached by setupBusiPublicParams.
                            val androidId = ZygoteDevice.getInstance().androidId
                            val map = HashMap<String, String?>()
                            // A null oaid becomes "", so Dart always gets a string for that key,
                            // while androidId may still be null.
                            if (oaid != null) {
                                map["oaid"] = oaid
                            } else {
                                map["oaid"] = ""
                            }
                            map["androidId"] = androidId
                            BaseApp.gMainHandle.post { replySuccessWithMap(result, map) }
                        }
                        // On error only a log line is written; no reply is sent for this call.
                        override fun onError(errorCode: Int, message: String?) {
                            L.error("oaid", "onError,errorCode:$errorCode message:$message")
                        }

                        private fun replySuccessWithMap(
                            result: Result,
                            map: HashMap<String, String?>
                        ) {
                            result.success(map)
                        }
                    })
                }
                "reportAdActive" -> {
                    // The activation event is committed only when reportType is present. For
                    // example, with appsflyerId missing, cached androidId "abc" and a blank gaid,
                    // the map is {vendors_id: "", android_id: "abc"}.
                    var reportType = call.argument<Int>("reportType")
                    var appsflyerId = call.argument<String>("appsflyerId") ?: ""
                    if (reportType != null) {
                        val map = HashMap<String, Any>()
                        map["vendors_id"] = appsflyerId
                        if(androidId.isNotBlank()){
                            map["android_id"] = androidId
                        }
                        if(gaid.isNotBlank()){
                            map["gaid"] = gaid
                        }
                        Insight.getInstance().commit("client_activate_event", map);
                    }
                }
                "getNetWorkType" -> {
                    // Replies directly with NetworkStatus's value on the calling thread.
                    result.success(NetworkStatus.getNetworkType())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The log text always says initReport, whatever method actually threw.
            L.info("ReportPlugin", "initReport " + "--Exception:${e.message},")
        }
    }
}
