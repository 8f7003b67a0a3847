/*
 * Implements many unrelated callback interfaces in one class. The kind passed at construction
 * picks behaviour where a method switches on it, and owner holds the object that methods cast and
 * act on. Each method that reads owner casts it to one fixed type, so calling it on an adapter
 * built for another purpose throws ClassCastException. Many callbacks pass their outcome to owner,
 * often by posting a runnable to the UI thread, a handler or a background executor. The scope
 * methods use owner as a stack, and the session methods use it as a tracker whose core holds
 * prefs, a logger and an event sink.
 */
package app.callbacks

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.view.MenuItem

import androidx.appcompat.widget.f2_2

import app.barcode.BarcodeWriter
import com.google.zxing.common.BitMatrix as BitSink
import app.config.SessionConfig
import app.analytics.AppContext
import kotlinx.coroutines.CancellableContinuation as TaskContinuation
import app.dispatch3.DispatchRunnable
import app.download.DownloadProcessor
import app.encoder.BarcodeEncoder
import app.error.SessionException
import app.executor.BackgroundExecutor
import app.gamepkg.PackageDownloadInfo
import app.hash.HashUtil
import app.hover.HoverRunnable
import provider.ValueProvider as InstanceProvider
import app.listener.LocationStatusListener
import app.location.LocationChecks
import callbacks.ResultListener
import app.measurement.MeasurementCore
import app.measurement.SessionTracker
import app.media.MediaConstants
import app.menu.CascadingMenu
import app.menu.MenuEntry
import app.menu.MenuInfo
import app.menu.MenuModel
import app.module.ProviderModule
import app.ocr.OcrListener
import app.ocr.ResultPageListener
import app.ocr.ScanCallback
import app.ocrresult.ResultTracker
import app.upload.OssUploadTask
import app.service.ProvidedService
import app.session.SessionEventDispatcher
import sud.ai.SseCallback
import app.tagdata.TagSet
import app.tagsource.TagSource
import tz.MainTask
import app.text.StringChecks

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bumptech.glide.c_2
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.crypto.tink.internal.h0_2
import com.alrodor.identity.ocr.ui.BaseIDCardResultActivity
import com.alrodor.identity.ocr.ui.CardScanActivity
import com.alrodor.identity.ocr.ui.IDCardResultProActivity
import com.alrodor.identity.platform.log.RecordLevel
import com.alrodor.identity.platform.log.RecordService

import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

import tech.sud.gip.base.ThreadUtils
import tech.sud.logger.LogUtils

/**
 * Shared callback implementation; [kind] selects the behaviour and [owner] holds the object it works on.
 */
