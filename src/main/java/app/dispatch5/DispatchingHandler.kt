/*
 * DispatchingHandler is a single adapter that implements many unrelated callback and factory
 * interfaces, and each instance serves one role. The constructor picks that role through the
 * `type` code and the object stored in `target`. Every method casts `target` to the type its role
 * needs, so a method called on an instance built for another role fails with a ClassCastException.
 * A few methods also branch on `type`: onPayloadError checks for 18 and onReady checks for 3. A
 * companion function turns network capabilities into transport labels.
 */
package app.dispatch5

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.y3_2
import app.analytics.AppContext
import app.analytics.AutoEventConfig
import app.dispatch.LoadException
import app.flags3.ConfigClient
import app.flags3.NetworkCallback
import app.flags3.ResponseHandler
import app.flags3.UploadClient
import app.handler.CompressCallback as DispatchCallback
import app.identity.DialogHost
import app.identity.UriBuilder
import app.ocr.ScanCallback as OcrCallback
import app.ocr.OcrListener as RetryListener
import app.ocr.ScanController
import asr.AsrSession
import atomic.StateRef
import cache.KeyBuilder
import cache.MemoryCache
import callback.EmptyCallback
import capture.CaptureCallback
import com.google.crypto.tink.internal.h0_2
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import com.alrodor.identity.ocr.ui.BaseIDCardResultActivity
import com.alrodor.identity.ocr.ui.CardScanActivity
import com.alrodor.identity.ocr.ui.IDCardResultProActivity
import com.alrodor.identity.platform.log.RecordLevel
import com.alrodor.identity.platform.log.RecordService
import compat.SigningInfoCompat
import app.identity.GlobalConfig
import crypto.CryptoProvider
import crypto.ValueHolder
import download.DownloadTracker
import errors.ScaleTypeException
import events.SessionEvent
import module.InstanceFactory
import game.ProcessorCallback
import gaming.PlatformIndex
import gate.LoadGate
import inject.LiveEventHandler
import items.Item
import java.io.File
import java.io.IOException
import java.lang.reflect.Proxy
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.Vector
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.NoSuchPaddingException
import layout.ConsumerSubscription
import loader.ErrorThrower
import loader.LoadTask
import loader.ServiceConfig
import loader.StoreManager
import loading.LoadCallback
import logging.EventLoggerImpl
import model.AsrRecord
import module.ComponentImpl
import module.ProviderRef
import modules.EventModule
import net.ReportExecutors
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import org.json.JSONObject
import perf.TraceMetricProto
import pool.ObjectPool
import provider.ValueProvider
import proxy.ConsumerHandler
import report.ReportCallback
import retry.ErrorAction
import sentinel.Symbols
import settings.SettingsProvider
import source.PlaybackSource
import speech.SpeechResult
import state.DoneState
import state.EmptyState
import state.IdleState
import state.RunningState
import state.ViewState
import task.ReportTask
import tech.sud.gip.logger.SudLogger
import tech.sud.logger.LogUtils
import threading.AppExecutors
import unnamed.StringFormatter
import upload.AsrReporter

/**
 * `type` is the role code that some callbacks branch on. `target` is the role's backing object,
 * and the methods below read it by casting it to a concrete type.
 */
