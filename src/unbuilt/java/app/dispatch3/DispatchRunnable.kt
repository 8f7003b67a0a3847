/*
 * Packs a numbered action and up to four untyped values into one Runnable, so that many different
 * deferred actions can be posted with a single class. Each constructor stores its values into
 * owner, firstArg, secondArg and thirdArg, and two constructors fix the opcode themselves. run()
 * switches on opcode, casts the four fields to the types that branch expects, and then either
 * forwards them to another method or does the work inline. The inline work covers reflective
 * billing queries, transport scheduling, screenshots, table restores, metadata writes, file
 * chooser replies, event prediction, network detection results, package cleanup and core install
 * checks. A value of the wrong type for its opcode fails only when run() casts it.
 */
package app.dispatch3

import android.content.Context
import android.graphics.Canvas
import android.media.MediaCodec
import android.net.Uri
import android.net.http.SslError
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.Window
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.appcompat.widget.y3_2

import app.callbacks.CallbackAdapter

import analytics.AnrEnvironment

import app.analytics.AppContext
import app.dispatch2.TaskListener
import app.syvivik.SyviVikPlatformView
import app.webview.FileChooserRequest
import app.webview.WebViewCompatPlugin

import billing.AppGlobals
import billing.BillingListenerHandler
import billing.BillingProductType
import billing.ProductBillingClientWrapper
import billing.SkuBillingClientWrapper

import callbacks.ScheduleCallback

import com.appsflyer.internal.AFd1zSDK
import com.appsflyer.internal.AFj1sSDK
import com.ralnetra.frog_animation_player_plugin.video.VideoPlayEvent
import com.google.crypto.tink.internal.h0_2
import com.tencent.qgame.animplayer.HardDecoder
import com.tencent.qgame.animplayer.a_2
import com.telriren.android.MarkerInterface
import com.telriren.android.SensitiveFieldReporter
import com.telriren.android.EnvironmentChecker
import com.telriren.android.SessionOptions

import config.WorkOptions

import core.CoreInstallResult
import core.GameCoreConfig

import crash.shield.CrashShield

import detection.CoordinatorRunnable
import detection.DetectionStepRecord
import detection.DetectionTask

import engine.GameEngine

import game.GameCoreManager
import game.GamePackageManager

import http.HttpBackend

import inference.ModelRunner
import inference.ModelTask

import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.d0_2
import io.sentry.android.core.internal.util.h_2

import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicMarkableReference

import kotlin.jvm.internal.a0_2

import loader.CoreLoadListener

import metadata.SessionMetadataStore

import okhttp3.Response

import org.json.JSONObject

import packages.PackageInfo

import parsing.PackageInfoParser

import persistence.EventStore

import registry.Entry
import registry.EntryRegistry

import restore.SnapshotRestorer

import scheduling.EventScheduler

import suggest.FeatureExtractor
import suggest.PredictionHistory
import suggest.SuggestedEventHandler

import tasks.CompletionSource

import tech.sud.gip.base.ThreadUtils
import tech.sud.gip.core.network.detection.NetworkDetectionStatus
import tech.sud.gip.core.network.detection.NetworkDetectionStepResult
import tech.sud.gip.logger.SudLogger
import tech.sud.logger.LogUtils

import transport.TransportEvent
import transport.TransportJob

import work.WorkHandler
import work.WorkItem
import work.WorkRequest

/**
 * Runs one of several deferred callbacks; [opcode] selects which one and how
 * [owner], [firstArg], [secondArg] and [thirdArg] are interpreted.
 */
class DispatchRunnable : Runnable {
    /**
     * Selects the branch of run(). Values 0 to 25 have their own branches, and any other value
     * falls through to the core install check.
     */
    val opcode: Int
    /**
     * This is the object most branches act on. It is cast to a non-null type in most inline
     * branches, so a null owner throws there.
     */
    val owner: Any?
    val secondArg: Any?
    val firstArg: Any?
    val thirdArg: Any?

    constructor(opcode: Int, firstArg: String?, owner: Any?, secondArg: Any?, thirdArg: Any?) {
        // Each argument goes to the field of the same name. firstArg is declared String here but
        // is stored as Any?.
        this.opcode = opcode
        this.owner = owner
        this.secondArg = secondArg
        this.firstArg = firstArg
        this.thirdArg = thirdArg
    }