class CallbackAdapter(@JvmField val kind: Int, @JvmField var owner: Any?) : OcrListener, ScanCallback,
    ResultPageListener, InstanceProvider, OnCompleteListener<Any?>, LocationStatusListener, f2_2, BarcodeWriter,
    TagSource, DownloadProcessor, OSSCompletedCallback<PutObjectRequest, PutObjectResult>, Callback {

    /**
     * Sets owner from kind alone, after the primary constructor has run with owner null. Kind 5
     * gets a copy-on-write list, 11 a barcode encoder, 17 a private shared-preferences file, and
     * 10 keeps owner null. Every other kind gets an empty deque with initial capacity 16, which
     * getScope and validateStackEmpty read as their stack.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            5 -> owner = CopyOnWriteArrayList<Any>()
            10 -> {
            }
            11 -> owner = BarcodeEncoder(0)
            17 -> owner = AppContext.getApplicationContext()
                .getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", Context.MODE_PRIVATE)
            else -> owner = ArrayDeque<Any>(16)
        }
    }

    override fun onCancel() {
    }

    /**
     * Finishes the owning screen with a code that depends on kind. Kind 1 records a user-back
     * event and uses CODE_USER_BACK. Kind 2 and every other kind record a timeout and use
     * CODE_OUT_TIME. Only the fallback branch also passes that code to the result tracker before
     * finishing.
     */
    override fun onReady() {
        when (kind) {
            1 -> {
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "userBack", "type", "resultPage close")
                (owner as BaseIDCardResultActivity).finishWithCode("CODE_USER_BACK")
            }

            2 -> {
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "cardScanOutTime", "status", "exit_onOK")
                // The Message only carries the code string to the next line and is never sent to a
                // handler.
                val message = Message()
                message.obj = "CODE_OUT_TIME"
                (owner as CardScanActivity).finishWithCode(message.obj as String)
            }

            else -> {
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "cardScanOutTime", "status", "exit_onOK")
                val message = Message()
                message.obj = "CODE_OUT_TIME"
                val activity = owner as IDCardResultProActivity
                val code = message.obj as String
                ResultTracker.getInstance().track(code)
                activity.finishWithCode(code)
            }
        }
    }

    /**
     * Reports an error only when the availability's d field is 1000 or more and the registry's
     * source fails LocationChecks.isEnabled; in every other case it does nothing. The check holds
     * the registry's monitor, so it cannot interleave with other code that synchronizes on the
     * same registry.
     */
    override fun onLocationStatus(arg: Any?) {
        val callbackRegistry = arg as ResultListener
        val locationAvailability = owner as LocationAvailability
        synchronized(callbackRegistry) {
            // The inner expression is 1 exactly when d is below 1000. For example, d = 999 skips
            // the error, while d = 1000 goes on to the isEnabled check.
            if ((if (locationAvailability.d < 1000) 1 else 0) != 0 ||
                LocationChecks.isEnabled(callbackRegistry.source)) {
            } else {
                val locationCallback = callbackRegistry.request.errorCallback
                // A request without an error callback gets no report.
                if (locationCallback != null) {
                    locationCallback.onError(3)
                }
            }
        }
    }

    /**
     * Passes the module's instance to c_2.f before returning it. The cast throws if the module
     * holds something other than a ProvidedService.
     */
    override fun get(): Any? {
        val service = (owner as ProviderModule).instance as ProvidedService
        c_2.f(service)
        return service
    }

    /**
     * These three methods return fixed answers and ignore owner and kind.
     */
    fun getDefaultId(): UUID = MediaConstants.DEFAULT_UUID

    fun isSupported(contentType: String?) = false

    fun getState(): Int = 1

    /**
     * Works only on an adapter whose owner is a SessionException; any other owner makes the cast
     * throw.
     */
    fun getSessionError(): SessionException = owner as SessionException

    /**
     * First cancels all pending hover work. Then, if menu is among the showing menus, it schedules
     * a HoverRunnable 200 ms ahead with menu as its token, which is the token c later cancels by.
     */
    override fun m(menu: MenuModel, item: MenuEntry) {
        val popup = owner as CascadingMenu
        val handler = popup.hoverHandler
        // Passing null clears every callback and message on the handler, not only the ones tied to
        // this menu.
        handler.removeCallbacksAndMessages(null)
        val list = popup.showingMenus
        val index = list.indexOfFirst { (it as MenuInfo).menu === menu }
        // A menu that is no longer showing gets no delayed action.
        if (index == -1) {
            return
        }
        // With three showing menus and menu at index 2, index + 1 is 3, so getOrNull gives null
        // instead of throwing, and the runnable receives no next menu.
        val next = list.getOrNull(index + 1) as MenuInfo?
        handler.postAtTime(
            HoverRunnable(this, next, item, menu, 3),
            menu, SystemClock.uptimeMillis() + 200
        )
    }

    /**
     * Removes only the work posted with this menu as token, matching the token that m uses.
     */
    override fun c(menu: MenuModel, item: MenuItem) {
        (owner as CascadingMenu).hoverHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * Rejects every format other than 15, naming the given one through HashUtil in the message. It
     * then delegates the padded contents to the owner's encoder.
     */
    override fun encodeUpcA(contents: String?, format: Int, hints: EnumMap<*, *>?): BitSink? {
        val paddedContents: String
        if (format != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + HashUtil.nameOf(format))
        }
        // UPC-A is encoded as EAN-13 with a leading zero
        paddedContents = "0" + contents
        return (owner as BarcodeEncoder).encodeUpcA(paddedContents, 8, hints)
    }

    /**
     * Resumes a suspended coroutine from a completed task. An exception resumes it with failure;
     * otherwise, a true task.i() cancels it; otherwise, it resumes with the task result. The
     * exception is checked first, so a task with an exception fails even if i() is also true.
     */
    override fun onComplete(task: Task<Any?>) {
        val continuation = owner as TaskContinuation<Any?>
        val exception = task.exception
        if (exception != null) {
            continuation.resumeWith(Result.failure(exception))
        } else if (task.i()) {
            continuation.cancel(null)
        } else {
            continuation.resumeWith(Result.success(task.result))
        }
    }

    /**
     * Collects the primary tag, alias and extras in that order, skipping null fields. A null owner
     * gives an empty list. For example, tag A, alias null and extras [B, C] give [A, B, C].
     */
    override fun collectPrimaryTags(): ArrayList<Any?> {
        val primaryTags = ArrayList<Any?>()
        val tagsHolder = owner as TagSet?
        if (tagsHolder != null) {
            val primaryTag = tagsHolder.primaryTag
            if (primaryTag != null) {
                primaryTags.add(primaryTag)
            }
            val primaryAlias = tagsHolder.primaryAlias
            if (primaryAlias != null) {
                primaryTags.add(primaryAlias)
            }
            val primaryExtras = tagsHolder.primaryExtras
            if (primaryExtras != null) {
                primaryTags.addAll(primaryExtras)
            }
        }
        return primaryTags
    }

    /**
     * Mirrors collectPrimaryTags for the secondary fields, in the same tag, alias, extras order. A
     * new list is built on every call.
     */
    override fun collectSecondaryTags(): ArrayList<Any?> {
        val secondaryTags = ArrayList<Any?>()
        val tagsHolder = owner as TagSet?
        if (tagsHolder != null) {
            val secondaryTag = tagsHolder.secondaryTag
            if (secondaryTag != null) {
                secondaryTags.add(secondaryTag)
            }
            val secondaryAlias = tagsHolder.secondaryAlias
            if (secondaryAlias != null) {
                secondaryTags.add(secondaryAlias)
            }
            val secondaryExtras = tagsHolder.secondaryExtras
            if (secondaryExtras != null) {
                secondaryTags.addAll(secondaryExtras)
            }
        }
        return secondaryTags
    }

    /**
     * Reports to the owning upload task only through its onFailure. It passes null when the status
     * is 200 and the callback body passes the code check, and a business-failure error otherwise.
     */
    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
        val ossUploadTask = owner as OssUploadTask
        val statusCode = result.statusCode
        val json = result.serverCallbackReturnBody
        // Returning through the check label skips the null report and falls through to the error
        // report after the block. The same happens for any status other than 200.
        run check@{
            if (statusCode == 200) {
                // A callback body with a non-zero or non-integer "code" counts as a business failure
                if (!StringChecks.isEmpty(json)) {
                    try {
                        val responseJson = JSONObject(json)
                        if (responseJson.has("code")) {
                            val codeValue = responseJson["code"]
                            // Examples: {"code":0} passes, while {"code":5}, {"code":"0"} and
                            // {"code":0.0} fail. A body without a code key, or an empty body,
                            // passes. Text that is not JSON fails through the catch.
                            val code = when (codeValue) {
                                is Int -> codeValue.toLong()
                                is Long -> codeValue
                                else -> return@check
                            }
                            if (code != 0L) {
                                return@check
                            }
                        }
                    } catch (_: Exception) {
                        return@check
                    }
                }
                ossUploadTask.onFailure(null)
                return
            }
        }
        ossUploadTask.onFailure(OssUploadTask.createError("OSS business callback failed"))
    }

    /**
     * A service exception produces an error that names its HTTP status; for example, 403 gives
     * "OSS failed, HTTP 403". Without one, the report is a transport failure, whatever the client
     * exception holds.
     */
    override fun onFailure(request: PutObjectRequest?, exception: ClientException?, serviceException: ServiceException?) {
        (owner as OssUploadTask).onFailure(
            if (serviceException == null) OssUploadTask.createError("OSS transport failed")
            else OssUploadTask.createError("OSS failed, HTTP " + serviceException.statusCode)
        )
    }

    /**
     * Turns the response into a code, a message and body text, then posts a TaskRunnable to the UI
     * thread to hand them to the owner's SSE callback. The body is read here, on the calling
     * thread, before posting.
     */
    override fun onResponse(call: Call, response: Response) {
        val segmentData: String?
        val errorCode: Int
        val errorMessage: String
        // Any success status gives code 0 and the body text, or null when there is no body. Any
        // other status gives -1 and no data; for example, 404 yields the message "http error
        // code：404".
        if (response.isSuccessful) {
            errorCode = 0
            errorMessage = "success"
            segmentData = response.body?.string()
        } else {
            errorCode = -1
            errorMessage = "http error code：" + response.code
            segmentData = null
        }
        val sseCallback = owner as SseCallback
        val taskRunnable = com.telriren.android.TaskRunnable(sseCallback, errorCode, segmentData, errorMessage, 6)
        ThreadUtils.postUITask(taskRunnable)
    }

    /**
     * Logs the failure under the AiHttpService tag, then forwards the exception itself to the
     * callback through a MainTask on the UI thread.
     */
    override fun onFailure(call: Call, e: IOException) {
        val errorMessage = "request error：" + LogUtils.getErrorInfo(e)
        LogUtils.file("AiHttpService", errorMessage)
        val sseCallback = owner as SseCallback
        val mainTask = MainTask(sseCallback, 16, e)
        ThreadUtils.postUITask(mainTask)
    }

    override fun onDownloadComplete(
        file: File?,
        fileSize: Long,
        taskInfo: Any?,
        result: h0_2
    ) {
        // With no file, or with task info that is not a PackageDownloadInfo, result.c is called
        // with null and nothing else runs.
        if (file == null || taskInfo !is PackageDownloadInfo) {
            result.c(null)
            return
        }
        LogUtils.file("RealSudGamePackageManager", "processor onDownloadSuccess")
        val downloadTask = taskInfo
        // The size is stored on the task info before the DispatchRunnable takes it, along with the
        // same result, onto the background executor.
        downloadTask.fileSize = fileSize
        val runnable = DispatchRunnable(this, file, downloadTask, result, 25)
        BackgroundExecutor.executor.execute(runnable)
    }

    /**
     * These session hooks do nothing, and emptyResult likewise returns null.
     */
    fun onUpdate(dispatcher: SessionEventDispatcher?) {
    }

    fun onRecord(dispatcher: SessionEventDispatcher?) {
    }

    val emptyResult: SessionConfig? get() = null

    /**
     * Peeks the top of the deque without removing it; an empty stack gives scope 0. The top
     * element must be a Long, or the cast throws.
     */
    fun getScope(): Long {
        val stack = owner as ArrayDeque<*>
        return if (stack.isEmpty()) 0 else stack.peek() as Long
    }

    @Throws(IOException::class)
    fun validateScope(expected: Long) {
        // For example, with expected 3: scope 3 passes, scope 5 also passes, and scope -1 throws.
        val scope = getScope()
        if (scope == expected) {
            return
        }
        // A mismatch only fails when the current scope is one of the string scopes (-1 or -2)
        if (scope == -1L || scope == -2L) {
            throw IOException("expected non-string scope or scope " + expected + " but found " + scope)
        }
    }

    @Throws(IOException::class)
    fun validateStackEmpty() {
        // Throws while any scope is still open, and reports the stack depth and the top scope.
        val stack = owner as ArrayDeque<*>
        if (!stack.isEmpty()) {
            throw IOException("data item not completed, stackSize: " + stack.size + " scope: " + getScope())
        }
    }

    /**
     * Runs on the worker thread. If the stored session has expired at the current time, it marks a
     * start as pending. It starts a session at once only when the process importance is 100, which
     * the log message calls foreground. Otherwise, startPending stays true, so the next
     * refreshSession starts the session.
     */
    fun checkAndStartSession() {
        val tracker = owner as SessionTracker
        tracker.assertOnWorkerThread()
        val core = tracker.core as MeasurementCore
        val prefs = core.prefs
        MeasurementCore.checkPrefs(prefs)
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            val currentPrefs = core.prefs
            MeasurementCore.checkPrefs(currentPrefs)
            currentPrefs.startPending.set(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            // getMyMemoryState fills the passed object with this process's state, including its
            // importance.
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            if (runningAppProcessInfo.importance == 100) {
                val logger = core.logger
                MeasurementCore.checkLogger(logger)
                logger.info.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    fun startSession(timestamp: Long) {
        val tracker = owner as SessionTracker
        tracker.assertOnWorkerThread()
        val core = tracker.core as MeasurementCore
        // When the core is disabled, nothing is recorded and startPending keeps its earlier value.
        if (core.isEnabled()) {
            val prefs = core.prefs
            MeasurementCore.checkPrefs(prefs)
            prefs.lastActiveTime.set(timestamp)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = core.logger
            MeasurementCore.checkLogger(logger)
            logger.info.logValue(elapsedRealtime, "Session started, time")
            // The session id is the timestamp in whole seconds; for example, 125999 ms gives 125.
            val sessionId = timestamp / 1000
            val events = core.events
            MeasurementCore.checkEvents(events)
            events.setProperty(timestamp, sessionId, "auto", "_sid")
            MeasurementCore.checkPrefs(prefs)
            prefs.sessionId.set(sessionId)
            // Clearing startPending here keeps refreshSession from starting the same session a
            // second time.
            prefs.startPending.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            MeasurementCore.checkEvents(events)
            events.logEvent(timestamp, "auto", "_s", bundle)
            // A stored referrer is logged as a separate event after the session-start event, with
            // the same timestamp.
            val referrer = prefs.referrer.get()
            if (!TextUtils.isEmpty(referrer)) {
                val bundle2 = Bundle()
                bundle2.putString("_ffr", referrer)
                MeasurementCore.checkEvents(events)
                events.logEvent(timestamp, "auto", "_ssr", bundle2)
            }
        }
    }

    /**
     * Records activity at timestamp. An expired session marks a start as pending and notifies the
     * session manager. Then lastActiveTime moves to timestamp. A pending start, whether set here
     * or by checkAndStartSession, begins a session with that same timestamp.
     */
    fun refreshSession(timestamp: Long) {
        val tracker = owner as SessionTracker
        tracker.assertOnWorkerThread()
        tracker.ensureActive()
        val core = tracker.core as MeasurementCore
        val prefs = core.prefs
        MeasurementCore.checkPrefs(prefs)
        // The expiry check reads the stored state before lastActiveTime is overwritten below, so
        // this order must stay.
        if (prefs.isSessionExpired(timestamp)) {
            MeasurementCore.checkPrefs(prefs)
            prefs.startPending.set(true)
            core.sessionManager().onSessionExpired()
        }
        MeasurementCore.checkPrefs(prefs)
        prefs.lastActiveTime.set(timestamp)
        if (prefs.startPending.get()) {
            startSession(timestamp)
        }
    }
}