open class DispatchingHandler(@JvmField var type:Int, @JvmField var target: Any?) :
    ReportCallback, OcrCallback, RetryListener, ProcessorCallback,
    ServiceConfig, ValueHolder, SigningInfoCompat,
    ResponseHandler, NetworkCallback, ErrorThrower, ValueProvider, InstanceFactory {

    /**
     * A wrapped event logger gets code 22 and a class loader gets code 23, so logEvent or the
     * reflective consumer helpers can later read `target` back.
     */
    constructor(a:EventLoggerImpl):this(22,a)
    constructor(a:ClassLoader):this(23,a)

    /**
     * Code 22 builds a fresh EventLoggerImpl from the context. Every other code builds a memory
     * cache sized from the device's per-app memory class.
     */
    constructor(a:Context,b:Int):this(b,null){
        when(b){
            22->target= EventLoggerImpl(a,null)
            else->{
                val a3 = KeyBuilder.BUILDER
                val systemService = a.applicationContext.getSystemService("activity") as ActivityManager

                val b3 = a.applicationInfo.flags

                // When this application-info flag bit is set, the larger memory class is used as
                // the base.
                val b2 = if ((b3 and 0x100000) != 0) {
                    systemService.largeMemoryClass
                } else {
                    systemService.memoryClass
                }
                // a seventh of the memory class, in bytes
                val a1 = (b2 * 1048576L / 7L).toInt()
                val a2_ = MemoryCache(a1)
                target = a2_
            }
        }

    }
    /**
     * Codes 2, 9, 13 and 17 each get a dedicated backing object. Any other code gets an
     * AtomicBoolean starting at false, and `type` keeps the given code.
     */
    constructor(a:Int):this(a,null){
        when(a){
            2-> target = ObjectPool(26)
            9->target= Vector<Any>()
            13->{
                // A StateRef starts as the empty state, which updateState always lets a new state
                // replace.
                target = StateRef(EmptyState.INSTANCE)
            }
            17->{
                val sharedPreferences: SharedPreferences =
                    AppContext.getContext().getSharedPreferences(
                        "com.facebook.AccessTokenManager.SharedPreferences",
                        Context.MODE_PRIVATE
                    )
                target = sharedPreferences
            }
            else->{
                target = AtomicBoolean(false)
            }
        }

    }

    /**
     * Code 6 builds a dialog Uri from the parameter bundle and an action name; a null bundle
     * becomes an empty one.
     */
    constructor(a:Bundle?, b:String): this(6, null) {
        val actionBundle = a ?: Bundle()
        // Each index value maps to one action name, and any value other than 1 or 2 throws a
        // NullPointerException.
        val c = PlatformIndex.values(2)
        val arrayList = ArrayList<String>(c.size)
        for (b2 in c) {
            val str: String?
            if (b2 == 1) {
                str =  "context_choose"
            } else if (b2 == 2) {
                str = "join_tournament"
            } else {
                throw NullPointerException()
            }
            arrayList.add(str)
        }
        val containAction = arrayList.contains(b)
        val apiVersion: Uri
        // The two listed actions use a formatted host with a bare "/dialog/<action>" path. Every
        // other action uses the DialogHost authority and prefixes the path with the API version.
        if (containAction) {
            val instance = AppContext.INSTANCE
            apiVersion =  UriBuilder.build(actionBundle, StringFormatter.format(1, "%s", "format(format, *args)", arrayOf<Any>("fb.gg")), "/dialog/" + b)
        } else {
            apiVersion =  UriBuilder.build(actionBundle, DialogHost.getAuthority(), AppContext.getApiVersion() + "/dialog/" + b)
        }
        target = apiVersion
    }

    private fun idle() {}

    private fun skip() {}

    override fun onStatusUpdate(upload: LoadTask,fileSize:Long, bytesTransferred:Long, taskInfo:Boolean) {}

    /**
     * This runs the loader's own error check first, then rethrows any LoadException the source has
     * stored, so a pending failure surfaces here.
     */
    override fun onCreate() {
        val source = target as PlaybackSource
        source.loader.checkError()
        val error: LoadException? = source.error
        if (error != null) {
            throw error
        }
    }

    /**
     * Work continues on the background executor only for a non-null file whose key the download
     * tracker still treats as current. A stale or missing download goes straight to the callback
     * with null.
     */
    override fun onDownloadSuccess(file: File?, size: Long, key: Any?, callback: h0_2) {
        if (file != null && (target as DownloadTracker).isCurrent(key)) {
            val absolutePath = file.absolutePath
            LogUtils.file("RealSudGameCoreManager", "processor onDownloadSuccess:$absolutePath")
            AppExecutors.BACKGROUND.execute(
                io.flutter.plugins.webviewflutter.h_2(this, absolutePath, file, size, key, callback)
            )
            return
        }
        callback.c(null)
    }

    fun addItem(a: Item) {
        (target as Vector<Item>).addElement(a)
    }
    /**
     * `target` must be a y3_2, whose seven fields are cast positionally into the component's
     * constructor arguments.
     */
    override fun create(): Any {
       with(target as y3_2){
           return ComponentImpl(
               this.a as LiveEventHandler,
               this.b as LiveEventHandler,
               this.c as LiveEventHandler,
               this.d as LiveEventHandler,
               this.e as ProviderRef,
               this.f as ProviderRef,
               this.g as SettingsProvider)
       }
    }
    /**
     * Code 18 forwards only status, error and body to the upload client. Every other code passes
     * all five values, headers included, to the config client.
     */
    override fun onPayloadError(p:String,s:Int,a:Throwable?,da:ByteArray?,a3:Map<String, String>?) {
        when(type){
            18->{
                (target as UploadClient)
                    .onUploadComplete(s,a,da)
            }
            else->{
                val str = p
                val i = s
                val th = a
                (target as ConfigClient)
                    .onConfigResponse(str,i,th,da,a3)
            }
        }
    }
    /**
     * The close is logged to both file and tag loggers, and then the ASR session is released.
     */
    override fun handleClosed() {
        LogUtils.file("AiAgentImpl","db asr client onClosed")
        SudLogger.d((target as AsrSession).tag,"db asr client onClosed")
        (target as AsrSession).release()
    }
    override fun onReady() {
        when(type){
            // Code 3 is the retry path: it re-enables the confirm button and requests the OCR
            // result again. Every other code schedules a delayed poll message instead.
            3->{
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "onMessageOcrResultNetError", "status", "retry_onOK")
                (target as BaseIDCardResultActivity).confirmButton?.isEnabled =
                    true
                (target as BaseIDCardResultActivity).requestOcrResult()
            }
            else->{
                val activity = target as IDCardResultProActivity
                val l1 = IDCardResultProActivity.resultCount
                val handler = activity.handler
                // For example, an interval of 5 seconds posts message 1003 after 5000 ms, while 0
                // or a negative value falls back to 60000 ms.
                val n1 = GlobalConfig.pollIntervalSeconds
                // message 1003 after the configured interval, or after 60 s when none is set
                if (n1 <= 0) {
                    handler.sendEmptyMessageDelayed(1003, 60000)
                } else {
                    handler.sendEmptyMessageDelayed(1003, (n1 * 1000).toLong())
                }
            }
        }
    }
    /**
     * This converts a performance Trace in `target` into its proto form: name, start time,
     * duration, counters, subtraces, attributes and sessions, in that order.
     */
    fun toPerfProto(): TraceMetricProto {
        val traceMetric = TraceMetricProto.newBuilder()

        val trace = target as Trace
        traceMetric.setName(trace.d)
        val generatePerfSessionArray = (target as Trace).k

            traceMetric.setStartTime(generatePerfSessionArray.a)
            // The duration comes from the trace's start timer measured against its stored end
            // timer `l`.
            traceMetric.setDuration(generatePerfSessionArray
                .b((target as Trace).l))

        // Each counter contributes one map entry, built from its `b` value and its `a` field.
        for (counter in (target as Trace).e.values as Collection<Counter>) {
            traceMetric.putCounter(
                counter.b
                    .get(),
                counter.a
            )
        }

        if ((target as Trace).h.isNotEmpty()) {
            for (trace2 in (target as Trace).h) {
                // Each subtrace is converted by a new handler built with code 8 around it, so
                // nested traces recurse to any depth.
                traceMetric.addSubtrace(DispatchingHandler(8,(trace2 as Trace)).toPerfProto())
            }
        }


        val attributes = (target as Trace).attributes
        // copyOnWrite must run before the mutable attribute map is taken, so that the map belongs
        // to the builder's own message.
        traceMetric.copyOnWrite()
        val b = TraceMetricProto.mutableAttributes((traceMetric.instance as TraceMetricProto))

        b.putAll(attributes)

            val trace1 = target as Trace
            // The session list is copied while holding its lock, with null entries dropped, so
            // concurrent additions cannot change the copy being converted.
            val sessionList = synchronized(trace1.g) {
                val nonNull = ArrayList<PerfSession>()
                for (session in trace1.g as List<PerfSession?>) {
                    if (session != null) {
                        nonNull.add(session)
                    }
                }
                Collections.unmodifiableList(nonNull)
            }
            // Sessions are appended only when the conversion returns an array; a null result
            // leaves the proto without sessions.
            val sessions = PerfSession.b(sessionList)
            if (sessions != null) {
                traceMetric.copyOnWrite()
                TraceMetricProto.addAllSessions((traceMetric.instance as TraceMetricProto), Arrays.asList(*sessions))
            }
        return (traceMetric.build() as TraceMetricProto)
    }
    /**
     * This reads the session event from the EventModule, passes it through the helper call, and
     * returns that same event.
     */
    override fun get(): Any {
        val d = (target as EventModule).sessionEvent
        d as SessionEvent
        com.bumptech.glide.c_2.f(d)
        return d
    }
    override fun onRecognizeSuccess() {
        SudLogger.d((target as AsrSession).tag,"onRecognizeSuccess:")
        LogUtils.file("AiAgentImpl","onRecognizeSuccess:")
    }
    /**
     * The session is marked as failed before it is released, so the session's own code can tell an
     * error shutdown apart from a normal close.
     */
    override fun onRecognizeFailure(a:Throwable) {
        LogUtils.file("AiAgentImpl","db asr onFailure:"+LogUtils.getErrorInfo(a))
        SudLogger.d((target as AsrSession).tag,"db asr onFailure:"+LogUtils.getErrorInfo(a))
        with(target as AsrSession){
            failed = true
            release()
        }
    }
    /**
     * Every text callback is logged, but only a definite result (`a2` true) is parsed, reported
     * and forwarded. Interim text stops after the logging.
     */
    override fun onRecognizedText(a:Long, b:Long, c:String, d:String, a2:Boolean) {
        LogUtils.file("AiAgentImpl","onText: definite:$a2 text:$c audioStartTime:$a audioEndTime:$b")
        SudLogger.d((target as AsrSession).tag,"onText: definite:$a2 text:$c audioStartTime:$a audioEndTime:$b")
        var a3: SpeechResult?
        if (a2) {
            try {
                // A missing "result" object leaves the parsed result null, and any parse exception
                // also yields null rather than propagating.
                val c2 = JSONObject(d).optJSONObject("result")
                if (c2 != null) {
                    a3 = SpeechResult()
                    val optJSONObject = c2.optJSONObject("additions")
                    if (optJSONObject != null) {
                        a3.logId = optJSONObject.optString("log_id")
                    }
                    val optJSONArray = c2.optJSONArray("utterances")
                    // Only the first utterance supplies timing. For example, start_time 1200 and
                    // end_time 3200 give a duration of 2000.
                    if (optJSONArray != null && optJSONArray.length() > 0) {
                        val jSONObject: JSONObject = optJSONArray.getJSONObject(0)
                        val optLong = jSONObject.optLong("end_time")
                        a3.endTime = optLong
                        val optLong2 = jSONObject.optLong("start_time")
                        a3.startTime = optLong2
                        a3.duration = optLong - optLong2
                    }
                    a3.audioStartTime = a
                    a3.audioEndTime = b
                } else {
                    a3 = null
                }
            } catch (e: Exception) {
                LogUtils.file("AiAgentImpl","parserResponse json:$d error:${LogUtils.getErrorInfo(e)}")
                a3 = null
            }
            val session = target as AsrSession
            // The report is built even when parsing failed, with the raw text set and the result
            // null, and it is sent asynchronously through the report executor.
            if (session.reportEnabled) {
                val startTime = session.startTime
                val gameId = session.gameId
                val roomId = session.roomId
                val userId = session.userId
                val path = AsrReporter.PATH
                val record = AsrRecord()
                record.startTime = startTime
                record.gameId = gameId
                record.roomId = roomId
                record.userId = userId
                record.text = c
                record.result = a3
                val client = AsrReporter.client
                val emptyCallback = EmptyCallback()
                val reportTask = ReportTask(client, record, emptyCallback)
                ReportExecutors.EXECUTOR.execute(reportTask)
            }
            // When no state notifier is attached, the recognised text is reported but not
            // forwarded to the game.
            val outerEngineFacade =
                with(target as AsrSession){stateNotifier}
            if (outerEngineFacade != null) {
                val jSONObject = JSONObject()
                try {
                    // A put failure is only printed, so the notification still goes out with
                    // whatever the JSON object holds.
                    jSONObject.put("content", c)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }

                outerEngineFacade.gameApp
                    .notifyStateChange(
                        "app_common_game_llm_asr_content", jSONObject.toString(),
                        null
                    )
            }
        }
    }
    /**
     * This registers a listener through reflection. `target` must be the class loader used to load
     * Consumer, and `obj` must expose add/remove methods for window-layout-info listeners.
     */
    fun registerWindowLayoutListener(obj:Any,clazz:kotlin.reflect.KClass<*>,activity:Activity,windowLayoutConsumer:Function1<Nothing, Unit>):ConsumerSubscription{
            // The dynamic proxy implements the loaded Consumer interface and routes its calls to
            // ConsumerHandler with the given class and callback.
            val newProxyInstance = Proxy.newProxyInstance(
                target as ClassLoader,
                arrayOf(loadConsumerClass()),
                ConsumerHandler(clazz, windowLayoutConsumer)
            )
            obj.javaClass.getMethod(
                "addWindowLayoutInfoListener",
                Activity::class.java,
                loadConsumerClass()
            )
                .invoke(
                    obj,
                    activity,
                    newProxyInstance
                )
            // The subscription keeps the remove method, the receiver and the exact proxy instance,
            // because removal needs that same proxy object that was added.
            return ConsumerSubscription(obj.javaClass.getMethod(
                "removeWindowLayoutInfoListener",
                loadConsumerClass()
            ), obj, newProxyInstance)
    }
    /**
     * Named providers are collected in order, skipping any that are not installed. A provider
     * whose lookup throws is silently passed over.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getCipher(a:String):Any?{
        val factory = target as CryptoProvider
        val names = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providers = ArrayList<Provider>()
        for (i in 0 until 2) {
            val provider = Security.getProvider(names[i])
            if (provider != null) {
                providers.add(provider)
            }
        }
        // preferred providers first, then the platform default
        var firstError: Exception? = null
        for (provider in providers) {
            try {
                return factory.getInstance(a, provider)
            } catch (e: Exception) {
                if (firstError == null) {
                    firstError = e
                }
            }
        }
        // When every named provider fails or none is installed, a null provider is passed.
        // Exceptions from this last attempt reach the caller.
        return factory.getInstance(a, null)
    }
    /**
     * The reference stores a sentinel in place of null, so the sentinel is mapped back to null
     * before the value is returned.
     */
    fun getCurrentState():ViewState?{
        with(target as StateRef){
            val b = StateRef.VALUE.get(this)
            if (b === Symbols.NULL) {
                return null
            }
            return (b as ViewState?)
        }
    }
    /**
     * Events are logged only while automatic event logging is enabled; otherwise the call does
     * nothing.
     */
    fun logEvent(p:Bundle?,a:String) {
        val instance = AppContext.INSTANCE
        if (AutoEventConfig.isEnabled()) {
            (target as EventLoggerImpl).logEvent(p,a)
        }
    }
    override fun onCancel() {
        val a1 = type
    }
    /**
     * After a failed compression the scan screen is made usable again: mode switching is cleared,
     * the shutter is re-enabled and the error is recorded.
     */
    fun onCompressError(result:String?,msg:String?) {
        val c = ((this.target as DispatchCallback).delegate as androidx.recyclerview.widget.c_2).c as CaptureCallback
        (c.host as ScanController).activity.modeSwitching = false
        val c1 = c.host as ScanController
        c1.activity.getShutterButton()?.isEnabled = true
        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "takeSuccess", "status", "compressError", "msg", msg)
        val identityCameraInitParams = c1.activity.scanMode
        val i = CardScanActivity.REQUEST_PICK_IMAGE
        // In "scan" mode the capturing flag is cleared first, so the restarted scan view can begin
        // capturing again.
        if (identityCameraInitParams == "scan") {
            c1.activity.capturing.set(false)
            val identityScanView = c1.activity.d
            if (identityScanView != null) {
                identityScanView.startScan()
            }
        }
        // The temporary output file is deleted at once when possible. Otherwise deletion is
        // deferred to JVM exit, and exceptions are printed and swallowed.
        if(result!=null){
            try{
                val file = File(result)
                if(!file.delete()){
                    file.deleteOnExit()
                }
            }catch(e:Exception){
                e.printStackTrace()
                return
            }
        }
    }
    fun applyPaymentRequestEnabled(v:Boolean){
        (target as WebSettingsBoundaryInterface).setPaymentRequestEnabled(v)
    }
    /**
     * This is a lock-free update of the StateRef. Each pass reads the current value, decides the
     * next state, and retries when another thread changed the value in between.
     */
    fun updateState(newState:ViewState){
        val ref = target as StateRef
        var d:Any?
        var result:Any?
        do{
            d = StateRef.VALUE.get(ref)
            result = Symbols.NULL
            // The stored sentinel stands for null and is converted to null for the state checks.
            if (d === result) {
                d = null
            }
            var state = d as ViewState?
            // idle or empty states always give way; a running one only to a higher order; a done one is kept
            if (if (state is IdleState) false else state != EmptyState.INSTANCE) {
                if (state !is RunningState) {
                    if (state !is DoneState) {
                        // Any state outside idle, empty, running and done throws, and so does a
                        // stored null, since it matches none of the checks.
                        throw ScaleTypeException(0)
                    }
                } else if (newState.order > state.order) {
                    state = newState
                }
            } else {
                state = newState
            }
            // compareAndSet compares references, so a null read is turned back into the sentinel
            // that is actually stored. Otherwise the comparison would never succeed.
            if (d == null) {
                d = result
            }
            if (state != null) {
                result = state
            }
        }while(!ref.compareAndSet(d,result))
    }
    /**
     * The gate flag is read under its lock. A closed gate reports an IOException wrapping a
     * ConcurrentModificationException to the source instead of completing.
     */
    override fun onTransferFinished(upload: LoadTask,fileSize:Long, bytesTransferred:Long) {
        val taskInfo = synchronized(LoadGate.LOCK){
            LoadGate.open
        }
        if(!taskInfo){
            ((target as LoadCallback).source as PlaybackSource)
                .onError(IOException(ConcurrentModificationException()))
        }else{
            (target as LoadCallback).onCompleted()
        }
    }
    /**
     * Every failure is forwarded to the playback source, and the method always answers with no
     * retry.
     */
    override fun shouldRetry(upload: LoadTask,fileSize:Long, bytesTransferred:Long,taskSnapshot:IOException,i:Int):ErrorAction {
        (target as LoadCallback).source
            .let{
                it as PlaybackSource
                it.onError(taskSnapshot)
            }
        return StoreManager.NO_RETRY
    }
    /**
     * The Consumer interface is loaded through the class loader in `target` rather than referenced
     * directly.
     */
    @Throws(ClassNotFoundException::class)
    fun loadConsumerClass():Class<*>{
        return (target as ClassLoader).loadClass("java.util.function.Consumer")
    }

    companion object {

        /**
         * This returns at least one label. Several can appear together, so Wi-Fi plus a VPN gives
         * ["wifi", "vpn"].
         */
        @JvmStatic
        fun describeTransports(capabilities: NetworkCapabilities?): ArrayList<String> {
            val list: ArrayList<String> = ArrayList<String>()

            // A null capability set, or one without internet capability, yields only "none".
            if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                list.add("none")
            } else {
                // Wi-Fi and Wi-Fi Aware share the single "wifi" label.
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
                ) {
                    list.add("wifi")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    list.add("ethernet")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    list.add("vpn")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    list.add("mobile")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                    list.add("bluetooth")
                }
                // Internet capability is known to be present in this branch, so an unlisted
                // transport such as one only reporting another type yields "other".
                if (list.isEmpty() && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    list.add("other")
                }
                if (list.isEmpty()) {
                    list.add("none")
                }
            }
            return list
        }
    }
}
