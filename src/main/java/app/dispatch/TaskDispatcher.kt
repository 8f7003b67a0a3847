/*
 * Runs one of many small actions on a single untyped target, choosing the action by the integer
 * kind given at construction. Each branch of run casts target to the type that action expects. A
 * kind paired with a target of the wrong type therefore fails at that cast. An instance holds no
 * state beyond kind and target, so calling run again repeats the same action. Kinds 13 and 18 hand
 * off to private helpers, and every kind outside 0 to 28 falls through to the final else branch.
 */
package app.dispatch

import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import android.os.HandlerThread
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import com.appsflyer.AFLogger
import com.qualara.lib.apm.moonlight.sample.SampleManagerImpl
import com.google.android.gms.internal.measurement.l5_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.j0
import com.dalvenix.core.app.BaseApp
import com.tencent.mars.Mars
import com.tencent.mars.stn.StnLogic
import com.tencent.qgame.animplayer.AnimView
import com.telriren.android.Eua3u20a4u20a4EEEua3Eua3u20a4ua3Eua3EEEua3E
import com.telriren.android.u20a4u20a4Eu20a4ua3ua3EE
import io.flutter.plugin.platform.PlatformViewsController
import java.util.ArrayDeque
import app.scheduler.AbstractMarker
import app.scheduler.MarsClient
import app.handler2.SubscriberHandler
import app.handler2.ExecutorHost
import app.dispatch4.CallbackHub
import app.worker.RecreationTokenTask
import app.worker.RecreationUnregisterTask
import app.channel.DebugLogger2
import app.results.ResultHolder
import com.dalvenix.core.log.L as Logger2
import app.work.DeferredTask
import app.guarded.ShieldedTask
import crash.shield.CrashShield
import app.emoji.FontMetadataLoader
import app.typeface.TypefaceCreator
import app.files.FontFiles
import app.metadata.EmojiMetadata
import app.parser.MetadataParser
import app.prefs.PersistedQueue
import app.sync.PendingCounter
import app.tasks.LoggedFutureTask
import app.toast.ToastHolder
import app.recreate.RecreateReflection
import app.recreate.RecreationCallbacks
import app.events.Subscriber
import app.sources.EventSource
import app.channels.EventChannel

/**
 * kind picks the branch in run, and target must match the type that branch casts to; only kind 22
 * accepts a null target, because every other branch casts to a non-null type.
 */
class TaskDispatcher(val kind: Int, val target: Any?) : Runnable {

    /**
     * Fixes kind at 29, which no branch names, so run takes the else branch with anrDetector as
     * target; marker is accepted but never stored.
     */
    constructor(anrDetector: io.sentry.android.core.a_2, marker: io.flutter.plugins.googlesignin.b) : this(29, anrDetector)

