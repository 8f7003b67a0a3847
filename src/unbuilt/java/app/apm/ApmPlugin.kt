/*
 * Bridges a Flutter method channel to native APM modules: calls from Dart arrive in onMethodCall
 * and are dispatched by method name. The activity-aware callbacks keep the current Activity, and
 * initAPM needs its application to build an ApmOptions, publish it in ReportRegistry, wire the
 * report listeners and initialise Matrix. The frame-rate and frame-drop methods post records to
 * the main-thread dispatcher. The launch-trace methods read and write the shared
 * ReportRegistry.state, whose listener is assigned only by initAPM, so initAPM must run first for
 * a launch report to be sent.
 */
package app.apm

import action.ActionListener
import alert.AlertListener
import analytics.AnalyticsHub
import analytics.ReportConfig
import android.app.Activity
import android.os.Handler
import apm.ApmOptions
import apm.ApmPluginListener
import apm.report.LogAdapter
import apm.report.ReportRegistry
import callbacks.ServiceConfig
import com.qualara.lib.apm.util.VersionUtils
import com.tencent.matrix.Matrix
import dispatcher.MainThreadDispatcher
import events.CallbackDispatcher
import fps.FpsRecord
import handlers.HandlerHolder
import app.util2.CommonHelper
import holder.StorageHolder
import app.http2.HttpFunction
import apm.report.InsightReportListener
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlin.math.abs
import app.lifecycle.ActivityLifecycleListener
import listeners.ListenerHolder
import liveevent.LiveEventHandler
import logging.Logger2
import app.scheduler.MarsClient
import parcel.ParcelReader
import app.player.ClientAdapter
import reportconfig.ReportConfigBuilder
import reportconfig.ReportConfigBuilderImpl
import app.task2.SwitchTaskRunner
import app.task3.DispatchRunnable
import scheduler.Scheduler
import scheduler.SchedulerTask
import storage.StorageOptions
import apm.tasks.DumpFlutterFrameDropTask
import apm.tasks.InitFlutterFrameDropTask
import trace.ReportCallback

/**
 * Flutter plugin that forwards APM method-channel calls to the native APM modules.
 */
class ApmPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    /**
     * Assigned in onAttachedToEngine and read in onDetachedFromEngine, so detaching before
     * attaching throws UninitializedPropertyAccessException.
     */
    lateinit var channel: MethodChannel
    /**
     * Set on attach and reattach, and cleared by both detach callbacks; initAPM takes its
     * application, so initAPM throws if it runs while no activity is attached.
     */
    var activity: Activity? = null
    var count: Int = 0

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // Dart code must open a channel with exactly this name, or its calls never reach this
        // handler.
        channel = MethodChannel(
            flutterPluginBinding.binaryMessenger,
            "plugins.flutter.frog.io/frog_apm_plugin"
        )
        // From here on, every call on the channel is delivered to onMethodCall on this instance.
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // A configuration change drops the activity until onReattachedToActivityForConfigChanges
        // restores it.
        activity = null
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Only the handler is removed; the channel field stays assigned.
        channel.setMethodCallHandler(null)
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "initAPM" -> {
                val appId = call.argument<String>("customAppId")
                val debug = call.argument<Boolean>("isDebug")
                val debugBuildType = call.argument<Boolean>("isDebugBuildType")
                val isAliOss = call.argument<Boolean>("oversea")
                // A missing enableCollect or enableFlutterFps becomes false, but any non-Boolean
                // value makes the later casts to Boolean throw ClassCastException.
                var enableMatrix = call.argument<Any>("enableCollect") ?: false
                var enableFlutterFps = call.argument<Any>("enableFlutterFps") ?: false
                val enableCpuCollect = call.argument<Boolean>("enableCpuCollect")
                val enableCpuReport = call.argument<Any>("enableCpuReport")
                val residingFps = call.argument<Map<*, *>>("insightArgs")
                // The options are built only when isDebug is present; otherwise config is null and
                // the !! further down throws NullPointerException.
                val config = if (debug != null) {
                    val listener = ApmPluginListener()
                    val observers = ArrayList<InsightReportListener>()
                    listener.observers = observers
                    val collect = enableMatrix as Boolean
                    // isDebugBuildType and oversea are required here: the !! throws if either
                    // argument is absent.
                    val buildType = debugBuildType!!
                    val dispatcher = LiveEventHandler()
                    dispatcher.appId = appId
                    val oversea = isAliOss!!
                    // One observer is added, so the forEach over observers below runs its setup
                    // body once.
                    observers.add(InsightReportListener())
                    val application = activity?.application
                    val flutterFps = enableFlutterFps as Boolean
                    val cpuReport = enableCpuReport as Boolean?
                    val storage = StorageOptions(15, false)
                    // The ServiceConfig stored here is read back and cast when the trace
                    // listener's scheduler is set.
                    storage.scheduler = ServiceConfig()
                    // The check runs before any options are filled in, so a missing activity
                    // leaves ReportRegistry.config as it was.
                    if (application == null) {
                        throw RuntimeException("dyapm context is null! ")
                    }
                    val options = ApmOptions()
                    options.listener = listener
                    options.dispatcher = dispatcher
                    options.storage = storage
                    options.application = application
                    // The oversea flag is stored as started and later becomes enableRealTimeData;
                    // isDebugBuildType is stored as enabled and later reaches the Flutter
                    // frame-drop task.
                    options.started = oversea
                    options.enableCollect = collect
                    options.debug = debug
                    options.enabled = buildType
                    options.enableFlutterFps = flutterFps
                    options
                } else null

                // The config is published before setup continues, because the observer loop reads
                // ReportRegistry.config back to get the application.
                ReportRegistry.config = config

                config!!.let {
                    val context = it.application
                    val isDebug = it.debug

                    val matrixAppId = it.dispatcher.appId
                    VersionUtils.initVersionValue(context)
                    // Each successful initAPM call registers one more lifecycle listener on the
                    // application.
                    context.registerActivityLifecycleCallbacks(ActivityLifecycleListener(0))

                    it.listener.let { listener ->
                        listener.observers.forEach { o ->
                            o.helper = it

                            // The builder is not run here: it is wrapped in a SwitchTaskRunner and
                            // posted onto the alert listener's scheduler.
                            val timeTask: ReportConfigBuilder = ReportConfigBuilderImpl()
                            timeTask.type = 1
                            timeTask.context = context
                            timeTask.enableRealTimeData = it.started
                            timeTask.debug = isDebug
                            timeTask.appId = matrixAppId
                            val deviceHelper = AnalyticsHub.deviceHelper
                            val alertListener = deviceHelper.alertListener as AlertListener
                            // run the report setup on the alert listener's scheduler
                            val scheduler = alertListener.scheduler as Scheduler
                            val task = SwitchTaskRunner(alertListener, 9, timeTask)
                            scheduler.post(SchedulerTask(scheduler, task, 0))
                            // The device helper's handler must be a Scheduler, or this cast throws
                            // ClassCastException.
                            val handler = deviceHelper.handler as Scheduler
                            handler.post(DispatchRunnable(28, handler))
                            val helper = CommonHelper()
                            ReportConfig.instance.helper = helper
                            Logger2.info("InsightReport", "zt_apm_init run !")
                            (deviceHelper.alertListener as AlertListener)
                                .reportEvent("zt_apm_init", HashMap())

                            // The stored client is cast to ClientAdapter and written back together
                            // with the application, then shared with a new ActionListener in
                            // ListenerHolder.
                            val holder = StorageHolder.instance
                            val client = holder.client as ClientAdapter
                            val application = ReportRegistry.config!!.application
                            val helperDebug = o.helper.debug
                            holder.client = client
                            holder.application = application
                            ListenerHolder.listener = ActionListener(20, client)
                        }
                    }
                    // One listener instance is shared by state, statsHolder and tracker;
                    // reportingLaunchTrace later reads state.listener to send its event.
                    ReportRegistry.state.listener = it.listener
                    ReportRegistry.statsHolder.listener = it.listener
                    ReportRegistry.tracker.listener = it.listener

                    // sample devices by their identity hash
                    val hashRate: Int =
                        abs(ParcelReader.deviceIdentity(context).hashCode()) % 100
                    // The remainder is computed from the device identity's hash, e.g. a hash of
                    // -1234 gives abs 1234 and 1234 % 100 = 34. The warning branch runs only when
                    // hashRate exceeds 100; otherwise the trace listener is wired and Matrix is
                    // initialised.
                    if (hashRate > 100) {
                        Logger2.warn("APMMgr","this device hashRate is :%d configRate:%d, not init matrix!",hashRate,
                            100
                        )
                    } else {
                        // The trace listener gets the same plugin listener and the ServiceConfig
                        // created while building the options.
                        with(ReportRegistry.traceListener) {
                            this.listener = it.listener
                            this.scheduler = it.storage.scheduler as ServiceConfig
                        }
                        Logger2.info("APMMgr", "apmOptions.enableMatrix(), initMatrix(app, apmOptions);")
                        Logger2.info("APMMgr", "APMMgr.initMatrix")
                        // The plugin listener and log adapter are set before Matrix.init is called
                        // with the built configuration.
                        val builder = Matrix.Builder(context)
                        builder.pluginListener(it.listener)
                        Matrix.setLogIml(LogAdapter())
                        Matrix.init(builder.build())
                        val enableFlutterFps4Flutter = it.enabled
                        Logger2.error("FlutterFrameDropTracer, 初始化Flutter卡顿采集")
                        val traceImpl: InitFlutterFrameDropTask =
                            InitFlutterFrameDropTask(
                                context, matrixAppId, enableFlutterFps4Flutter, isDebug
                            )
                        // The frame-drop tracer setup is posted to the main-thread dispatcher
                        // instead of running inline in this call.
                        with(MainThreadDispatcher.getInstance()) { post(traceImpl) }

                        Logger2.debug("APMMgr", "APM init end:%s",System.currentTimeMillis())
                    }

                    // The handler is bound to the worker thread's looper, so runnables posted to
                    // it run on that thread.
                    HandlerHolder.instance.handler = Handler(CallbackDispatcher.worker.thread.looper)

                    // The contains check prevents a duplicate only as far as ApmEventListener's
                    // equality treats two listeners wrapping this plugin as equal.
                    val apmStatusListener = ApmEventListener(this)
                    if (!CallbackDispatcher.listeners.contains(apmStatusListener)) {
                        CallbackDispatcher.listeners.add(apmStatusListener)
                    }

                    // The list is not checked for duplicates, so each successful initAPM call adds
                    // another MarsCallback.
                    MarsClient.callbacks.add(MarsCallback(this))
                }
                // The reply is sent only when every step above finished without throwing.
                result.success(true)
            }
            "reportFps" -> {
                // Each value is cast to Int, so a missing key or a non-Int value throws
                // NullPointerException or ClassCastException.
                val arguments: Map<String, Any> = call.arguments as Map<String, Any>
                val fps: Int = arguments["fps"] as Int
                val refreshRate: Int = arguments["refreshRate"] as Int
                val initFps: Int = arguments["initFps"] as Int
                val residingFps: Int = arguments["residingFps"] as Int
                val shutter: Int = arguments["shutter"] as Int
                val initShutter: Int = arguments["initShutter"] as Int
                val residingShutter: Int = arguments["residingShutter"] as Int
                // toString on a missing key yields the text "null", not a null reference.
                val pageName: String = arguments["currentPageName"].toString()
                with(MainThreadDispatcher.getInstance()) {
                    // FpsRecord receives refreshRate before fps, in the opposite order to how they
                    // are read here.
                    post(
                        FpsRecord(
                            pageName,
                            refreshRate,
                            fps,
                            initFps,
                            residingFps,
                            shutter,
                            initShutter,
                            residingShutter
                        )
                    )
                }

            }
            "reportFlutterframdrop" -> {
                val arguments: Map<String, Any> = call.arguments as Map<String, Any>
                // StandardMessageCodec sends a Dart int as Integer when it fits in 32 bits and as
                // Long otherwise, so these casts succeed only for large values such as
                // epoch-millisecond times.
                val start: Long = arguments["start"] as Long
                val end: Long = arguments["end"] as Long
                val dropDuration: Int = arguments["dropDuration"] as Int
                val pageName: String = arguments["currentPageName"].toString()
                val previousPage: String = arguments["previousPage"].toString()
                val changePage: Boolean = arguments["changePage"] as Boolean
                with(MainThreadDispatcher.getInstance()) {
                    post(
                        DumpFlutterFrameDropTask(
                            start,
                            end,
                            dropDuration,
                            pageName,
                            changePage
                        )
                    )
                }
                // The reply is sent as soon as the task is posted, before it runs.
                result.success(null)
            }
            "recordingLaunchTraceByType" -> {
                val type = call.argument<String>("type")
                // type is passed on even when the argument is absent and null.
                ReportRegistry.state.recordTraceByType(type)
                result.success(null)
            }

            "changeTopPage" -> {
                val name = call.argument<String>("topPageName")
                with(ReportRegistry.state){

                }
                result.success(null)
            }

            "cancelReportingLaunchTrace" -> {
                with(ReportRegistry.state){
                    // Once this flag is set, later reportingLaunchTrace calls skip the computation
                    // and only reply.
                    cancelled = true
                }
                result.success(null)
            }

            "reportingLaunchTrace" -> {
                with(ReportRegistry.state){
                    Logger2.error("StartupTracer reportingLaunchTrace  :${this.launchDuration}  ${cancelled}  false" )
                    // A launchDuration of 0 means nothing has been computed yet; after one
                    // computation the field is nonzero, so later calls skip, unless the result was
                    // exactly 0.
                    if (this.launchDuration == 0L && !cancelled) {
                        Logger2.error("StartupTracer" + "   do analysisFlutter")
                        val launchTraceRsp = ReportCallback()
                        val launchTraceLog = HashMap<String, Long>()
                        launchTraceRsp.type = 11
                        val traceMap = this.traceMap
                        val nativeAppStart = traceMap["app_start"]
                        val nativeAppEnd = traceMap["app_end"]
                        // app_start and app_end must both be recorded, or the !! throws
                        // NullPointerException.
                        val nativeCost = nativeAppEnd!! - nativeAppStart!!
                        launchTraceLog["native_app_cost"] = nativeCost

                        // flutter 启动数据
                        val flutterCreateAppStart = traceMap["flutter_create_app_start"]
                        val flutterCreateAppEnd = traceMap["flutter_create_app_end"]

                        val flutterPluginInitStart = traceMap["flutter_plugin_init_start"]
                        val flutterPluginInitEnd = traceMap["flutter_plugin_init_end"]

                        val flutterFirstScreenEnd = traceMap["flutter_first_screen_end"]
                        val flutterLoadCacheEnd = traceMap["flutter_load_cache_end"]
                        val flutterLoadNetworkEnd = traceMap["flutter_load_network_end"]
                        val flutterHomePageEnd = traceMap["flutter_home_page_show_end"]
                        val flutterAdStart = traceMap["flutter_ads_start"]
                        val flutterAdEnd = traceMap["flutter_ads_end"]


                        // These five timestamps are required; the optional cache, network,
                        // home-page and ad marks may be absent.
                        if (flutterCreateAppStart == null || flutterCreateAppEnd == null || flutterPluginInitStart == null
                            || flutterPluginInitEnd == null || flutterFirstScreenEnd == null) {
                            throw  RuntimeException("mLaunchTraceMap has null type!")
                        }

                        // The end point is the home-page mark if present, else the network-load
                        // mark, else the first-screen mark, always measured from app_start.
                        if (flutterHomePageEnd != null) {
                            this.launchDuration = flutterHomePageEnd!! - nativeAppStart!!
                        } else if (flutterLoadNetworkEnd != null) {
                            this.launchDuration = flutterLoadNetworkEnd!! - nativeAppStart!!
                        } else {
                            this.launchDuration = flutterFirstScreenEnd!! - nativeAppStart!!
                        }

                        var flutterAdCost = 0L
                        // Ad time counts only when both ad marks exist. Example: app_start 1000,
                        // home-page end 3500, ads 2000 to 2600 give an ad cost of 600 and a
                        // duration of 2500 - 600 = 1900.
                        if (flutterAdStart != null && flutterAdEnd != null) {
                            flutterAdCost = flutterAdEnd!! - flutterAdStart!!
                            this.launchDuration = this.launchDuration - flutterAdCost
                        }

                        // The engine cost runs from the end of native start to the start of
                        // Flutter app creation.
                        launchTraceLog["flutter_engine_cost"] = flutterCreateAppStart!! - nativeAppEnd!!
                        launchTraceLog["flutter_create_app_cost"] = flutterCreateAppEnd!! - flutterCreateAppStart!!
                        launchTraceLog["flutter_plugin_init_cost"] = flutterPluginInitEnd!! - flutterPluginInitStart!!
                        // The first-screen cost also excludes ad time. Example: first-screen end
                        // 3000, create-app end 1800 and ad cost 600 give 600.
                        launchTraceLog["flutter_first_screen_cost"] = flutterFirstScreenEnd!! - flutterCreateAppEnd!! - flutterAdCost
                        launchTraceLog["launch_total_cost"] = this.launchDuration

                        // The cache and network costs are measured from the first-screen mark and
                        // are added only when their marks exist.
                        if (flutterLoadCacheEnd != null) {
                            launchTraceLog["flutter_load_cache_cost"] = flutterLoadCacheEnd!! - flutterFirstScreenEnd!!
                        }
                        if (flutterLoadNetworkEnd != null) {
                            launchTraceLog["flutter_load_network_cost"] = flutterLoadNetworkEnd!! - flutterFirstScreenEnd!!
                        }

                        // Optional costs that were never added print as null in this log.
                        Logger2.error(
                            "StartupTracer"
                                    + " NATIVE_APP_COST:${launchTraceLog["native_app_cost"]}\n"
                                    + " FLUTTER_ENGINE_COST:${launchTraceLog["flutter_engine_cost"]}\n"
                                    + " FLUTTER_CREATE_APP_COST:${launchTraceLog["flutter_create_app_cost"]}\n"
                                    + " FLUTTER_FIRST_SCREEN_COST:${launchTraceLog["flutter_first_screen_cost"]}\n"
                                    + " FLUTTER_ADS_COST:$flutterAdCost\n"
                                    + " FLUTTER_LOAD_CACHE_COST:${launchTraceLog["flutter_load_cache_cost"]}\n"
                                    + " FLUTTER_LOAD_NETWORK_COST:${launchTraceLog["flutter_load_network_cost"]}\n"
                        )

                        Logger2.debug("StartupTracer", "native reportingLaunchTrace %d",
                                this.launchDuration)

                        // Durations above 10000 are not reported, but launchDuration keeps its
                        // value, so the launch is not recomputed on a later call.
                        if (this.launchDuration <= 10000L) {
                            launchTraceRsp.setParams(launchTraceLog)
                            // The listener is null when initAPM never ran, and then no event is
                            // sent.
                            val listener = this.listener as ApmPluginListener?
                            if (listener != null) {
                                listener.reportEvents(launchTraceRsp)
                            }
                        }
                    }
                    // This reply is sent whether or not a report was computed or sent.
                    result.success(null)
                }
            }
            "report" -> {
                // eventId and params are forwarded as they are, including null when an argument is
                // absent.
                val eventId = call.argument<String>("eventId")
                val params = call.argument<Map<String, String>>("params")
                (AnalyticsHub.deviceHelper.alertListener as AlertListener)
                    .reportEvent(eventId, params)
                result.success(true)
            }
        }
    }

    companion object {
        @JvmStatic
        fun formatQualifiedName(plugin: ApmPlugin, function: HttpFunction): String {
            return String.format(
                "%s.%s.%s",
                function.getPackageName(),
                function.getObjectName(),
                function.getFuncName()
            )
        }
    }
}
