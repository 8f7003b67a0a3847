/*
 * Runs one deferred task chosen by an integer kind, casting the single stored target to whatever
 * type that kind's branch expects. A caller builds the runnable with a kind and a target and hands
 * it to a thread or handler, and run then executes only the matching branch. The branches share no
 * state with one another: each one reads and writes only its own target and the objects reached
 * from it. The tasks include detaching listeners, callbacks and observers, capturing replay
 * screenshots, flushing pending key/value changes, and restoring a persisted session replay. Kinds
 * 0 through 28 each have a branch, and any other value falls through to the last branch.
 */
package io.sentry.android.core

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import android.view.Window
import androidx.appcompat.widget.y3_2
import androidx.core.app.FrameMetricsAggregator
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.material.sidesheet.SideSheetBehavior
import dev.fluttercommunity.plus.connectivity.ConnectivityBroadcastReceiver
import io.flutter.plugin.common.EventChannel
import io.sentry.ILogger
import io.sentry.a4_2
import io.sentry.android.replay.ReplayIntegration
import io.sentry.f5_2
import io.sentry.g3
import io.sentry.g5_2
import io.sentry.p4_2
import java.io.File
import java.io.IOException
import java.io.StringReader
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.util.Collections
import java.util.Date
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import kotlin.text.Charsets
import tech.sud.gip.logger.SudLogger
import tech.sud.logger.LogUtils

/**
 * kind selects the branch in run, and target must have the type that branch casts to, or run
 * throws ClassCastException before doing any work.
 */
public final class SwitchTaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Runnable {

    // Delivers a player message on its external thread (kind 21).
    constructor(player: u4.f0_2?, message: u4.w0_2?) : this(21, message)

