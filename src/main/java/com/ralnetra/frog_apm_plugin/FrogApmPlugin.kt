/*
 * Bridges a Flutter method channel to native monitoring: each channel call is routed by name to
 * the APM startup tracer, Insight event stats, or the Flutter FPS and frame-drop reporters. The
 * initAPM call also configures APMMgr and hooks HttpManager and PushDispatcher events into
 * ZTNetworkMonitor. The attached Activity is kept only to supply the application context to APM
 * options, so initAPM should arrive while an Activity is attached.
 */
package com.ralnetra.frog_apm_plugin

import android.app.Activity
import android.os.Handler

import androidx.annotation.NonNull

import com.qualara.lib.apm.APMMgr
import com.qualara.lib.apm.APMOptions
import com.qualara.lib.apm.config.APMInsightConfig
import com.qualara.lib.apm.config.DynamicConfig
import com.qualara.lib.apm.config.NetworkConfig
import com.qualara.lib.apm.helper.NetworkCallerFilter
import com.qualara.lib.apm.matrixtracer.FlutterFpsMonitor
import com.qualara.lib.apm.matrixtracer.flutterTracer.FlutterFrameDropTracer
import com.qualara.lib.apm.reporter.InsightReport
import com.google.protobuf.nano.MessageNano
import com.lanlatec.lib.networkmonitor.MonitorBean
import com.lanlatec.lib.networkmonitor.ZTNetworkMonitor
import com.velvidex.lib.insight.api.Insight

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

import exception.ErrorException

import request.HttpFunction

import push.PushDispatcher

import http.HttpManager

class FrogApmPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {

  /**
   * Set and cleared by the ActivityAware callbacks; during a configuration change it is null
   * between detach and reattach.
   */
  private var activity: Activity? = null

  private lateinit var channel: MethodChannel