    /**
     * Fixes opcode 24. The error is stored in thirdArg and the platform view in secondArg, which
     * are the slots the video failure branch reads.
     */
    constructor(owner: EventChannel.EventSink?, secondArg: SyviVikPlatformView?, error: Throwable?, firstArg: String?) {
        this.opcode = 24
        this.owner = owner
        this.secondArg = secondArg
        this.thirdArg = error
        this.firstArg = firstArg
    }

    /**
     * Uses the same field mapping as the first constructor, but opcode comes last and firstArg may
     * be any type.
     */
    constructor(owner: Any?, firstArg: Any?, secondArg: Any?, thirdArg: Any?, opcode: Int) {
        this.opcode = opcode
        this.owner = owner
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * The extra flag is never read and only makes this signature distinct. thirdArg comes before
     * firstArg here, so callers must keep this exact argument order.
     */
    constructor(owner: Any?, thirdArg: Any?, firstArg: Any?, secondArg: Any?, opcode: Int, extra: Boolean) {
        this.opcode = opcode
        this.owner = owner
        this.thirdArg = thirdArg
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Fixes opcode 20. The view JSON becomes owner, the value firstArg, the path ID secondArg and
     * the handler thirdArg, which is where the prediction branch reads them.
     */
    constructor(jsonObject: JSONObject?, value: String?, predictedEvent: SuggestedEventHandler?, pathID: String?) {
        this.opcode = 20
        this.owner = jsonObject
        this.firstArg = value
        this.thirdArg = predictedEvent
        this.secondArg = pathID
    }

    /**
     * Most branches do not catch a failed cast, so a field of the wrong type throws out of run().
     */
    override fun run() {
        when (opcode) {
            // Reports an error through the relay's stored result and passes thirdArg on unchanged
            // as the error details.
            0-> (owner as ResultRelay).result
                .error(
                    firstArg as String?,
                    secondArg as String?,
                    thirdArg
                )

            // Opcodes 1 and 2 only forward the fields, owner first and then the rest in slot
            // order, to static helpers on the owner's class.
            1-> AFj1sSDK.b(
                owner as AFj1sSDK?,
                firstArg as Context?,
                secondArg as Runnable?,
                thirdArg as AFd1zSDK?
            )

            2-> HardDecoder.c(
                owner as HardDecoder?,
                firstArg as a0_2?,
                secondArg as MediaCodec?,
                thirdArg as a0_2?
            )

            // Calls collectDevice on the checker with three collaborators, any of which may be
            // null.
            3-> (owner as EnvironmentChecker).collectDevice(
                firstArg as MarkerInterface?,
                secondArg as SensitiveFieldReporter?,
                thirdArg as SessionOptions?
            )

            // Queries SKU details through reflection. A dynamic proxy implements the listener
            // interface and routes its calls to a BillingListenerHandler that holds the runnable,
            // and the query method is then invoked on the billing client with that proxy.
            4->{
                val owner = (owner as SkuBillingClientWrapper)
                // listenerClass must be an interface, because Proxy.newProxyInstance rejects
                // classes; its class loader defines the proxy.
                var activity = owner.listenerClass
                val runnable = firstArg as Runnable?
                val productType = secondArg as BillingProductType?
                val skus = thirdArg as ArrayList<*>?
                if (!CrashShield.isIgnored(SkuBillingClientWrapper::class.java)) {
                    // Failures in proxy creation, parameter building or the reflective call are
                    // reported to CrashShield against the class and are not rethrown.
                    try {
                        val billingResult = Proxy.newProxyInstance(
                            activity.classLoader,
                            arrayOf(activity),
                            BillingListenerHandler(owner, runnable)
                        )
                        // The factory builds the query parameters from the product type and SKU
                        // list, and they are passed to the call without a null check.
                        val queryProductDetailsParams =
                            owner.paramsFactory.create(productType, skus)
                        val clazz = owner.billingClientClass
                        val method = owner.querySkuDetailsMethod
                        var `object`: Any? = null
                        // If CrashShield ignores this owner instance, or reading billingClient
                        // throws, the call still goes ahead with a null receiver.
                        if (!CrashShield.isIgnored(owner)) {
                            try {
                                `object` = owner.billingClient
                            } catch (e: Throwable) {
                                CrashShield.reportCrash(e, owner)
                            }
                        }
                        // The class, the method and the receiver are followed by the call's own
                        // arguments: the parameters, then the proxy listener.
                        AppGlobals.invokeMethod(
                            clazz,
                            method,
                            `object`,
                            queryProductDetailsParams,
                            billingResult
                        )

                    } catch (e: Throwable) {
                        CrashShield.reportCrash(e, SkuBillingClientWrapper::class.java)
                    }
                }
            }
            // Follows the same flow as the SKU query, but the owner builds product detail
            // parameters, and the query is skipped when they are null.
            5->{
                val owner = (owner as ProductBillingClientWrapper)
                var activity = owner.listenerClass
                val runnable = firstArg as Runnable?
                val productType = secondArg as BillingProductType?
                val skus = thirdArg as ArrayList<*>?

                if (!CrashShield.isIgnored(ProductBillingClientWrapper::class.java)) {
                    try {
                        // The runnable is spread from a one-element array, so the handler receives
                        // it as its only vararg element.
                        val billingResult = Proxy.newProxyInstance(
                            activity.classLoader,
                            arrayOf(activity),
                            BillingListenerHandler(owner, *arrayOf<Any?>(runnable))
                        )
                        val queryProductDetailsParams = owner.createQueryParams(productType, skus)
                        // When the parameters are null, no query is made and nothing is reported.
                        if (queryProductDetailsParams != null) {
                            val clazz = owner.billingClientClass
                            val method = owner.queryProductDetailsMethod
                            var `object`: Any? = null
                            if (!CrashShield.isIgnored(owner)) {
                                try {
                                    `object` = owner.billingClient
                                } catch (e: Throwable) {
                                    CrashShield.reportCrash(e, owner)
                                }
                            }
                            AppGlobals.invokeMethod(
                                clazz,
                                method,
                                `object`,
                                queryProductDetailsParams,
                                billingResult
                            )
                        }
                    } catch (e2: Throwable) {
                        CrashShield.reportCrash(e2, ProductBillingClientWrapper::class.java)
                    }
                }
            }

            // Schedules a transport event. It looks up the backend named by the job, decorates the
            // event through it, runs a TaskListener inside the store's critical section and
            // reports the outcome to the callback.
            6->{
                val owner = owner as EventScheduler
                // firstArg is cast to a non-null type before the try block, so a missing job
                // throws without the callback being told.
                val job = firstArg as TransportJob
                val backendName = job.backendName
                val callback = secondArg as ScheduleCallback?
                val event = thirdArg as TransportEvent?

                val logger = EventScheduler.LOGGER
                try {
                    val backend = owner.backendRegistry.getBackend(backendName)
                    // An unknown backend name is not thrown. It is logged as a warning, and the
                    // callback receives an IllegalArgumentException with the same message.
                    if (backend == null) {
                        val errorMsg = String.format(
                            "Transport backend '%s' is not registered",
                            backendName
                        )
                        logger.warning(errorMsg)
                        callback!!.onScheduled(IllegalArgumentException(errorMsg))
                    } else {
                        (owner.guard as EventStore).runCriticalSection(
                            TaskListener(
                                owner, job, (backend as HttpBackend).decorate(event), 3
                            )
                        )
                        // Success is reported only after runCriticalSection returns. The event is
                        // decorated before that call, and the backend must be an HttpBackend, or
                        // the cast throws into the catch below.
                        callback!!.onScheduled(null)
                    }
                } catch (e: Exception) {
                    // Any exception from the lookup, decoration or critical section is logged and
                    // handed to the callback instead of propagating.
                    logger.warning("Error scheduling event " + e.message)
                    callback!!.onScheduled(e)
                }
            }

            7-> {
                FlutterFirebaseAnalyticsPlugin.p(
                    owner as FlutterFirebaseAnalyticsPlugin?,
                    firstArg as String?,
                    secondArg as String?,
                    thirdArg as CompletionSource?
                )
            }

            // The options come from secondArg and the name from firstArg, the reverse of the usual
            // first-slot-first order.
            8-> {
                FlutterFirebaseCorePlugin.k(
                    owner as FlutterFirebaseCorePlugin?,
                    secondArg as GeneratedAndroidFirebaseCore.CoreFirebaseOptions?,
                    firstArg as String?,
                    thirdArg as CompletionSource?)
            }

            9-> {
                FlutterFirebaseCrashlyticsPlugin.i(
                    owner as FlutterFirebaseCrashlyticsPlugin?,
                    firstArg as Map<*, *>?,
                    secondArg as Handler?,
                    thirdArg as CompletionSource?)
            }

            // Opcodes 10 to 13 pass a WebView and two related values to static helpers of the
            // client implementation, and each opcode picks its own helper.
            10-> WebViewClientProxyApi.WebViewClientImpl.b(
                owner as WebViewClientProxyApi.WebViewClientImpl?,
                firstArg as WebView?,
                secondArg as Message?,
                thirdArg as Message?
            )

            11-> WebViewClientProxyApi.WebViewClientImpl.n(
                owner as WebViewClientProxyApi.WebViewClientImpl?,
                firstArg as WebView?,
                secondArg as SslErrorHandler?,
                thirdArg as SslError?
            )

            12-> WebViewClientProxyApi.WebViewClientImpl.i(
                owner as WebViewClientProxyApi.WebViewClientImpl?,
                firstArg as WebView?,
                secondArg as WebResourceRequest?,
                thirdArg as WebResourceError?
            )

            13-> WebViewClientProxyApi.WebViewClientImpl.k(
                owner as WebViewClientProxyApi.WebViewClientImpl?,
                firstArg as WebView?,
                secondArg as WebResourceRequest?,
                thirdArg as WebResourceResponse?
            )

            // Swaps in the wrapped window callback and passes the decor view on, but only when the
            // window already has a decor view. peekDecorView does not create one, so an early run
            // does nothing at all.
            14->{
                val window = owner as Window
                val wrapped = firstArg as Window.Callback?
                val callback = secondArg as Runnable?
                val logger = thirdArg as d0_2?
                val decorView = window.peekDecorView()
                if (decorView != null) {
                    window.setCallback(wrapped)
                    h_2.b(decorView, callback, logger)
                }
            }

            // Draws the view into the given canvas for a screenshot. The latch counts down in
            // finally, so a thread waiting on it is released whether drawing succeeds or throws.
            15->{
                try {
                    (owner as View).draw(firstArg as Canvas)
                } catch (th: Throwable) {
                    (secondArg as ILogger).log(SentryLevel.ERROR, "Taking screenshot failed (view.draw).", th)
                } finally {
                    (thirdArg as CountDownLatch).countDown()
                }
            }

            // Restores saved entries, extras and metadata into the registry's table while holding
            // the table's monitor. Other code that synchronizes on the same table therefore sees
            // the restore either before it starts or after it ends.
            16->{
                val owner = owner as SnapshotRestorer
                val headers = firstArg as SparseArray<*>?
                val returnCodes = secondArg as ArrayList<*>?
                val metadata = thirdArg as HashMap<String, String?>?
                val h1State = owner.target as EntryRegistry
                val h1Table = h1State.table
                synchronized(h1Table) {
                    // Only an empty table takes over the given entries.
                    if ((h1Table.entries == null || h1Table.entries!!.size() <= 0) && (h1Table.extras == null || h1Table.extras!!.size <= 0) && (h1Table.metadata == null || h1Table.metadata!!.size <= 0) && (h1Table.pending == null || h1Table.pending!!.size() <= 0) && (h1Table.entryIds == null || h1Table.entryIds!!.size <= 0)) {
                        // Entries are copied only when the entries map exists, and IDs are
                        // collected only when entryIds exists as well. For example, headers {3: A
                        // with id 7, 1: B with id 2} are stored under keys 1 and 3, and entryIds
                        // becomes [2, 7].
                        if (h1Table.entries != null) {
                            for (i in 0 until headers!!.size()) {
                                h1Table.entries!!.put(headers.keyAt(i), headers.valueAt(i) as Entry)
                            }
                            if (h1Table.entryIds != null) {
                                for (i in 0 until headers.size()) {
                                    val header = headers.valueAt(i) as Entry
                                    h1Table.entryIds!!.add(header.id)
                                }
                                // Sorting keeps entryIds ascending whatever order the entry IDs
                                // arrived in.
                                h1Table.entryIds!!.sort()
                            }
                        }
                        // returnCodes and metadata are unwrapped with !!, so a null argument
                        // throws whenever its target collection exists.
                        if (h1Table.extras != null) {
                            h1Table.extras!!.addAll(returnCodes!!)
                        }
                        if (h1Table.metadata != null) {
                            for (key in metadata!!.keys) {
                                val value = metadata[key]
                                // A key whose value is null is copied with a null value, not
                                // skipped.
                                h1Table.metadata!!.put(key, value)
                            }
                        }
                    }
                }
            }

            // The handler receives the work item's target together with the request and options,
            // and the item itself is not passed on.
            17-> (thirdArg as WorkHandler).handle(
                (owner as WorkItem).target,
                firstArg as WorkRequest?,
                secondArg as WorkOptions?
            )

            // Writes session metadata under the identifier in firstArg: the report string held by
            // the reference, then the tags, then the data.
            18->{
                val activeSpan = (owner as y3_2)
                val value = firstArg as String?
                val addTags = secondArg as Map<String, Any?>?
                val addData = thirdArg as List<*>?
                val span = activeSpan.a as SessionMetadataStore?
                val report = (activeSpan.g as AtomicMarkableReference<*>).reference as String?
                if (report != null) {
                    // writeIdentifier runs only when the reference holds a non-null string, and
                    // the reference's mark is not checked.
                    span!!.writeIdentifier(value, report)
                }
                // addTags and addData are unwrapped with !!, so both must be non-null. When either
                // is empty, its write is skipped.
                if (!addTags!!.isEmpty()) {
                    span!!.writeKeyValues(value, addTags, false)
                }
                if (!addData!!.isEmpty()) {
                    span!!.writeEntries(value, addData)
                }
            }

            // Answers a file chooser request with either a type mismatch error or the chosen URIs.
            19-> {
                val plugin = owner as WebViewCompatPlugin
                val request = secondArg as FileChooserRequest?
                val mismatchedType = firstArg as String?
                val uris = thirdArg as List<Uri>?
                // Only the request still waiting for a result is answered.
                if (plugin.pendingRequest === request) {
                    // pendingRequest is cleared before the reply, so a later runnable for the same
                    // request fails the identity check and does nothing. Each request is therefore
                    // answered at most once.
                    plugin.pendingRequest = null
                    // A non-null mismatched type takes priority over any URIs, and the error
                    // details carry the request's accept types and that actual type.
                    if (mismatchedType != null) {
                        request!!.result.error(
                            "file_type_mismatch",
                            "Selected file does not match the requested MIME types",
                            mapOf(
                                "acceptTypes" to request.acceptTypes,
                                "actualType" to mismatchedType
                            )
                        )
                    } else {
                        // Each Uri becomes its toString form, and the list keeps the URIs' order.
                        request!!.result.success(uris!!.map { it.toString() })
                    }
                }
            }

            // Predicts an app event for a view. It builds dense features from the lowercased app
            // name and the view JSON, and a text feature from the source text, the screen name and
            // the app name. It then runs the prediction model and records the first label for the
            // path.
            20->{
                val viewData = owner as JSONObject?
                val pathName = secondArg as String?
                val modelInfo = thirdArg as SuggestedEventHandler?
                val source = firstArg as String?
                if (!CrashShield.isIgnored(SuggestedEventHandler::class.java)) {
                    // The inner catch swallows every Exception. Only Throwables that are not
                    // Exceptions reach the outer catch, which reports them to CrashShield.
                    try {
                        try {
                            var str = AnrEnvironment.getAppName(AppContext.get())
                                .toLowerCase()
                            val vectorizeOrNull =
                                FeatureExtractor.getDenseFeatures(
                                    str,
                                    viewData
                                )
                            // modelInfo is unwrapped with !!, so a null handler throws here, and
                            // the inner catch swallows it.
                            val featuresAndNormsFromPath =
                                FeatureExtractor.getTextFeature(source, modelInfo!!.screenName, str)
                            // When there are no dense features, the model is not run and nothing
                            // is recorded.
                            if (vectorizeOrNull != null) {
                                val predict =
                                    ModelRunner.predict(
                                        ModelTask.MTML_APP_EVENT_PREDICTION,
                                        arrayOf(vectorizeOrNull),
                                        arrayOf(featuresAndNormsFromPath)
                                    )
                                if (predict != null) {
                                    // Only the first prediction is used, and it is recorded for
                                    // pathName whatever its value. A label other than "other" is
                                    // also processed with the source and features, while "other"
                                    // is only recorded.
                                    val isInstalled = predict[0]
                                    PredictionHistory.addPrediction(pathName, isInstalled)
                                    if (isInstalled != "other") {
                                        FeatureExtractor.processPredictedResult(
                                            isInstalled,
                                            source,
                                            vectorizeOrNull
                                        )
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        CrashShield.reportCrash(e, SuggestedEventHandler::class.java)
                    }
                }
            }
            // Works like opcode 0 but on a MethodChannel.Result directly. firstArg is cast to a
            // non-null String, so a null error code throws.
            21->{
                (owner as MethodChannel.Result)
                    .error(
                    firstArg as String,
                    secondArg as String?,
                    thirdArg
                    )
            }
            // Handles a failed detection step. The finished flag lets only the first outcome for a
            // task take effect, whether that outcome is failure or success.
            22->{
                val owner = owner as DetectionTask
                val tag = firstArg as String?
                val backingMap = secondArg as Throwable?
                val task = thirdArg as DetectionStepRecord?
                if (!owner.finished) {
                    owner.finished = true
                    LogUtils.file("NetworkDetectionTask", "onFailure:$tag error:" + LogUtils.getErrorInfo(backingMap))
                    // The code comes from errorCodeOf and the message from the throwable's
                    // toString. The throwable is unwrapped with !!, so a null one throws after
                    // finished has been set.
                    val asInt = AppGlobals.errorCodeOf(backingMap)
                    val iWineUserAgentApi = backingMap!!.toString()
                    val networkDetectionStepResult = NetworkDetectionStepResult()
                    networkDetectionStepResult.code = asInt
                    networkDetectionStepResult.msg = iWineUserAgentApi
                    val networkDetectionStep = task!!.step
                    // The step is marked completed with the failure result. Unlike the success
                    // path, this path does not advance completedSteps; it posts to the UI thread
                    // at once.
                    networkDetectionStep!!.status = NetworkDetectionStatus.COMPLETED
                    networkDetectionStep.result = networkDetectionStepResult
                    val countDownLatch = owner.coordinator
                    ThreadUtils.postUITask(a_2(
                        countDownLatch,
                        asInt,
                        iWineUserAgentApi,
                        6
                    ))
                }
            }
            // Handles a successful detection step and records code 0 with the message "success".
            23->{
                val owner = owner as DetectionTask
                val response = secondArg as Response?
                val num = firstArg as String?
                val task = thirdArg as DetectionStepRecord?
                if (!owner.finished) {
                    owner.finished = true
                    var wVNetCookiesListener: String? = null
                    // The body text is the body object's toString, or null when there is no
                    // response or body. It is only logged and is not stored in the result.
                    if (response != null && response.body() != null) {
                        wVNetCookiesListener = response.body().toString()
                    }
                    LogUtils.file("NetworkDetectionTask", "onOpen:$num body:$wVNetCookiesListener")
                    val networkDetectionStepResult = NetworkDetectionStepResult()
                    networkDetectionStepResult.code = 0
                    networkDetectionStepResult.msg = "success"
                    val networkDetectionStep = task!!.step
                    networkDetectionStep!!.status = NetworkDetectionStatus.COMPLETED
                    networkDetectionStep.result = (networkDetectionStepResult)
                    // Completion is posted only by the success that reaches totalSteps. With
                    // totalSteps 3, the first two successes only increment the count, and the
                    // third makes it 3 and posts CoordinatorRunnable with mode 1.
                    val countDownLatch2 = owner.coordinator
                    // The last finished step reports completion.
                    if (++countDownLatch2.completedSteps == countDownLatch2.totalSteps) {
                        ThreadUtils.postUITask(CoordinatorRunnable(countDownLatch2, 1))
                    }
                }
            }
            // Sends an onFail video event as JSON through the sink. With a null sink the safe call
            // skips the whole argument, so the JSON is not built either.
            24->{
                val event = owner as EventChannel.EventSink?
                val error = thirdArg as Throwable?
                var included = firstArg as String?
                val availableDataList = HashMap<String, Any?>()
                // "t" holds the error's localized message, or null when there is no error, and
                // "errorInfo" holds the text from firstArg.
                availableDataList["t"] = error?.localizedMessage
                availableDataList["errorInfo"] = included
                // The Gson instance used for serializing comes from the static accessor, which is
                // given the platform view in secondArg.
                event?.success(SyviVikPlatformView.getGson(secondArg as SyviVikPlatformView?).toJson(
                    VideoPlayEvent("onFail",
                        availableDataList
                    )
                ))
            }

            // After a package download, deletes the previously recorded package file when it
            // differs from the new one. It then hands the result of onPackageReady to the object
            // in thirdArg.
            25->{
                val downloadResult = secondArg as PackageInfo?
                val file = firstArg as File
                val myDeferred = thirdArg as h0_2?
                LogUtils.file("RealSudGamePackageManager",
                    "processor onDownloadSuccess \u5b50\u7ebf\u7a0bstart:${file.absolutePath}")
                val packageManager = (owner as CallbackAdapter).owner as GamePackageManager
                val runtimeBizConfigID = downloadResult!!.id
                val packageStore = packageManager.packageStore
                // The stored record is read under the string form of the package id, with an empty
                // string as the default, and then parsed. No record, or an empty file name, means
                // there is no old file to delete.
                val resourceConfigPath =
                    PackageInfoParser.parse(packageStore.prefs.getString(runtimeBizConfigID.toString(), ""))
                if (resourceConfigPath != null && !TextUtils.isEmpty(resourceConfigPath.fileName)) {
                    val oldFile = File(packageManager.getPackageDir(resourceConfigPath.dirKey), resourceConfigPath.fileName)
                    // File equality compares paths, so a download to the same path keeps the file.
                    // The result of the delete is only logged.
                    if (oldFile != file) {
                        val oldPath = oldFile.absolutePath
                        LogUtils.file("RealSudGamePackageManager",
                            "deleteOldPackage oldFile:$oldPath newFile:${file.absolutePath}")
                        LogUtils.file("FileUtils", "deleteFile result:" + File(oldPath).delete())
                    }
                }
                // onPackageReady runs even when no old file was found or the delete failed.
                myDeferred!!.c(packageManager.onPackageReady(downloadResult, file))
            }
            else->{
                // Any opcode outside 0 to 25 checks a core install result. The engine loads the
                // core only when both unzip and copy report code 0; otherwise the listener is told
                // through notifyFailure.
                val owner = owner as GameCoreManager
                val deferred = thirdArg
                val engineInstance = firstArg as GameEngine?
                val intentInfo = secondArg as CoreLoadListener?
                var code = -1
                if (deferred is CoreInstallResult) {
                    val unzipResult = deferred.unzipResult
                    if (unzipResult != null && unzipResult.code == 0) {
                        val copyResult = deferred.copyResult
                        if (copyResult != null && copyResult.code == 0) {
                            engineInstance!!.loadCore((owner.config as GameCoreConfig).coreInfo, intentInfo)
                            LogUtils.file("RealSudGameCoreManager", "onDownloadSuccess success")
                            SudLogger.d(GameCoreConfig.TAG, "onDownloadSuccess success")
                        } else {
                            val errorMessage: String
                            if (copyResult == null) {
                                errorMessage = "copy runtime fail"
                            } else {
                                code = copyResult.code
                                errorMessage = "copy runtime fail:" + deferred.copyResult.message
                            }
                            owner.notifyFailure(code, errorMessage, intentInfo)
                            LogUtils.file("RealSudGameCoreManager", "onDownloadSuccess copy runtime fail")
                            SudLogger.d(GameCoreConfig.TAG, "onDownloadSuccess copy runtime fail")
                        }
                    } else {
                        // A missing or non-zero unzip result always reports -10102. The message is
                        // "unzip fail:" followed by the unzip message, or by nothing when the
                        // unzip result is null.
                        val builder = StringBuilder("unzip fail:")
                        val failedUnzip = deferred.unzipResult
                        owner.notifyFailure(
                            -10102,
                            builder.append(if (failedUnzip == null) "" else failedUnzip.message).toString(),
                            intentInfo
                        )
                        LogUtils.file("RealSudGameCoreManager", "onDownloadSuccess unzip fail")
                        SudLogger.d(GameCoreConfig.TAG, "onDownloadSuccess unzip fail")
                    }
                } else {
                    // A thirdArg that is not a CoreInstallResult, null included, is reported with
                    // code -1.
                    val info = "core info empty"
                    owner.notifyFailure(-1, info, intentInfo)
                    LogUtils.file("RealSudGameCoreManager", "onDownloadSuccess $info")
                    SudLogger.d(GameCoreConfig.TAG, "onDownloadSuccess $info")
                }
            }
        }
    }
}