    /**
     * Every branch ends in return or throw, so a single call runs at most one task. Exceptions
     * that a branch does not catch itself propagate to whatever executes this Runnable.
     */
    override fun run() {
        // Each kind runs one deferred task on its target.
        when (kind) {
            0 -> {
                // Kind 0 detaches the frame-metrics listener stored in the aggregator's state from
                // the window of each activity that is still alive.
                val frameMetricsAggregator: FrameMetricsAggregator = (target as ly.b).b as FrameMetricsAggregator
                val metricsState: fh.m_2 =
                    frameMetricsAggregator.a
                @Suppress("UNCHECKED_CAST")
                val activities: ArrayList<WeakReference<Activity>> = metricsState.d as ArrayList<WeakReference<Activity>>
                // The loop walks backwards so that removeAt(i) only shifts entries that have
                // already been visited.
                for (i: Int in activities.size - 1 downTo 0) {
                    val weakActivity: WeakReference<Activity> = activities[i]
                    val activity: Activity? = weakActivity.get()
                    // Entries whose activity has already been collected are not removed; they stay
                    // in the list untouched.
                    if (weakActivity.get() != null) {
                        val window: Window = activity!!.window
                        val listener: h2.h_2? = metricsState.e as h2.h_2?
                        window.removeOnFrameMetricsAvailableListener(listener)
                        activities.removeAt(i)
                    }
                }
                return
            }
            1 -> {
                (target as h_2).d(true)
                return
            }
            2 -> {
                (target as p_2).a(null, true)
                return
            }
            3 -> {
                // Kind 3 tears down NetworkBreadcrumbsIntegration while holding the closeable
                // returned by d.a(). That closeable is closed on both the normal and the failing
                // path.
                val integration: NetworkBreadcrumbsIntegration = target as NetworkBreadcrumbsIntegration
                val closeable: io.sentry.q_2 = integration.d.a()
                try {
                    if (integration.g != null) {
                        val context: Context = integration.a
                        val logger: ILogger = integration.c
                        val networkCallback: ConnectivityManager.NetworkCallback = integration.g!!
                        val connectivityManager: ConnectivityManager? =
                            io.sentry.android.core.internal.util.b.f(context, logger)
                        // When no ConnectivityManager can be obtained, the callback is not
                        // unregistered, but the field is still cleared below.
                        if (connectivityManager != null) {
                            try {
                                connectivityManager.unregisterNetworkCallback(networkCallback)
                            } catch (e: Throwable) {
                                // A failed unregister is only logged as a warning, and teardown
                                // goes on to the debug log and the reset.
                                logger.d(p4_2.WARNING, "unregisterNetworkCallback failed", e)
                            }
                        }
                        integration.c.j(p4_2.DEBUG, "NetworkBreadcrumbsIntegration removed.")
                    }
                    // The field is cleared even if it was already null, so a second run skips the
                    // unregister step.
                    integration.g = null
                } catch (throwable: Throwable) {
                    // This mirrors try-with-resources: an error from close is attached as
                    // suppressed, and the original throwable is rethrown.
                    try {
                        closeable.close()
                    } catch (suppressed: Throwable) {
                        throwable.addSuppressed(suppressed)
                    }
                    throw throwable
                }
                closeable.close()
                return
            }
            4 -> {
                // Kind 4 detaches the stored observer through ProcessLifecycleOwner, then nulls
                // the field so a repeated run does nothing.
                val integration: SystemEventsBreadcrumbsIntegration = target as SystemEventsBreadcrumbsIntegration
                val observer: y0_2? = integration.c
                if (observer != null) {
                    ProcessLifecycleOwner.i.f.b(observer)
                }
                integration.c = null
                return
            }
            5 -> {
                val moduleDetector: io.sentry.internal.modules.f = target as io.sentry.internal.modules.f
                moduleDetector.a()
                return
            }
            8 -> {
                // Kind 8 is one screenshot tick for the replay recorder. It does nothing when the
                // recorder has no helper h.
                val recorder: io.sentry.android.replay.c0_2 = target as io.sentry.android.replay.c0_2
                if (recorder.h != null) {
                    val helper: io.sentry.android.replay.w_2 = recorder.h!!
                    val options: f5_2 = helper.b
                    // Capturing happens only while m is set. Otherwise the branch just logs
                    // "paused", and only when the session replay option l is true.
                    if (helper.m.get()) {
                        // When l is false and n is true, i is passed to e.j and no new screenshot
                        // is taken.
                        if (!helper.l.get() && helper.n.get()) {
                            helper.e.j(helper.i)
                            return
                        }
                        val decorView: View? =
                            if (helper.f != null) {
                                helper.f!!.get()
                            } else {
                                null
                            }
                        // The root view must exist, have a positive width and height, and be
                        // shown. Any other case is logged and skipped.
                        if (decorView == null || decorView.width <= 0 || decorView.height <= 0 || !decorView.isShown) {
                            options.getLogger().j(p4_2.DEBUG, "Root view is invalid, not capturing screenshot")
                            return
                        }
                        val window: Window? = id.a_2.F(decorView)
                        if (window == null) {
                            options.getLogger().j(p4_2.DEBUG, "Window is invalid, not capturing screenshot")
                            return
                        }
                        // The actual capture runs later on handler c.a, as a t_2 task that carries
                        // the window and the view.
                        helper.c.a.post(io.sentry.android.replay.t_2(helper, window, decorView, 0))
                        return
                    }
                    if (options.getSessionReplay().l) {
                        options.getLogger().j(p4_2.DEBUG, "ScreenshotRecorder is paused, not capturing screenshot")
                    }
                }
                return
            }
            15 -> {
                val window: pe.u_2 = target as pe.u_2
                window.a.e(pe.v_2.b(window.b))
                return
            }
            16 -> {
                val spy: q0.a_2 = target as q0.a_2
                // Kind 16 only ever sets a to true, so running it again has no further effect.
                if (!spy.a) {
                    spy.a = true
                }
                return
            }
            22 -> {
                // Kind 22 drains the buffer from the front, running each item in order.
                val decoder: ut.d_2 = target as ut.d_2
                val buffer = decoder.f
                // The loop stops as soon as decoder.l becomes non-null, which can happen while an
                // item runs; the items that remain stay queued.
                while (!buffer.isEmpty() && decoder.l == null) {
                    val item: vt.e_2 = buffer[0] as vt.e_2
                    item.a.run()
                    // An item is removed only after its run returns, so an item that throws stays
                    // at the head of the buffer.
                    buffer.removeAt(0)
                }
                return
            }
            18 -> {
                // Kind 18 uses the target only for this cast check. It logs the name and id of
                // every live thread, then each of its stack frames, at info level.
                target as r9.a_2
                for ((thread, stackTraceElements) in Thread.getAllStackTraces().entries) {
                    Log.i("FlutterHandlerPlugin", "printAllThreads Thread: ${thread.name} (ID: ${thread.id})")
                    for (element in stackTraceElements) {
                        Log.i("FlutterHandlerPlugin", "printAllThreads element $element")
                    }
                }
                return
            }
            9 -> {
                // Kind 9 clears the breadcrumbs file queue. An IOException is logged at error
                // level and swallowed, while other exceptions propagate.
                val queue: io.sentry.cache.f = target as io.sentry.cache.f
                try {
                    (queue.b.a() as io.sentry.cache.tape.f<*>).clear()
                } catch (e: IOException) {
                    queue.a.getLogger().d(p4_2.ERROR, "Failed to clear breadcrumbs from file queue", e)
                }
                return
            }
            13 -> {
                val attacher: ne.e_2 = target as ne.e_2
                val activityRef = attacher.a
                // Kind 13 returns at once when ue.a_2.b reports this class.
                if (ue.a_2.b(ne.e_2::class.java)) {
                    return
                }
                try {
                    // Exceptions are ignored silently. Other throwables, such as errors, are
                    // passed to ue.a_2.a together with the class.
                    try {
                        val rootView: View? = je.d_2.h(activityRef.get() as Activity?)
                        val activity: Activity? = activityRef.get() as Activity?
                        if (rootView == null || activity == null) {
                            return
                        }
                        for (view in ne.c_2.a(rootView)) {
                            // Views for which be.f.b returns true are skipped.
                            if (be.f.b(view)) continue
                            val text: String = ne.c_2.d(view)
                            // Only text of 1 to 300 characters is passed on; for example, 300
                            // characters qualify and 301 do not.
                            if (text.isNotEmpty() && text.length <= 300) {
                                ne.a_2.b(
                                    view,
                                    rootView,
                                    activity.localClassName,
                                )
                            }
                        }
                        return
                    } catch (ignored: Exception) {
                        return
                    }
                } catch (throwable: Throwable) {
                    ue.a_2.a(throwable, ne.e_2::class.java)
                    return
                }
            }
            21 -> {
                // Kind 21 comes from the secondary constructor and delivers a player message.
                val message: u4.w0_2 = target as u4.w0_2
                try {
                    // Acquires and releases the message's monitor before delivery.
                    synchronized(message) {}
                    try {
                        message.a.b(message.d, message.e)
                    } finally {
                        // The message is marked with b(true) in finally, so it is marked even when
                        // delivery throws.
                        message.b(true)
                    }
                    return
                } catch (exception: u4.k_2) {
                    q4.a_2.n("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", exception)
                    throw RuntimeException(exception)
                }
            }
            24 -> {
                val renderer: w4.d0_2 = target as w4.d0_2
                // Kind 24 acts only once k0 has reached 300000. For example, 299999 does nothing,
                // while 300000 sets L1 on the sink and resets k0 to 0.
                if (renderer.k0 >= 300000L) {
                    val sink: w4.g0_2 = renderer.s.b_3 as w4.g0_2
                    sink.L1 = true
                    renderer.k0 = 0L
                }
                return
            }
            12 -> {
                // Kind 12 flushes pending key changes. It first clears c, then takes a snapshot
                // under the keysState lock.
                val keysState: a4_2 = target as a4_2
                @Suppress("UNCHECKED_CAST")
                (keysState.c as AtomicReference<Any?>).set(null)
                val data = synchronized(keysState) {
                    @Suppress("UNCHECKED_CAST")
                    val markedKeys = keysState.b as AtomicMarkableReference<ml.e_2>
                    // The mark records that entries changed since the last flush; if it is
                    // unmarked there is nothing to write.
                    if (markedKeys.isMarked) {
                        val entries: ml.e_2 = markedKeys.reference
                        // The copy is made while holding the entries' own lock and is wrapped as
                        // unmodifiable, so the map being written cannot change during the write.
                        val snapshot = synchronized(entries) {
                            Collections.unmodifiableMap(HashMap(entries.a))
                        }
                        // Clearing the mark after the snapshot means that a later change can mark
                        // it again and be flushed by another run.
                        markedKeys.set(markedKeys.reference, false)
                        snapshot
                    } else {
                        null
                    }
                }
                // The write through h happens after the keysState lock is released, and
                // keysState.a is passed along with the snapshot.
                if (data != null) {
                    val metadata: y3_2 = keysState.d as y3_2
                    (metadata.a as ml.h_2).h(metadata.c as String, data, keysState.a)
                }
                return
            }
            11 -> {
                val metadata: y3_2 = target as y3_2
                @Suppress("UNCHECKED_CAST")
                val pending = metadata.g as AtomicMarkableReference<String?>
                var data: String?
                var consent: Boolean
                synchronized(pending) {
                    if (pending.isMarked) {
                        // A mark is what triggers the write, so a null value is still written when
                        // marked.
                        consent = true
                        data = pending.reference
                        pending.set(data, false)
                    } else {
                        consent = false
                        data = null
                    }
                }
                if (consent) {
                    (metadata.a as ml.h_2).j(metadata.c as String, data)
                }
                return
            }
            19 -> {
                val receiver: ConnectivityBroadcastReceiver = target as ConnectivityBroadcastReceiver
                val events: EventChannel.EventSink = receiver.b
                val manager: ConnectivityManager = receiver.a.b_3 as ConnectivityManager
                // Kind 19 reads the capabilities of the active network; these are null when there
                // is no active network. The result of lk.a_2.m is then sent to the event sink.
                val capabilities: NetworkCapabilities? = manager.getNetworkCapabilities(manager.activeNetwork)
                events.success(lk.a_2.m(capabilities))
                return
            }
            6 -> {
                // Kind 6 tries to restore the replay from the previous run. Every exit reports to
                // h, with either "" or the persisted id.
                val replayIntegration: ReplayIntegration = target as ReplayIntegration
                val lastReplay = "replay.json"
                val options: f5_2 = replayIntegration.c
                val persistingScopeObserver: io.sentry.cache.f? = options.findPersistingScopeObserver()
                if (persistingScopeObserver == null) {
                    replayIntegration.h("")
                    return
                }
                // A replay.json value that is missing or not a String counts as no replay, and ""
                // is reported.
                val repState: String = persistingScopeObserver.b(options, lastReplay, String::class.java) as String? ?: run {
                    replayIntegration.h("")
                    return
                }
                val replayIdValue: String = repState
                val scanned: io.sentry.protocol.s_2 = io.sentry.protocol.s_2(replayIdValue)
                // An id equal to s_2.b is treated the same way as having no replay.
                if (scanned == io.sentry.protocol.s_2.b) {
                    replayIntegration.h("")
                    return
                }
                var replayDir: File?
                val cacheDirPath: String? = options.getCacheDirPath()
                if (cacheDirPath == null || cacheDirPath.length == 0) {
                    options.getLogger().j(p4_2.WARNING, "SentryOptions.cacheDirPath is not set, session replay is no-op")
                    replayDir = null
                } else {
                    replayDir = File(options.getCacheDirPath()!!, "replay_${scanned}")
                    replayDir!!.mkdirs()
                }
                // The .ongoing_segment file stores the segment settings as key=value lines.
                val ongoingSegment: File = File(replayDir, ".ongoing_segment")
                if (!ongoingSegment.exists()) {
                    options.getLogger().j(p4_2.DEBUG, "No ongoing segment found for replay: %s", scanned)
                    o9.a_2.u(replayDir)
                    replayIntegration.h("")
                    return
                }
                val meta: LinkedHashMap<String, String> = LinkedHashMap()
                val charset = Charsets.UTF_8
                ongoingSegment.inputStream().reader(charset).buffered().use { reader ->
                    val lines = reader.lineSequence()
                    for (line in lines) {
                        // The limit of 2 keeps any later '=' in the value; for example, "a=b=c"
                        // stores key "a" with value "b=c".
                        val parts: List<String> = line.split("=", limit = 2)
                        meta[parts[0]] = parts[1]
                    }
                }
                // Missing or non-numeric fields become null through toIntOrNull.
                val height: Int? = meta["config.height"]?.toIntOrNull()
                val width: Int? = meta["config.width"]?.toIntOrNull()
                val frameRate: Int? = meta["config.frame-rate"]?.toIntOrNull()
                val bitRate: Int? = meta["config.bit-rate"]?.toIntOrNull()
                val segmentId: Int? = meta["segment.id"]?.toIntOrNull()
                // A timestamp that is missing or cannot be parsed becomes null instead of
                // throwing.
                val segmentTimestamp: Date? = try {
                    cx.g_2.m(meta["segment.timestamp"].orEmpty())
                } catch (e: Throwable) {
                    null
                }
                // An unknown or empty replay type makes valueOf throw, and that case is mapped to
                // null.
                val replayType: g5_2? = try {
                    g5_2.valueOf(meta["replay.type"].orEmpty())
                } catch (e: Throwable) {
                    null
                }
                // If any value is missing, or the segment id is -1, the replay directory is
                // deleted and "" is reported.
                if (height == null || width == null || frameRate == null || bitRate == null || segmentId == null || segmentId == -1 || segmentTimestamp == null || replayType == null) {
                    options.getLogger().j(p4_2.DEBUG, "Incorrect segment values found for replay: %s, deleting the replay", scanned)
                    o9.a_2.u(replayDir)
                    replayIntegration.h("")
                    return
                }
                val config: io.sentry.android.replay.x_2 =
                    io.sentry.android.replay.x_2(
                        width,
                        height,
                        1f,
                        1f,
                        frameRate,
                        bitRate,
                    )
                val cache: io.sentry.android.replay.i_2 = io.sentry.android.replay.i_2(options, scanned)
                val frames: MutableList<io.sentry.android.replay.j_2> = cache.h
                // frames is cache.h, read after the cache directory has been listed with a filter
                // built from cache. An empty list means the replay is discarded.
                cache.b()?.listFiles(io.sentry.s_2(1, cache))
                if (frames.isEmpty()) {
                    options.getLogger().j(p4_2.DEBUG, "No frames found for replay: %s, deleting the replay", scanned)
                    o9.a_2.u(replayDir)
                    replayIntegration.h("")
                    return
                }
                // After sorting by b, the first and last frames are the earliest and the latest.
                frames.sortBy { it.b }
                // Only session replays keep the stored timestamp; others start at the first frame.
                val segmentStart: Date =
                    if (replayType == g5_2.SESSION) {
                        segmentTimestamp
                    } else {
                        cx.g_2.l(frames.first().b)
                    }
                val replayedCacheKey = "replay.recording"
                val stream = meta[replayedCacheKey]
                // The recording stored under replay.recording is deserialized. A missing recording
                // or a null list becomes an empty event list.
                val events =
                    if (stream != null) {
                        val reader = StringReader(stream)
                        val replayRecording: g3? = options.getSerializer()
                            .d(reader, g3::class.java)
                        (if (replayRecording?.b != null) LinkedList(replayRecording.b!!) else null) ?: emptyList()
                    } else {
                        emptyList()
                    }
                val recordedEventsList = events.sortedBy { it.timestamp }
                val segment: io.sentry.android.replay.e_2 =
                    io.sentry.android.replay.e_2(
                        config,
                        cache,
                        segmentStart,
                        if (replayType == g5_2.SESSION) {
                            // Only session replays continue the stored segment id; any other type
                            // restarts at 0.
                            segmentId
                        } else {
                            0
                        },
                        frames.last().b - segmentStart.time + (1_000 / frameRate),
                        replayType,
                        meta["replay.screen-at-start"],
                        recordedEventsList,
                    )

                // The capture is built from the segment fields together with the breadcrumbs
                // persisted in breadcrumbs.json.
                @Suppress("UNCHECKED_CAST")
                val renderer: io.sentry.android.replay.capture.l_2 =
                    io.sentry.android.replay.capture.i_2.a(
                        replayIntegration.d,
                        options,
                        segment.e,
                        segment.c,
                        scanned,
                        segment.d,
                        segment.a.b,
                        segment.a.a,
                        segment.f,
                        segment.b,
                        segment.a.e,
                        segment.a.f,
                        segment.g,
                        persistingScopeObserver.b(options, "breadcrumbs.json", List::class.java) as? List<Nothing>,
                        LinkedList(segment.h),
                    )
                // Only a j_2 result is sent on. Its b goes into the hint's g, and its a is passed
                // to scope.o, but only when replayIntegration.d is non-null.
                if (renderer is io.sentry.android.replay.capture.j_2) {
                    val hint: io.sentry.f0_2 = ot.f.l(io.sentry.android.replay.l_2())
                    val lastSegment: io.sentry.android.replay.capture.j_2 = renderer
                    replayIntegration.d?.let { scope ->
                        hint.g = lastSegment.b
                        scope.o(lastSegment.a, hint)
                    }
                }
                // On success, the original persisted id string is reported.
                replayIntegration.h(repState)
                return
            }
            17 -> {
                val counter: r5.e_2 = target as r5.e_2
                // Kind 17 decrements k, and the new value stays stored even when the branch
                // throws.
                val remaining: Int = --counter.k
                if (remaining <= 0) {
                    // For example, k = 1 becomes 0 and calls c.a(), while k = 0 becomes -1 and
                    // throws with the message "-1".
                    if (remaining < 0) {
                        throw IllegalStateException(counter.k.toString())
                    }
                    counter.c.a()
                }
                return
            }
            26 -> {
                val callback: n9.a_2 = target as n9.a_2
                LogUtils.file("RealSudGamePackageManager", "onDownloadStart")
                SudLogger.d(wv.d_2.d, "onDownloadStart")
                callback.e()
                return
            }
            25 -> {
                val task: wd.d_2 = target as wd.d_2
                task.a()
                return
            }
            7 -> {
                // Kind 7 replaces a stored list field with swap.invoke of its current value, using
                // the object and field held by a0_2's lazy values.
                val recorder: io.sentry.android.replay.s_2 = target as io.sentry.android.replay.s_2
                try {
                    // The branch does nothing when a is already set.
                    if (recorder.a.get()) return
                    val swap = androidx.fragment.app.n(5, recorder)
                    // If either lazy value is null, the branch returns without changing anything.
                    val global: Any = (io.sentry.android.replay.a0_2.b as Lazy<*>).value ?: return
                    val viewsField: Field = (io.sentry.android.replay.a0_2.c as Lazy<*>).value as Field? ?: return
                    @Suppress("UNCHECKED_CAST")
                    val originalArray = viewsField.get(global) as java.util.ArrayList<View>
                    viewsField.set(global, swap.invoke(originalArray))
                } catch (t: Throwable) {
                    // Any failure during the reflective swap is only logged as a warning.
                    Log.w("WindowManagerSpy", t)
                }
                return
            }
            27 -> {
                val task: xc.b = target as xc.b
                // Kind 27 completes the task through f with the error that xc.b.e builds from the
                // timeout message.
                task.f(xc.b.e("APM upload timed out"))
                return
            }
            23 -> {
                val collector: v4.d_2 = target as v4.d_2
                // Kind 23 passes collector.b(), 1028 and a new c_2(12) to k, and only then calls
                // f.d().
                collector.k(collector.b(), 1028, v4.c_2(12))
                collector.f.d()
                return
            }
            10 -> {
                val source: j5.d_2 = target as j5.d_2
                source.w()
                return
            }
            28 -> {
                val reason: xd.n = target as xd.n
                // Kind 28 uses the same guard as kind 13: it returns when ue.a_2.b reports xd.h_2,
                // and it passes any throwable from d to ue.a_2.a.
                if (ue.a_2.b(xd.h_2::class.java)) {
                    return
                }
                try {
                    xd.h_2.d(reason)
                } catch (throwable: Throwable) {
                    ue.a_2.a(throwable, xd.h_2::class.java)
                }
                return
            }
            14 -> {
                pe.r_2.g(target as pe.r_2)
                return
            }
            20 -> {
                val otherPeek: gj.b = target as gj.b
                // Kind 20 clears b first. It then calls c again when the drag helper exists and
                // its f() returns true, and otherwise calls behavior.s with c only when behavior.h
                // is 2.
                otherPeek.b = false
                val behavior: SideSheetBehavior<*> = otherPeek.e as SideSheetBehavior<*>
                val dragHelper: s3.g_2? = behavior.i
                if (dragHelper != null && dragHelper.f()) {
                    otherPeek.c(otherPeek.c)
                } else if (behavior.h == 2) {
                    behavior.s(otherPeek.c)
                }
                return
            }
            else -> {
                // This branch handles every kind outside 0 to 28: it logs onDownloadStart to file
                // and to SudLogger, then calls e on the manager.
                val manager: h0.a_2 = target as h0.a_2
                LogUtils.file("RealSudGameCoreManager", "onDownloadStart")
                SudLogger.d(z0.b.e, "onDownloadStart")
                manager.e()
                return
            }
        }
    }
}
