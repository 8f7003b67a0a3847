/*
 * Implements many callback interfaces in one class, choosing the behaviour of each callback by the
 * integer kind and casting target to the type that kind expects. One path loads a model file into
 * named float tensors, renames them through registry aliases, builds a ModelRegistry and then
 * fetches or reads a rule file for each spec. Other paths run event-database maintenance inside
 * SQLite transactions, react to completed tasks (Firebase, native Google sign-in, location
 * settings), encode caption cues, and serve Sentry scope, replay and cache hooks. The only state
 * is the kind and target pair, so each instance must be built with a target that matches the kind
 * its callbacks will switch on.
 */
package app.handler2

import app.tracking.SimListenerAdapter

import android.content.Intent
import android.util.Log

import app.googlelogin.GoogleSignInHelper

import barriers.SwitchBarrier

import calls.TaskSupplier

import callbacks.LocationRequestCallback

import captions.EncodedSample
import captions.ServiceConfig
import captions.TimedCues

import channel.ChannelHandler

import codec.CueEncoder

import collect.FrozenArrayList
import collect.FrozenList
import collect.FrozenListBuilder

import com.google.android.gms.internal.measurement.l5_2
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.w_2

import app.bridge.ResultDispatcher
import app.bridge.SwitchFunction

import download.FileCallback
import download.FileDownloadTask

import events.EventAction
import events.LiveEventHandler

import functional.ItemConsumer

import guard.GuardedBlock

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.android.replay.capture.p_2
import io.sentry.e1_2
import io.sentry.h3_2
import io.sentry.m3_2
import io.sentry.n5_2
import io.sentry.p4_2
import io.sentry.q5_2
import io.sentry.s5_2
import io.sentry.t0_2

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean


import listeners.DialogListener

import location.ResponseHolder

import com.dalvenix.core.log.L as Logger2

import media.TrackGroupData

import metrics.ClientMetricsSnapshot
import metrics.DropReason

import model.FloatTensor
import model.IsEnabledMessage
import model.ModelRegistry
import model.ModelSpec

import org.json.JSONObject

import registry.ListenerRemover
import registry.RegistryEntry

import rows.RowVisitor

import schedule.MetricsUploadTask

import crash.shield.CrashShield as CrashGuard

import signing.SigningInfoCompat

import storage.EventDatabase

import strings.BuilderUtils

import tasks.TaskContinuation

import tracks.CandidateFactory
import tracks.TrackCandidate
import tracks.TrackRules

import uploader.UploadWorker

import util.HashUtil

import work.UploadBatch

/**
 * In every method that switches on kind, the else branch catches every kind not listed, so an
 * unexpected kind reaches the fallback cast and fails there with a ClassCastException instead of
 * being ignored.
 */