  /**
   * Last long-link state sent to the monitor, 1 for connected (push status 4) and 0 otherwise;
   * starting at 0 means an initial non-4 status is not reported.
   */
  private var longLinkStatus = 0

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "plugins.flutter.frog.io/frog_apm_plugin")
    channel.setMethodCallHandler(this)
  }

  /**
   * Each branch answers through its helper, so the reply and its value (null or true) are decided
   * there.
   */
  override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
    when (call.method) {
      "report" -> {
        report(call, result)
      }
      "initAPM" -> {
        initAPMConfig(call, result)
      }
      "reportingLaunchTrace" -> {
        reportingLaunchTrace(call, result)
      }
      "cancelReportingLaunchTrace" -> {
        cancelReportingLaunchTrace(call, result)
      }
      "reportFps" -> {
        reportFps(call, result)
      }
      "recordingLaunchTraceByType" -> {
        recordingLaunchTraceByType(call, result)
      }
      "reportFlutterframdrop" -> {
        reportFlutterframdrop(call, result)
      }
      // Joined from app.apm.ApmPlugin: the top page change is only acknowledged.
      "changeTopPage" -> {
        result.success(null)
      }
    }
  }

  private fun cancelReportingLaunchTrace(call: MethodCall, result: Result) {
    APMMgr.getStartupTracer().cancelStartupReport();
    result.success(null);
  }

  private fun reportingLaunchTrace(call: MethodCall, result: Result) {
    APMMgr.getStartupTracer().reportingLaunchTrace();
    result.success(null);
  }

  private fun recordingLaunchTraceByType(call: MethodCall, result: Result) {
    val type = call.argument<String>("type")
    // type may be null when the Dart side omits the "type" argument, and it is passed on
    // unchanged.
    APMMgr.getStartupTracer().recordingLaunchTraceByType(type);
    result.success(null);
  }

  private fun report(call: MethodCall, result: Result) {
    val eventId = call.argument<String>("eventId")
    val params = call.argument<Map<String, Any>>("params")
    // Forwards the event id and parameter map to Insight unchanged, then replies true without
    // waiting on the commit.
    Insight.getInstance().statDelegate.commit(eventId, params);
    result.success(true);
  }

  /**
   * 初始化 APM 及网络监控
   */
  private fun initAPMConfig(call: MethodCall, result: Result) {
    val appId = call.argument<String>("customAppId")
    val debug = call.argument<Boolean>("isDebug")
    val isDebugBuildType = call.argument<Boolean>("isDebugBuildType")
    val oversea = call.argument<Boolean>("oversea")
    // Missing flags default to false, but a present non-Boolean value makes the later as Boolean
    // casts throw ClassCastException.
    val enableCollect = call.argument<Any>("enableCollect") ?: false
    val enableFlutterFps = call.argument<Any>("enableFlutterFps") ?: false
    val insightArgs = call.argument<Map<Any, Any>>("insightArgs")
    // Options are built only when isDebug is supplied; then isDebugBuildType and oversea must also
    // be present or the !! operators throw. Without isDebug, APMMgr.init receives null.
    val builder = if (debug != null) {
      APMOptions.newAPMOptions().isTestEnv(debug).enableCollect(enableCollect as Boolean).isDebug(
          isDebugBuildType!!).setFlutterProject(true).insightConfig(APMInsightConfig(appId)).setOversea(
          oversea!!).addReporter(InsightReport()).dynamicConfig(DynamicConfig()).setContext(
          activity?.application)
          .enableFlutterFps(enableFlutterFps as Boolean)
          .networkConfig(NetworkConfig().setCallerFilter(
              NetworkCallerFilter(0.1f)))
          .build()
    } else {
      null
    }
    APMMgr.init(builder);
    // Monitor callbacks run on the looper of HttpManager's work thread, so network events are
    // handled on that thread.
    ZTNetworkMonitor.getInstance().workHandler = Handler(HttpManager.getWorkThread().getHandler().getLooper());
    HttpManager.setListener(object : HttpManager.HttpListener {

      override fun onStart(function: HttpFunction<out MessageNano, out MessageNano>) {
        // onSuccess and onFail measure cost from function.tag, not from this startTime.
        function.startTime = System.currentTimeMillis()
        ZTNetworkMonitor.getInstance().onCallStart(callerPath(function));
      }

      override fun onSuccess(function: HttpFunction<out MessageNano, out MessageNano>, statusCode: Int) {
        val tag = function.tag
        // Reports only when tag holds a Long; any other tag skips monitoring.
        if (tag is Long) {
          // ignore calls that finished long after their timeout
          val costTime = System.currentTimeMillis() - tag;
          // Allows 500 ms beyond the request timeout: with timeout 10000, a 10400 ms call is
          // reported and a 10600 ms call is dropped.
          if (costTime <= function.timeout + 500L) {
            val bean = MonitorBean();
            bean.callerPath = callerPath(function)
            bean.longlink = !function.shortLinkSupport()
            bean.costTime = costTime
            bean.errorCode = 0;
            bean.errorType = 1
            // rxLength carries the HTTP status code rather than a byte count on success.
            bean.rxLength = statusCode
            bean.txLength = function.requestBody.size
            bean.extraInfo = function.extraInfo
            ZTNetworkMonitor.getInstance().onCallSuccess(bean);
          }
        }
      }

      override fun onComplete(function: HttpFunction<out MessageNano, out MessageNano>) {

      }

      override fun onCancel(function: HttpFunction<out MessageNano, out MessageNano>) {
        ZTNetworkMonitor.getInstance().onCallCancelled(callerPath(function));
      }

      override fun onFail(function: HttpFunction<out MessageNano, out MessageNano>, e: ErrorException) {
        val errorCode = e.code
        // These three error codes return before any monitor call, so they are never counted as
        // failures.
        if (errorCode == -9005 || errorCode == -9004 || errorCode == -9001) {
          return
        }
        val tag = function.tag
        if (tag is Long) {
          // ignore calls that finished long after their timeout
          val costTime = System.currentTimeMillis() - tag;
          if (costTime <= function.timeout + 500L) {
            val errorType: Int
            // The >= clauses reduce to errorCode >= 0, so type 3 covers -1 and 0 to 599 and type 2
            // covers everything else; for example 404 gives 3, 700 gives 2, and -2 gives 2.
            if (errorCode < 10000 && errorCode < 600
                && (errorCode >= 500 || errorCode >= 400 || errorCode >= 0 || errorCode == -1)) {
              errorType = 3;
            } else {
              errorType = 2;
            }
            val bean = MonitorBean()
            bean.callerPath = callerPath(function)
            bean.longlink = !function.shortLinkSupport()
            bean.costTime = costTime
            bean.errorCode = errorCode
            bean.rxLength = 0
            bean.errorMsg = e.message
            bean.errorType = errorType
            bean.txLength = function.requestBody.size
            bean.extraInfo = function.extraInfo
            ZTNetworkMonitor.getInstance().onCallFail(bean)
          }
        }
      }
    })

    PushDispatcher.getInstance().addListener(object : PushDispatcher.RoomShareListener {
      override fun onStatusChanged(status: Int) {
        // Status 4 maps to 1 and every other status to 0.
        val currentStatus = if (status == 4) 1 else 0;
        // Sends only on a change of mapped state and ignores status -1; for example, the sequence
        // 4, 4, 2 reports 1 and then 0.
        if (longLinkStatus != currentStatus && status != -1) {
          longLinkStatus = currentStatus;
          ZTNetworkMonitor.getInstance().onLongLinkStatus(currentStatus, status);
        }
      }
    })

    result.success(true)
  }

  private fun reportFlutterframdrop(call: MethodCall, result: Result) {
    // Values arrive through Flutter's standard codec; Dart ints that fit in 32 bits decode as Int
    // and larger ones as Long, so start and end must exceed the Int range and dropDuration must
    // fit in it, or the casts throw.
    val map = call.arguments as Map<String, Any>
    val start = map["start"] as Long
    val end = map["end"] as Long
    val dropDuration = map["dropDuration"] as Int
    // toString turns a missing page name into the text "null" instead of failing.
    val currentPageName = map["currentPageName"].toString()
    val previousPage = map["previousPage"].toString()
    val changePage = map["changePage"] as Boolean
    FlutterFrameDropTracer.dumpFlutterframdrop(
        start,
        end,
        dropDuration,
        currentPageName,
        changePage,
    )
  }

  private fun reportFps(call: MethodCall, result: Result) {
    val map = call.arguments as Map<String, Any>
    // All counters are cast to Int, so any missing key or 64-bit value throws before reportFps is
    // reached.
    val fps = map["fps"] as Int
    val refreshRate = map["refreshRate"] as Int
    val initfps = map["initFps"] as Int
    val residingfps = map["residingFps"] as Int

    val shutter = map["shutter"] as Int
    val initshutter = map["initShutter"] as Int
    val residingshutter = map["residingShutter"] as Int
    val currentPageName = map["currentPageName"].toString()

    FlutterFpsMonitor.reportFps(currentPageName, refreshRate, fps, initfps, residingfps, shutter,
        initshutter, residingshutter)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Stops channel delivery; APM, HttpManager and PushDispatcher listeners set by initAPM are
    // left in place.
    channel.setMethodCallHandler(null)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activity = binding.activity
  }

  override fun onDetachedFromActivityForConfigChanges() {
    // Clears the Activity; onReattachedToActivityForConfigChanges restores it through
    // onAttachedToActivity.
    onDetachedFromActivity();
  }

  override fun onDetachedFromActivity() {
    activity = null
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    onAttachedToActivity(binding)
  }

  /**
   * Joins module, servant and function names with dots, for example "user.Profile.get", and the
   * same key is used for start, cancel, success and failure events.
   */
  private fun callerPath(function: HttpFunction<out MessageNano, out MessageNano>): String {
    return String.format("%s.%s.%s", function.moduleName, function.servantName,
        function.funcName);
  }
}