    /**
     * Decrements the counter under its lock and calls finish only when the count reaches exactly
     * zero; for example, with remaining at 2, the first call leaves 1 and returns, and the second
     * reaches 0 and finishes.
     */
    private  fun countDown() {
        val counter = this.target as PendingCounter
        synchronized(counter.lock) {
            // Once completed is set, further calls change nothing.
            if (counter.completed) {
                return
            }
            counter.remaining--
            if (counter.remaining > 0) {
                return
            }
            // Reaching zero has already fallen through to finish, so this branch handles an
            // over-count: it stores an IllegalStateException as failure and skips finish.
            if (counter.remaining < 0) {
                val illegalStateException = IllegalStateException()
                synchronized(counter.lock) {
                    counter.failure = illegalStateException
                }
                return
            }
            counter.finish()
        }
    }
    @Suppress("UNCHECKED_CAST")
    private fun saveJoinedStrings() {
        val queue = this.target as PersistedQueue
        val deque = queue.items as ArrayDeque<String>
        // Holding the deque's monitor through iteration and the synchronous commit stops other
        // code that locks the same deque from changing it while the value is built and saved.
        synchronized(deque) {
            val edit = (queue.preferences as SharedPreferences).edit()
            val str = queue.key as String
            val sb = StringBuilder()
            for (str2 in deque) {
                sb.append(str2)
                sb.append(queue.separator as String)
            }
            edit.putString(str, sb.toString()).commit()
        }
    }
    @Suppress("UNCHECKED_CAST")
    override fun run() {
            when (this.kind) {

            0 -> (this.target as DeferredTask).execute()

                1 -> {
                    val task = this.target as ShieldedTask
                    // When CrashShield reports ShieldedTask as ignored, the task is skipped
                    // entirely; otherwise any Throwable from runTask is reported instead of
                    // propagating out of run.
                    if (!CrashShield.isIgnored(ShieldedTask::class.java)) {
                        try {
                            task.runTask()
                        } catch (t: Throwable) {
                            CrashShield.reportCrash(t, ShieldedTask::class.java)
                        }
                    }
                }

           2->(this.target as ComponentActivity).invalidateMenu()
                3 -> {
                    val pending = this.target as androidx.activity.n
                    // Runs the stored runnable at most once; it is cleared only after it returns,
                    // so if it throws, b stays set and a later run tries again.
                    val runnable = pending.b
                    if (runnable != null) {
                        runnable.run()
                        pending.b = null
                    }
                }

                4 -> androidx.activity.o_2.a(this.target as androidx.activity.o_2)

            5 -> {
                val processLifecycleOwner = this.target as ProcessLifecycleOwner
                val lifecycleRegistry = processLifecycleOwner.f
                // ON_PAUSE is dispatched only when b is zero, and ON_STOP additionally needs c, so
                // a stop always follows a pause recorded in this or an earlier run.
                if (processLifecycleOwner.b == 0) {
                    processLifecycleOwner.c = true
                    lifecycleRegistry.e(androidx.lifecycle.o_2.ON_PAUSE)
                }
                if (processLifecycleOwner.a == 0 && processLifecycleOwner.c) {
                    lifecycleRegistry.e(androidx.lifecycle.o_2.ON_STOP)
                    processLifecycleOwner.d = true
                }
            }

           6 -> {
                val loader = this.target as FontMetadataLoader
                // The callback is checked under the lock, and the branch returns before any font
                // work if none is set.
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        return
                    }
                }
                try {
                    val fetchFonts = loader.fetchFontInfo()
                    val result = fetchFonts.resultCode
                    if (result == 2) {
                        synchronized(loader.lock) { }
                    }
                    // Only result code 0 continues; any other code throws here, is caught below
                    // and reaches onFailed, so code 1 reports "fetchFonts result is not OK. (1)".
                    if (result != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ("  + result +  ")")
                    }
                    // Each trace section is closed in a finally block, so the nested sections stay
                    // balanced even when typeface creation, file mapping or parsing throws.
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                    val metadata = try {
                        Trace.beginSection(l5_2.G("TypefaceCompat.createFromFontInfo"))
                        val typeface = try {
                            TypefaceCreator.impl.createFromFontInfo(loader.context, arrayOf(fetchFonts), 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = FontFiles.mapFile(loader.context, fetchFonts.uri)
                        // A missing mapped buffer or typeface is turned into an exception, so it
                        // is reported through onFailed like any other failure.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadata(typeface, MetadataParser.parse(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock at delivery time, and the safe
                    // call skips delivery if it has been cleared since the first check.
                    synchronized(loader.lock) {
                        loader.callback?.onLoaded(metadata)
                    }
                    // cleanUp runs on both the success path and the failure path.
                    loader.cleanUp()
                } catch (th: Throwable) {
                    synchronized(loader.lock) {
                        loader.callback?.onFailed(th)
                    }
                    loader.cleanUp()
                }
            }

           7 -> AFLogger.a(this.target as Function1<Any?, Unit>)

           8 -> SampleManagerImpl.a(this.target as SampleManagerImpl)

           9 ->{
                val autocompleteDropdownController = this.target as com.google.android.material.textfield.c_2

                autocompleteDropdownController.s(true)
                Unit }

           10 -> {
                val materialexposedDropdownMenuPopupTextInputLayout = this.target as com.google.android.material.textfield.j_2
                // The popup's current showing state is read once, then both passed to s and stored
                // in m, so both use the same snapshot.
                val isShowing = materialexposedDropdownMenuPopupTextInputLayout.h.isPopupShowing
                materialexposedDropdownMenuPopupTextInputLayout.s(isShowing)
                materialexposedDropdownMenuPopupTextInputLayout.m = isShowing

                Unit
            }


            11-> (this.target as TextInputLayout).d.requestLayout()


            12-> {
                (this.target as com.google.android.material.timepicker.e_2).e()
            }

            13-> saveJoinedStrings()

            // Logs the intent's action as a warning, then calls d with null on b.
            14->{
                val firebaseMessaging = this.target as j0

                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: ${firebaseMessaging.a.action} finishing."
                )
                firebaseMessaging.b.d(null)
                Unit

            }
            15-> AnimView.b(this.target as AnimView)
          16->{
                val raseAds = this.target as Eua3u20a4u20a4EEEua3Eua3u20a4ua3Eua3EEEua3E
                raseAds.`EE₤E₤₤₤E£₤£E₤££E£₤E`()
                Unit }
            17->{
                val raseHTML = this.target as u20a4u20a4Eu20a4ua3ua3EE
                raseHTML.`EE₤E₤₤₤E£₤£E₤££E£₤E`()

        }
            18-> countDown()
            // Cancelled tasks are skipped; for the rest, get blocks until the task ends and
            // rethrows its failure, which is logged instead of propagated.
            19->{ val javaUtilConcurrentFutureTask = this.target as LoggedFutureTask
                if (!javaUtilConcurrentFutureTask.isCancelled) {
                    try {
                        javaUtilConcurrentFutureTask.get()
                    } catch (qw: Exception) {
                   DebugLogger2.logException(qw)
                   }
                }
            }
            20->{
                val toastUtils = this.target as ToastHolder
                with(toastUtils.toast) {
                    // Nothing is shown when no toast is held.
                    if (!(this === null)) {
                        show()
                    }
                }
            }

            // Reports a fixed error message to the hub's callback; kind 26 sends the same message
            // through ExecutorHost.
            21-> (this.target as CallbackHub).callback.onError(ResultHolder("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."))

            22->{
                val type = this.target as AbstractMarker?
                try {
                    Logger2.info("MarsClient", "Mars destroy start")

                    MarsClient.executor?.shutdownNow()
                    StnLogic.clearTask()
                    Mars.onDestroy()
                    Logger2.info("MarsClient", "Mars destroy end")
                    if (type != null) {
                        MarsClient.initMars(MarsClient.instance, BaseApp.getContext())
                    }

                } catch (qw: Exception) {
                    Logger2.log(4, "MarsClient", "Mars destroy error", qw)
                }

            }
            // Quits the thread's looper, and messages still queued on it are discarded.
            23-> (this.target as HandlerThread).quit()
            24->{
                val activity = this.target as Activity
                // A finishing activity is left alone.
                if (activity.isFinishing){
                    return
                }
                val mainHandler = RecreateReflection.mainHandler

                val relaunchMethod = RecreateReflection.relaunchMethod

                val sdk = Build.VERSION.SDK_INT
                // From API 28 a plain recreate is used; below that, the reflective path is tried
                // first.
                if (sdk >= 28) {
                    activity.recreate()
                } else {
                    // Relaunch through reflection; any missing piece or failure falls back to a plain recreate()
                    if ((sdk != 26 && sdk != 27 || relaunchMethod != null) &&
                        (RecreateReflection.stopMethod != null || RecreateReflection.fallbackStopMethod != null)) {
                        try {
                            // When tokenField yields null, mainThreadField is never read and the
                            // code falls back to recreate.
                            val token = RecreateReflection.tokenField.get(activity)
                            val mainThread = if (token != null) RecreateReflection.mainThreadField.get(activity) else null
                            if (token != null && mainThread != null) {
                                val application = activity.application
                                // The callbacks are registered before the token task is posted to
                                // the main handler, so that task runs with them in place.
                                val activityLifecycleCallbacks = RecreationCallbacks(activity)
                                application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
                                mainHandler.post(RecreationTokenTask(activityLifecycleCallbacks, token))
                                val viaRelaunch = sdk == 26 || sdk == 27
                                try {
                                    if (viaRelaunch) {
                                        // On API 26 and 27, the relaunch method found by
                                        // reflection is invoked on the main thread object with the
                                        // token and fixed arguments instead of calling recreate.
                                        relaunchMethod.invoke(mainThread, token, null, null, 0, false, null, null, false, false)
                                    } else {
                                        activity.recreate()
                                    }
                                } finally {
                                    // Removal of the callbacks is posted in a finally block, so it
                                    // is queued even if the relaunch throws; that exception then
                                    // reaches the catch, and recreate still runs.
                                    mainHandler.post(RecreationUnregisterTask(application, activityLifecycleCallbacks))
                                }
                                return
                            }
                        } catch (th: Throwable) {
                            // handled by the recreate() below
                        }
                    }
                    // Fallback for every case the reflective path does not complete; for example,
                    // API 27 with no relaunch method, or API 25 with neither stop method, both end
                    // here.
                    activity.recreate()

                }}

            25-> (this.target as CarouselLayoutManager).j0()


            26->(this.target as ExecutorHost).callback().onError(ResultHolder("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."))
            27->{
                val jgExecutor = this.target as Subscriber
                // The subscriber's extra is used as an EventChannel, and a SubscriberHandler of
                // kind 4 wrapping the subscriber is registered on it.
                val task = jgExecutor.extra as EventSource

                (task as EventChannel).register(SubscriberHandler(4, jgExecutor))

        }

        28->PlatformViewsController.b(this.target as PlatformViewsController)

        else -> {
            // Records the current uptime in h and sets the i flag to false.
            val anrDetector = this.target as io.sentry.android.core.a_2
            anrDetector.h = SystemClock.uptimeMillis()
            anrDetector.i.set(false)
            Unit
        }
        }

    }
}