class ActionHandler(val kind: Int, val target: Any?) :
    LiveEventHandler, GuardedBlock, OnCompleteListener<Any?>, s5_2, m3_2, io.sentry.util.c_2,
    h3_2, FileCallback, EventAction, MethodChannel.MethodCallHandler, TaskContinuation, CandidateFactory,
    ItemConsumer {

    /**
     * The integration argument is not stored. The scope becomes target with kind 8, which the l
     * callback handles by wrapping the holder in a SimListenerAdapter.
     */
    constructor(integration: ActivityLifecycleIntegration, scope: e1_2) : this(8, scope)

    /**
     * Runs in three stages, each producing null on failure: parse the file into tensors, rename
     * them through the aliases, and build a registry. Rule files are handled for each spec in
     * target only when all three stages succeed.
     */
    override fun onFileReady(file: File) {
        @Suppress("UNCHECKED_CAST")
        val slaves = target as ArrayList<ModelSpec>
        // Model file layout: 4-byte little-endian header length, a JSON header of
        // tensor shapes, then the float32 weights in sorted key order.
        val tensors: HashMap<String, FloatTensor>? = run parse@{
            // When CrashGuard reports IsEnabledMessage as crashing, parsing is skipped entirely
            // and the result falls through to null.
            if (!CrashGuard.isCrashing(IsEnabledMessage::class.java)) {
                try {
                    try {
                        val stream: InputStream = FileInputStream(file)
                        // available() is used as the full file length. The buffer is sized to it
                        // and readFully fills exactly that many bytes.
                        val available = stream.available()
                        val dataStream = DataInputStream(stream)
                        val bytes = ByteArray(available)
                        dataStream.readFully(bytes)
                        dataStream.close()
                        // Worked example: a 48-byte file whose first four bytes hold 20 has its
                        // JSON in bytes 4 to 23, and tensor data starts at offset 24.
                        if (available >= 4) {
                            val header = ByteBuffer.wrap(bytes, 0, 4)
                            header.order(ByteOrder.LITTLE_ENDIAN)
                            val jsonLength = header.getInt()
                            var offset = jsonLength + 4
                            if (available >= offset) {
                                val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                                val names = json.names()
                                val count = names.length()
                                val keys = arrayOfNulls<String>(count)
                                for (index in 0 until count) {
                                    keys[index] = names.getString(index)
                                }
                                // Sorting makes the weights read in ascending key order, which is
                                // the order the layout stores them in. The order of names() is not
                                // relied on.
                                if (count > 1) {
                                    Arrays.sort(keys)
                                }
                                val result = HashMap<String, FloatTensor>()
                                for (key in keys) {
                                    if (key != null) {
                                        val dims = json.getJSONArray(key)
                                        val rank = dims.length()
                                        val shape = IntArray(rank)
                                        var size = 1
                                        // The element count is the product of the dimensions.
                                        // Shape [2, 3] gives size 6, so 24 bytes are read from the
                                        // current offset.
                                        for (dim in 0 until rank) {
                                            shape[dim] = dims.getInt(dim)
                                            size *= shape[dim]
                                        }
                                        val byteCount = size * 4
                                        val end = offset + byteCount
                                        // A tensor that runs past the end of the file discards the
                                        // whole parse, so no partial map is returned.
                                        if (end > available) {
                                            return@parse null
                                        }
                                        val body = ByteBuffer.wrap(bytes, offset, byteCount)
                                        body.order(ByteOrder.LITTLE_ENDIAN)
                                        val tensor = FloatTensor(shape)
                                        // Copies exactly size floats, decoded little-endian, into
                                        // the tensor's backing array.
                                        body.asFloatBuffer().get(tensor.data, 0, size)
                                        result[key] = tensor
                                        // The next tensor starts where this one ended. In the
                                        // example above, offset moves from 24 to 48.
                                        offset = end
                                    }
                                }
                                return@parse result
                            }
                        }
                    } catch (e: Exception) {
                        // an unreadable model file yields no tensors
                    }
                } catch (t: Throwable) {
                    // Exceptions are swallowed by the inner catch. Only other Throwables reach
                    // here and are reported to CrashGuard, after which the result is null.
                    CrashGuard.handle(t, IsEnabledMessage::class.java)
                }
            }
            // Reached when the guard is active, the file is shorter than 4 bytes, the declared
            // JSON length exceeds the file, or any exception occurred.
            null
        }
        // Names found in the alias map take their mapped key, and all other names are kept as they
        // are. A name whose alias maps to null discards the entire renamed map.
        val renamed: HashMap<String, FloatTensor>? = run rename@{
            if (tensors == null) {
                return@rename null
            }
            val result = HashMap<String, FloatTensor>()
            val aliases = if (!CrashGuard.isCrashing(ModelRegistry::class.java)) {
                try {
                    ModelRegistry.keyAliases
                } catch (t: Throwable) {
                    CrashGuard.handle(t, ModelRegistry::class.java)
                    null
                }
            } else {
                null
            }
            for ((name, tensor) in tensors) {
                var key = name
                if (aliases!!.containsKey(name)) {
                    key = aliases[name] ?: return@rename null
                }
                result[key] = tensor
            }
            result
        }
        // A ModelRegistry constructor that throws is treated the same as missing tensors, so no
        // spec is processed.
        val registry: ModelRegistry? = if (renamed != null) {
            try {
                ModelRegistry(renamed)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (registry != null) {
            for (spec in slaves) {
                // The rule file name starts with useCase and an underscore.
                // BuilderUtils.appendAndBuild combines that builder with versionId and "_rule".
                val builder = StringBuilder().append(spec.useCase).append('_')
                val ruleName = BuilderUtils.appendAndBuild(spec.versionId, "_rule", builder)
                val assetUri = spec.assetUri
                val callback = SimListenerAdapter(spec, 28, registry)
                val ruleFile = File(IsEnabledMessage.rulesDir(), ruleName)
                // A download starts only when an asset URI exists and the rule file is not already
                // on disk, and the adapter receives the file once the download is done. Otherwise
                // the adapter is called at once with the local path, even if that file is absent.
                if (assetUri != null && !ruleFile.exists()) {
                    FileDownloadTask(assetUri, ruleFile, callback).execute()
                    continue
                }
                callback.onFileReady(ruleFile)
            }
        }
    }

    /**
     * Kind 0 forwards the value to a ResultDispatcher, and any other kind forwards it to a
     * SwitchFunction.
     */
    override fun onSuccess(p0: Any?) {
        when (kind) {
            0 -> (target as ResultDispatcher).invoke(p0)
            else -> (target as SwitchFunction).invoke(p0)
        }
    }

    /**
     * Kind 27 encodes a timed cue segment and stores it. Any other kind only appends the segment
     * to a FrozenListBuilder.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            27 -> {
                val holder = target as ServiceConfig
                val segment = p0 as TimedCues
                val pInfo = EncodedSample(
                    segment.startUs,
                    CueEncoder.encode(segment.durationUs, segment.cues)
                )
                // Every encoded sample is kept in samples, whether or not it is also output now.
                holder.samples.add(pInfo)
                val windowStart = holder.outputStartUs
                // With outputStartUs at 1000000, a segment starting at 500000 is stored but not
                // output, while one starting at 1000000 is output. Any segment is output when
                // outputStartUs equals the constant checked here.
                if (windowStart == -9223372036854775807L || segment.startUs >= windowStart) {
                    holder.output(pInfo)
                }
            }
            else -> {
                val handler = target as FrozenListBuilder
                handler.add(p0 as TimedCues)
            }
        }
    }

    /**
     * The cast of target only checks its type. p0 is returned unchanged as a RegistryEntry, so a
     * non-null value of another type throws.
     */
    override fun apply(p0: Any?): Any? {
        target as ListenerRemover
        return p0 as RegistryEntry?
    }

    /**
     * Kind 18 counts the latch down and ignores the task. Kind 20 returns the task produced by the
     * supplier. Any other kind runs the runnable and returns l5_2.n(null).
     */
    override fun continueWith(p0: Task<*>): Any? {
        when (kind) {
            18 -> {
                val latch = target as CountDownLatch
                latch.countDown()
                return null
            }
            20 -> {
                return (target as TaskSupplier).call() as Task<*>?
            }
            else -> {
                val runnable = target as Runnable
                runnable.run()
                return l5_2.n(null)
            }
        }
    }

    /**
     * p0 is first handed to agg when agg is present. When options.g is set and options.f is true,
     * the method returns early if any element of holder.c has f false and b null, and otherwise
     * calls holder.m. Without options.g, holder.q runs only when listener.a is true.
     */
    override fun b(p0: q5_2) {
        val holder = target as n5_2
        val agg = holder.q
        agg?.a(p0)
        val listener = holder.f
        val options = holder.r
        if (options.g != null) {
            if (options.f) {
                for (s in holder.c) {
                    if (!s.f && s.b == null) return
                }
            }
            holder.m()
            return
        }
        if (listener.a) {
            holder.q(listener.b, null)
        }
    }

    override fun onComplete(p0: Task<Any?>) {
        when (kind) {
            5 -> {
                // Kinds 5 and 6 hand the completed task and the Flutter result object to static
                // helpers on the plugin.
                FlutterFirebaseCorePlugin.h(target as GeneratedAndroidFirebaseCore.VoidResult, p0)
                return
            }
            6 -> {
                FlutterFirebaseCorePlugin.o(target as GeneratedAndroidFirebaseCore.Result, p0)
                return
            }
            26 -> {
                // The sign-in intent is started after the preceding sign-out task finishes,
                // whether that task succeeded or was canceled. Both outcomes are only logged.
                val helper = target as GoogleSignInHelper
                try {
                    Logger2.debug(
                        "NativeGoogleLogin",
                        "signOut before native signIn completed success=${p0.isSuccessful} canceled=${p0.i()}"
                    )
                    val intent: Intent? = helper.signInClient?.signInIntent()
                    // A missing client or a null intent is reported back as an error map, and no
                    // activity is started.
                    if (intent == null) {
                        helper.sendResult(
                            GoogleSignInHelper.buildResultMap(
                                "google_native_empty_intent",
                                "signInIntent is null"
                            )
                        )
                    } else {
                        Logger2.debug(
                            "NativeGoogleLogin",
                            "startActivityForResult requestCode=47021"
                        )
                        // The sign-in result returns to the activity with request code 47021.
                        helper.activity.startActivityForResult(intent, 47021)
                    }
                } catch (t: Throwable) {
                    // Any failure while obtaining or starting the intent is reported through
                    // sendResult, using the message or, when the message is null, toString.
                    Log.e("NativeGoogleLogin", "start signInIntent error", t)
                    helper.sendResult(
                        GoogleSignInHelper.buildResultMap(
                            "google_native_start_error",
                            t.message ?: t.toString()
                        )
                    )
                }
                return
            }
            else -> {
                val result = (target as LocationRequestCallback).result
                // A failed task and a null response both report the error code and message that
                // HashUtil derives from 3.
                if (!p0.isSuccessful) {
                    result.error(HashUtil.errorCode(3), HashUtil.errorMessage(3), null)
                    return
                }
                val response = p0.result as ResponseHolder?
                if (response != null) {
                    val states = (response.response as LocationSettingsResult).b
                    // The reply is true when either flag is set. Null states count as both false.
                    val gpsEnabled = states != null && states.a
                    val networkEnabled = states != null && states.b
                    result.success(gpsEnabled || networkEnabled)
                } else {
                    result.error(HashUtil.errorCode(3), HashUtil.errorMessage(3), null)
                }
                return
            }
        }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Every method call is passed through unchanged to ChannelHandler.dispatch, with target as
        // the handler.
        ChannelHandler.dispatch(target as ChannelHandler, call, result)
    }

    override fun g(p0: UploadWorker) {
        (target as t0_2).L(UploadWorker())
    }

    override fun createBatch(p0: Int, p1: TrackGroupData, p2: IntArray): FrozenArrayList {
        val rules = target as TrackRules
        val chunkBuilder = FrozenList.builder()
        // Creates one candidate per track index i, each paired with p2[i], so p2 must have at
        // least p1.length entries.
        for (i in 0 until p1.length) {
            chunkBuilder.add(TrackCandidate(p0, p1, i, rules, p2[i]))
        }
        return chunkBuilder.build()
    }

    override fun execute(): Any? {
        when (kind) {
            1 -> {
                // Reads every log_event_dropped row through RowVisitor, which receives hashMap and
                // metricsBuilder, and returns the visitor's snapshot.
                val store = target as EventDatabase
                val metricsBuilder = w_2(4).apply {
                    this.c = null
                    this.d = ArrayList()
                    this.e = null
                    this.b_3 = ""
                }
                val hashMap = HashMap<Any?, Any?>()
                val sQLiteDatabase = store.openDatabase()
                sQLiteDatabase.beginTransaction()
                // Because endTransaction sits in finally, an exception skips
                // setTransactionSuccessful and SQLite rolls the transaction back.
                return try {
                    val cursor = sQLiteDatabase.rawQuery(
                        "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                        arrayOf<String>()
                    )
                    val snapshot = EventDatabase.readCursor(
                        cursor,
                        RowVisitor(store, hashMap, metricsBuilder, 9)
                    ) as ClientMetricsSnapshot?
                    sQLiteDatabase.setTransactionSuccessful()
                    snapshot
                } finally {
                    sQLiteDatabase.endTransaction()
                }
            }
            2 -> {
                val store = target as EventDatabase
                // The cutoff is the current time minus maxAgeMs. With now at 10000000 and maxAgeMs
                // at 3600000, events stamped before 6400000 are counted and then deleted.
                val timeWindowMs = store.clock.now() - store.config.maxAgeMs
                val sQLiteDatabase = store.openDatabase()
                sQLiteDatabase.beginTransaction()
                return try {
                    val array = arrayOf<String>(java.lang.Long.toString(timeWindowMs))
                    sQLiteDatabase.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        array
                    ).use { cursor ->
                        while (cursor.moveToNext()) {
                            val eventCount = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordDropped(eventCount, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    }
                    val deleted = sQLiteDatabase.delete("events", "timestamp_ms < ?", array)
                    sQLiteDatabase.setTransactionSuccessful()
                    // Returns the number of rows delete removed.
                    deleted
                } finally {
                    sQLiteDatabase.endTransaction()
                }
            }
            3 -> {
                val store = (target as MetricsUploadTask).store as EventDatabase
                val sQLiteDatabase = store.openDatabase()
                sQLiteDatabase.beginTransaction()
                try {
                    // Clears the dropped-event counters and stamps the upload time in one
                    // transaction, so one never commits without the other.
                    sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute()
                    sQLiteDatabase.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=${store.clock.now()}"
                    ).execute()
                    sQLiteDatabase.setTransactionSuccessful()
                } finally {
                    sQLiteDatabase.endTransaction()
                }
                return null
            }
            else -> {
                // Any other kind loads events from the batch's store and logs one attempt per
                // event, with 1 and false, on the batch's uploader.
                val batch = target as UploadBatch
                @Suppress("UNCHECKED_CAST")
                val pending = (batch.eventStore as EventDatabase)
                    .loadAll(io.flutter.plugins.googlesignin.b(21)) as Iterable<SigningInfoCompat>
                for (event in pending) {
                    (batch.uploader as UploadWorker).logAttempt(event, 1, false)
                }
                return null
            }
        }
    }

    override fun l(p0: t0_2) {
        when (kind) {
            8 -> {
                val holder = target as e1_2
                // Kinds 8 and 11 pass p0 to app.flags2.J inside a SimListenerAdapter that also
                // carries the holder or processor.
                app.flags2.J(SimListenerAdapter(holder, 19, p0))
            }
            9 -> {
                val lastStart = (target as io.sentry.android.core.m0_2).a
                // The start time is recorded only while the value is still 0, so later calls never
                // overwrite it. The session date is cloned before its milliseconds are read.
                if (lastStart.get() == 0L) {
                    val session = app.flags2.A()
                    if (session != null) {
                        val start = session.a
                        if (start?.clone() as Date? != null) {
                            lastStart.set((start?.clone() as Date?)!!.time)
                        }
                    }
                }
            }
            10 -> {
                // The flag becomes true only when app.flags2.A returns a session whose date is
                // present. Otherwise it is left unchanged.
                val seen = target as AtomicBoolean
                val session = app.flags2.A()
                if (session != null) {
                    if (session.a?.clone() as Date? != null) {
                        seen.set(true)
                    }
                }
            }
            11 -> {
                val processor = target as io.sentry.android.core.internal.gestures.f
                app.flags2.J(SimListenerAdapter(processor, 24, p0))
            }
            12 -> {
                val capture = target as io.sentry.android.replay.capture.g_2
                // Kind 12 only passes capture.i() to p0.m.
                p0.m(capture.i())
            }
            else -> {
                val capture = target as p_2
                p0.m(capture.i())
                val screen = p0.u()
                val screenName = if (screen != null) {
                    // Keeps the text after the last dot, so "a.b.MainActivity" becomes
                    // "MainActivity". A name without a dot is kept whole.
                    screen.substringAfterLast('.', screen)
                } else {
                    null
                }
                val provider = capture.l
                // The atomic swap returns the previous name, and the callback is built only when
                // the name actually changed, null included.
                val prev = provider.b.getAndSet(screenName)
                if (prev != screenName) {
                    val cb = io.sentry.android.replay.capture.b(prev, screenName, provider.d, 4)
                    val strategyRef = provider.c
                    val options = strategyRef.a
                    // When the thread check passes, the callback is handed to
                    // io.sentry.config.a_2.q wrapped in SwitchBarrier(6, cb). Otherwise it runs
                    // inline, and any failure is logged at ERROR instead of propagating.
                    if (options.getThreadChecker().a()) {
                        io.sentry.config.a_2.q(
                            io.sentry.android.replay.capture.d_2.g(strategyRef),
                            options,
                            "CaptureStrategy.runInBackground",
                            SwitchBarrier(6, cb)
                        )
                    } else {
                        try {
                            cb.invoke()
                        } catch (t: Throwable) {
                            options.getLogger().d(
                                p4_2.ERROR,
                                "Failed to execute task CaptureStrategy.runInBackground",
                                t
                            )
                        }
                    }
                }
            }
        }
    }

    override fun i(): Any? {
        // Kind 14 returns the serializer from capture's options. Any other kind builds the
        // breadcrumb queue for the scope cache.
        when (kind) {
            14 -> {
                val capture = target as io.sentry.cache.c_2
                return capture.a.getSerializer()
            }
            else -> {
                val holder = target as io.sentry.cache.f
                val options = holder.a
                val cacheDir = io.sentry.cache.a_2.b(options, ".scope-cache")
                val queue: io.sentry.cache.tape.f<*>
                // Without a cache directory, an INFO line is logged and io.sentry.cache.tape.b()
                // is returned in place of a file-backed queue.
                if (cacheDir == null) {
                    options.getLogger().j(
                        p4_2.INFO,
                        "Cache dir is not set, cannot store in scope cache"
                    )
                    queue = io.sentry.cache.tape.b()
                } else {
                    // The queue file is breadcrumbs.json inside the scope cache directory, with
                    // its capacity taken from getMaxBreadcrumbs.
                    val tapeFile = File(cacheDir, "breadcrumbs.json")
                    val cacheFile = try {
                        val maxBreadcrumbs = options.getMaxBreadcrumbs()
                        val raf = io.sentry.cache.tape.i_2.d(tapeFile)
                        try {
                            io.sentry.cache.tape.i_2(tapeFile, raf, maxBreadcrumbs)
                        } catch (t: Throwable) {
                            // The random-access file is closed when the queue constructor throws,
                            // so its handle is not left open, and the error is then rethrown.
                            raf.close()
                            throw t
                        }
                    } catch (e: IOException) {
                        // a corrupt queue file is deleted and recreated once
                        try {
                            tapeFile.delete()
                            val maxBreadcrumbs = options.getMaxBreadcrumbs()
                            val raf = io.sentry.cache.tape.i_2.d(tapeFile)
                            try {
                                io.sentry.cache.tape.i_2(tapeFile, raf, maxBreadcrumbs)
                            } catch (t: Throwable) {
                                raf.close()
                                throw t
                            }
                        } catch (inner: IOException) {
                            options.getLogger().d(
                                p4_2.ERROR,
                                "Failed to create breadcrumbs queue",
                                inner
                            )
                            // If the retry also fails, the error is logged and the converter-free
                            // io.sentry.cache.tape.b() is returned at once.
                            return io.sentry.cache.tape.b()
                        }
                    }

                    // Wraps the file queue with a DialogListener converter built with kind 22 and
                    // the holder.
                    val converter = DialogListener(22, holder)
                    queue = io.sentry.cache.tape.e_2(cacheFile, converter)
                }
                return queue
            }
        }
    }
}
