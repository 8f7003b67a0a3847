/*
 * Gathers many unrelated callbacks, factories and helpers behind one class whose behaviour depends
 * on which constructor built it: each constructor sets kind and fills the two untyped slots,
 * primary and secondary. Each instance method casts those slots to the types it needs, so a method
 * must be called on an instance built for that role, or the casts throw ClassCastException.
 * Download callbacks update a LiveEventHandler and post a ReportInfo report. Other roles include
 * scanning a program stream for a target timestamp, reading debug properties, building AES
 * parameters, and configuring RTSP tracks and playback. The companion object builds dimension
 * sets, hands out per-metric transaction ids and lazily creates a shared instance whose two slots
 * are concurrent maps.
 */
package app.core4

import android.content.Context
import android.content.res.AssetManager
import android.os.Handler
import androidx.work.impl.WorkDatabase_Impl
import app.bridge.Dispatcher
import app.measurement.task.LiveEventHandler
import app.measurement.task.PreloadRegistry
import app.remoteconfig.SettingsSerializer
import cache.SettingsCache
import collect.CollectionBuilder
import collect.ImmutableLists
import collect.Preconditions
import com.alibaba.mtl.appmonitor.model.Dimension
import com.alibaba.mtl.appmonitor.model.DimensionValueSet
import com.alibaba.mtl.appmonitor.model.Measure
import com.alibaba.mtl.appmonitor.model.MeasureValue
import com.alibaba.mtl.appmonitor.model.MeasureValueSet
import com.alibaba.mtl.appmonitor.model.UTDimensionValueSet
import com.qualara.lib.liveimpl.LiveSvrAccompanyReportTask
import com.google.crypto.tink.internal.b0_2
import com.google.crypto.tink.internal.d0_2
import com.google.crypto.tink.internal.e0_2
import com.google.crypto.tink.internal.h0_2
import com.alrodor.identity.platform.log.RecordLevel
import com.alrodor.identity.platform.log.RecordService
import com.alrodor.identity.platform.model.IdentityOcrVerifyContent
import com.alrodor.identity.platform.model.ZimResBase
import com.alrodor.identity.util.IdentityUtils
import common.Logger
import common.NetworkInfo
import common.TaskExecutor
import component.Component
import datastore.DataStoreFactory
import datastore.FileProducer
import decoder.DecoderCounters
import di.Provider
import download.PkgDownloadListener
import events.EventRunnable
import filter.FilteringParser
import handler.CorruptionCallback
import hls.MediaPlaylist
import hls.MultivariantPlaylist
import hls.PlaylistParserFactory
import inject.Factory
import inject.InstanceHolder
import io.sentry.ILogger
import io.sentry.p4_2 as SentryLevel
import io.sentry.internal.debugmeta.IDebugMetaLoader
import java.io.BufferedInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.Arrays
import java.util.Collections
import java.util.Properties
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import json.JsonUtils
import keys.AesParameters
import keys.AesVariant
import kotlin.coroutines.CoroutineContext
import loadable.LoadableParser
import loader.SettingsLoader
import metric.MetricEvent
import metric.MetricRepo
import ops.MapTask
import options.RequestOptions
import parser.ParserException
import pool.InstanceFactory
import ps.PsBytes
import report.ReportInfo
import request.RequestCallback
import room.EntityAdapter
import rtsp.LoaderWrapper
import rtsp.MediaDescription
import rtsp.RtspClient
import rtsp.RtspHeaders
import rtsp.RtspMediaPeriod
import rtsp.RtspMediaSource
import rtsp.RtspMediaTrack
import rtsp.SessionDescription
import rtsp.SessionTiming
import scope.Scopes
import seek.ExtractorInput
import seek.TimestampSearchResult
import seek.TimestampSeeker
import server.ServerConfig
import settings.SdkSettings
import stats.DownloadStats
import store.CorruptionHandler
import store.SessionRepository
import store.SessionStore
import store.TimeSource
import tech.sud.gip.base.ThreadUtils
import tech.sud.gip.core.ISudListenerPreloadMGPkg
import tech.sud.gip.core.PkgDownloadStatus
import text.StringUtils
import timing.ScrReader
import util.Assertions
import util.ParsableByteArray
import util.TimestampAdjuster
import util.Util
import verify.ValidationCallback
import verify.VerifyConfig
import verify.VerifyListener

/**
 * Roles by constructor: kind 13 holds a cache and a loader, 6 a string plus a callback, 15 an
 * event handler plus a report, 14 a database plus an adapter, 9 a context plus a logger, 3 two
 * copied maps, 19 an adjuster plus a byte buffer, 5 a handler plus an RTSP client, 11 two
 * counters. Any other single-int kind gets two HashMaps.
 */
class DispatchHolder : TimestampSeeker, Component, IDebugMetaLoader, Factory, PkgDownloadListener, ValidationCallback, PlaylistParserFactory {
    /**
     * Among the methods, only get() reads kind: value 4 builds a DataStore and every other value
     * builds a SessionRepository.
     */
    @JvmField
    val kind: Int
    /**
     * Untyped first slot; its type is fixed by the constructor, and methods cast it without
     * checking.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Untyped second slot, cast by each method to the type that method's role expects.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Leaves both slots null. getInstance fills them afterwards. buildKey needs primary set
     * through setKeySize and secondary set to an AesVariant before it is called.
     */
    constructor(kind: Int, setKeySize: Boolean) {
        this.kind = kind
    }

    /**
     * General form used when the caller supplies both slots, such as the InstanceHolder and
     * Provider pair that get() reads for kind 4.
     */
    constructor(primary: Any?, kind: Int, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(context: Context?, settings: SdkSettings?) {
        kind = 13
        primary = SettingsCache(context, settings)
        secondary = SettingsLoader(context, settings)
    }

    /**
     * onSuccess passes the string kept in secondary to IdentityUtils.sd together with the
     * response's result bytes.
     */
    constructor(secondary: String?, primary: RequestCallback?, options: RequestOptions?) {
        kind = 6
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * The download callbacks onDownloadProgress, onFailure and onCompleteSuccess read the handler
     * from secondary and the report from primary.
     */
    constructor(task: LiveEventHandler?, report: ReportInfo?) {
        kind = 15
        secondary = task
        primary = report
    }

    constructor(database: WorkDatabase_Impl?) {
        kind = 14
        primary = database
        secondary = EntityAdapter(database, 3)
    }

    /**
     * Prefers the application context and falls back to the given context when applicationContext
     * is null. loadDebugMeta later reads assets from it and logs through secondary.
     */
    constructor(context: Context, logger: ILogger?) {
        kind = 9
        val applicationContext = context.applicationContext
        primary = applicationContext ?: context
        secondary = logger
    }

    /**
     * Kind 11 gets two AtomicIntegers. Every other kind gets two HashMaps, which is the form
     * registerConstructor expects in primary.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }
            else -> {
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Copies both registry maps into new HashMaps, so later registerConstructor calls on this
     * holder leave the registry's own maps unchanged.
     */
    constructor(registry: e0_2) {
        kind = 3
        primary = HashMap(registry.a)
        secondary = HashMap(registry.b)
    }

    /**
     * findTimestampPosition reuses the ParsableByteArray in secondary as its scan window on every
     * call, and flushBuffer empties it.
     */
    constructor(adjuster: TimestampAdjuster?) {
        kind = 19
        primary = adjuster
        secondary = ParsableByteArray()
    }

    /**
     * The handler is created for the looper of the calling thread. configureTracks and
     * resumePlayback work on the client in secondary.
     */
    constructor(client: RtspClient?) {
        kind = 5
        secondary = client
        primary = Util.createHandlerForCurrentLooper(null)
    }

    companion object {
        @JvmField
        var instance: DispatchHolder? = null

        /**
         * 通过[InstanceFactory]构造UTDimensionValueSet对象
         * @param eventId event id
         * @param map extra dimension values
         */
        @JvmStatic
        fun createDimensionSet(eventId: Int, map: Map<*, *>?): UTDimensionValueSet {
            // The set comes from the shared creator rather than a constructor. Callers such as
            // recordMetric then pass it on to commitMetric.
            val result = InstanceFactory.creator.create(UTDimensionValueSet::class.java) as UTDimensionValueSet
            // 把传入的数据进行处理
            if (map != null) {
                // Copies each entry of the caller's map. A null value is stored as the string
                // "null", and any non-String value throws ClassCastException.
                val map2 = result.a as MutableMap<Any?, Any?>
                for (entry in map.entries) {
                    map2[entry.key] = if (entry.value == null) "null" else entry.value as String
                }
            }

            // 添加网络相关维度
            val dimentionName = "ACCESS"
            // NetworkInfo.access is read by index, so any exception, such as an index error on an
            // empty array, falls back to "Unknown".
            val dimentionValue = try {
                NetworkInfo.access[0]
            } catch (unused: Exception) {
                "Unknown"
            }
            result.c(dimentionName, dimentionValue)
            val dimentionName2 = "ACCESS_SUBTYPE"
            val dimentionValue2 = try {
                // The subtype comes from the second element only when the access type equals
                // "2G/3G". Otherwise, or when the read throws, it is "Unknown".
                if (NetworkInfo.access[0] == "2G/3G") {
                    NetworkInfo.access[1]
                } else {
                    "Unknown"
                }
            } catch (unused: Exception) {
                "Unknown"
            }
            result.c(dimentionName2, dimentionValue2)
            result.c("USERID", "")
            result.c("USERNICK", "")
            // The event id is stored as its decimal string; for example, 65503 becomes "65503".
            result.c("EVENTID", eventId.toString())
            return result
        }

        /**
         *  获取uuid
         */
        @JvmStatic
        fun getUuid(module: String?, monitorPoint: String?): String? {
            // Returns null when no metric is registered for this module and monitorPoint pair.
            val metric = MetricRepo.getInstance().getMetric(module, monitorPoint) ?: return null
            // Locking on the metric makes the id be created once: concurrent callers all get the
            // same string, shaped as a random UUID, then "$", the module, "$" and the monitor
            // point.
            synchronized(metric) {
                if (metric.transactionId == null) {
                    metric.transactionId = UUID.randomUUID().toString() + "$" + metric.module + "$" + metric.monitorPoint
                }
                return metric.transactionId
            }
        }

        /**
         * single instance
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): DispatchHolder {
            // @Synchronized on the companion ensures that callers racing on the first call share
            // one holder. Its slots are concurrent maps instead of the plain maps of the int
            // constructor.
            if (instance == null) {
                val holder = DispatchHolder(0, false)
                AtomicInteger(0)
                AtomicInteger(0)
                AtomicInteger(0)
                holder.secondary = ConcurrentHashMap<Any?, Any?>()
                holder.primary = ConcurrentHashMap<Any?, Any?>()
                instance = holder
            }
            return instance as DispatchHolder
        }
    }

    /**
     * Stores the progress on the handler kept in secondary, then forwards the same values, tagged
     * with the handler's mgId, to each listener registered at that moment.
     */
    override fun onDownloadProgress(downloaded: Long, total: Long, pkgDownloadStatus: PkgDownloadStatus?) {
        val adapter = this.secondary as LiveEventHandler
        adapter.downloadedSize = downloaded
        adapter.totalSize = total
        val listeners = adapter.listeners
        // The size is read once, so listeners appended during dispatch are not called in this
        // pass.
        val size = listeners.size
        for (i in 0 until size) {
            (listeners[i] as ISudListenerPreloadMGPkg).onPreloadStatus(adapter.mgId, downloaded, total, pkgDownloadStatus)
        }
    }

    /**
     * Searches at most 20000 bytes ahead of the input position for start code 442 and turns each
     * readable SCR into a timestamp through the adjuster. Result type -1 means the first timestamp
     * already lies past the target. Type 0 gives an offset to jump to. Type -2 means every
     * timestamp seen lies below the target. If no timestamp is found, it returns
     * NO_TIMESTAMP_IN_RANGE.
     */
    override fun findTimestampPosition(input: ExtractorInput, targetTimestamp: Long): TimestampSearchResult {
        val position = input.position
        // The window is capped by the bytes left in the input, so near the end of the stream the
        // scan reads less than 20000 bytes.
        val length = Math.min(20000L, input.length - position).toInt()
        val buffer = this.secondary as ParsableByteArray
        buffer.reset(length)
        // peekFully fills the buffer without advancing the input, so the read position stays at
        // position for the offsets returned below.
        input.peekFully(0, length, buffer.data)
        var endOfLastPack = -1
        var lastPackPosition = -1
        // This value acts as the no-timestamp marker, both here and in what readScr returns.
        var lastTimestamp = -9223372036854775807L
        while (buffer.bytesLeft() >= 4) {
            val data = buffer.data
            // Not at a 442 start code, so step one byte forward to resynchronise.
            if (PsBytes.peekIntAt(buffer.position, data) != 442) {
                buffer.skipBytes(1)
                continue
            }
            buffer.skipBytes(4)
            val scr = ScrReader.readScr(buffer)
            // A pack whose SCR cannot be read adds no timestamp, but the code below still skips
            // over it.
            if (scr != -9223372036854775807L) {
                val timestamp = (primary as TimestampAdjuster).adjustTsTimestamp(scr)
                if (timestamp > targetTimestamp) {
                    if (lastTimestamp == -9223372036854775807L) {
                        // The very first timestamp is already past the target. The result carries
                        // that timestamp and the window start, so the caller can search earlier.
                        return TimestampSearchResult(-1, timestamp, position)
                    }
                    // The target lies between the previous pack and this one, so the result points
                    // at the buffer position recorded right after the previous pack's SCR.
                    return TimestampSearchResult(0, -9223372036854775807L, position + lastPackPosition)
                }
                // A timestamp within 100000 below the target is close enough. For example, with
                // target 1,000,000 a pack at 950,000 passes, because 1,050,000 exceeds the target,
                // and the current offset is returned.
                if (timestamp + 100000L > targetTimestamp) {
                    val offset = position + buffer.position
                    return TimestampSearchResult(0, -9223372036854775807L, offset)
                }
                lastPackPosition = buffer.position
                lastTimestamp = timestamp
            }
            val limit = buffer.limit
            // skip the rest of the pack, its system header and the following PES packets
            run skipPack@{
                // Fewer than 10 bytes cannot hold the rest of the pack header, so jumping to the
                // limit ends the outer loop.
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit)
                } else {
                    buffer.skipBytes(9)
                    // After 9 header bytes, the low 3 bits of the next byte give a stuffing length
                    // from 0 to 7.
                    val stuffingLength = buffer.readUnsignedByte() and 7
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.setPosition(limit)
                    } else {
                        buffer.skipBytes(stuffingLength)
                        if (buffer.bytesLeft() >= 4) {
                            val headerData = buffer.data
                            // Start code 443 is followed by a 2-byte length, and that many bytes
                            // are skipped.
                            if (PsBytes.peekIntAt(buffer.position, headerData) == 443) {
                                buffer.skipBytes(4)
                                val headerLength = buffer.readUnsignedShort()
                                if (buffer.bytesLeft() < headerLength) {
                                    buffer.setPosition(limit)
                                    return@skipPack
                                }
                                buffer.skipBytes(headerLength)
                            }
                            while (buffer.bytesLeft() >= 4) {
                                val packetData = buffer.data
                                val startCode = PsBytes.peekIntAt(buffer.position, packetData)
                                // Stops at the next 442 or 441 code, or at any word whose top
                                // three bytes are not equal to 1. Each other packet is skipped
                                // using its own 2-byte length.
                                if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                                    break
                                }
                                buffer.skipBytes(4)
                                if (buffer.bytesLeft() < 2) {
                                    buffer.setPosition(limit)
                                    break
                                }
                                val packetLength = buffer.readUnsignedShort()
                                // Clamping to the limit keeps a packet length that runs past the
                                // window from moving the position out of range.
                                buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength))
                            }
                        } else {
                            buffer.setPosition(limit)
                        }
                    }
                }
            }
            // The end of the skipped pack becomes the resume point if the target is never passed.
            endOfLastPack = buffer.position
        }
        if (lastTimestamp != -9223372036854775807L) {
            // Every timestamp found lies below the target, so the caller gets the last one and the
            // offset just after its pack.
            return TimestampSearchResult(-2, lastTimestamp, position + endOfLastPack)
        }
        return TimestampSearchResult.NO_TIMESTAMP_IN_RANGE
    }

    /**
     * Returns a single-element list when the asset loads. A missing file is logged at INFO, and
     * read errors or runtime errors from Properties.load are logged at ERROR; in all three cases
     * it returns null.
     */
    override fun loadDebugMeta(): List<Properties>? {
        val logger = this.secondary as ILogger
        val assets: AssetManager = (primary as Context).assets
        try {
            // use closes the stream on every path, including the early return inside the block.
            BufferedInputStream(assets.open("sentry-debug-meta.properties")).use { stream ->
                val properties = Properties()
                properties.load(stream)
                return Collections.singletonList(properties)
            }
        } catch (e: FileNotFoundException) {
            logger.log(SentryLevel.INFO, "%s file was not found.", "sentry-debug-meta.properties")
        } catch (e: IOException) {
            logger.log(SentryLevel.ERROR, "Error getting Proguard UUIDs.", e)
        } catch (e: RuntimeException) {
            logger.log(SentryLevel.ERROR, e, "%s file is malformed.", "sentry-debug-meta.properties")
        }
        return null
    }

    override fun onStop() {
        // No-op
    }

    /**
     * Notifies the handler first, then copies the failure onto the shared report. A null message
     * keeps whatever message the report already held.
     */
    override fun onFailure(code: Int, message: String?, stats: DownloadStats?) {
        (this.secondary as LiveEventHandler).notifyError(code, message)
        val info = this.primary as ReportInfo
        info.code = code
        if (message != null) {
            info.message = message
        }
        info.stats = stats
        val name = info.name
        val text = info.toString()
        // The report string is built before posting, so the task carries the values as they were
        // at this moment.
        ThreadUtils.postUITask(LiveSvrAccompanyReportTask(code, text, name, false))
    }

    override fun onBuffer(current: Long, total: Long) {
        // No-op
    }

    /**
     * Each call builds a new object; nothing is cached here. Kind 4 expects an InstanceHolder
     * holding a Context in primary and a Provider of a CoroutineContext in secondary. Every other
     * kind expects two Providers, the first yielding a SessionStore.
     */
    override fun get(): Any? {
        when (this.kind) {
            4 -> {
                val context = (this.primary as InstanceHolder).instance as Context
                val coroutineContext = (this.secondary as Provider).get() as CoroutineContext
                val callback = CorruptionCallback(1)
                val corruptionHandler = CorruptionHandler(callback)
                val scope = Scopes.create(coroutineContext)
                val producer = FileProducer(context, 0)
                return DataStoreFactory.create(SettingsSerializer.INSTANCE, corruptionHandler, scope, producer)
            }

            else -> {
                val hints = io.sentry.hints.i_2(0)
                val dispatcher = Dispatcher(18)
                val value = (this.primary as Provider).get()
                val provider = this.secondary as Provider
                val store = value as SessionStore
                val timeSource = TimeSource.DEFAULT
                return SessionRepository(hints, dispatcher, timeSource, store, provider)
            }
        }
    }

    /**
     * Notifies every listener with the mgId, then clears the loading flag and the listener list so
     * later events do not reach them again.
     */
    override fun onCompleteSuccess(path: String?, stats: DownloadStats?) {
        val adapter = this.secondary as LiveEventHandler
        val listeners = adapter.listeners
        val mgId = adapter.mgId
        val size = listeners.size
        var i = 0
        while (i < size) {
            val listener = listeners[i]
            i++
            (listener as ISudListenerPreloadMGPkg).onPreloadSuccess(mgId)
        }
        adapter.isLoading = false
        adapter.listeners.clear()
        val registryHolder = adapter.registryHolder
        // Removes the mgId entry from the registry's task map, when the handler is attached to a
        // registry.
        if (registryHolder != null) {
            ((registryHolder.registry as PreloadRegistry).tasks as HashMap<Any?, Any?>).remove(mgId)
        }
        val info = this.primary as ReportInfo
        // The success report uses code 0 and the message "success", and is posted through the same
        // UI task as onFailure.
        info.code = 0
        info.message = "success"
        info.stats = stats
        val name = info.name
        val text = info.toString()
        ThreadUtils.postUITask(LiveSvrAccompanyReportTask(0, text, name, false))
    }

    override fun flushBuffer() {
        val buffer = this.secondary as ParsableByteArray
        // Resets the shared window to the empty array, so the buffer drops its reference to the
        // data from the last search.
        val empty = Util.EMPTY_BYTE_ARRAY
        buffer.reset(empty.size, empty)
    }

    fun removeByDimension(eventId: Int) {
        val map = HashMap<Any?, Any?>()
        val events = this.secondary as ConcurrentHashMap<Any?, Any?>
        synchronized(events) {
            // Copies the keys while holding the map's lock, so the scan runs over a fixed snapshot
            // even while other threads add entries.
            val list = ArrayList(events.keys)
            val size = list.size
            for (i in 0 until size) {
                val set = list[i] as UTDimensionValueSet?
                if (set != null && set.d().toInt() == eventId) {
                    if (events[set] == null) {
                        throw NullPointerException()
                    }
                    throw ClassCastException()
                }
            }
        }
        TaskExecutor.getInstance()
        // The task is built around the local map and handed to the shared executor.
        val task = MapTask(24, map)
        TaskExecutor.submit(task)
    }

    fun recordMetric(
        dimensionValueSet: DimensionValueSet?,
        measureValueSet: MeasureValueSet?,
        module: String?,
        monitorPoint: String?,
        map: Map<*, *>?
    ) {
        // Without a registered metric, the method only logs an error.
        val metric = MetricRepo.getInstance().getMetric(module, monitorPoint)
        if (metric != null) {
            val dimensionSet = metric.dimensionSet
            if (dimensionSet != null) {
                val dimensions = dimensionSet.a
                if (dimensions != null && dimensionValueSet != null) {
                    for (dimension in dimensions as ArrayList<Dimension>) {
                        val value = dimension.b
                        val name = dimension.a
                        // A declared dimension's value b is copied into the caller's set only when
                        // the set holds no string under that dimension's name, so values the
                        // caller supplied win.
                        if (value != null && dimensionValueSet.a[name] as String? == null) {
                            dimensionValueSet.c(name, dimension.b)
                        }
                    }
                }
            }
            val measureSet = metric.measureSet
            if (measureSet != null) {
                val measures = measureSet.a
                if (measures != null && measureValueSet != null) {
                    for (measure in measures as ArrayList<Measure>) {
                        val value = measure.d
                        val name = measure.c
                        // Measures follow the same rule: the value d fills a name only when the
                        // caller's set has no MeasureValue for it.
                        if (value != null && measureValueSet.a[name] as MeasureValue? == null) {
                            measureValueSet.c(name, measure.d)
                        }
                    }
                }
            }
            // The dimension set is built from the caller's map with event id 65503 and committed
            // under the same module and monitor point.
            commitMetric(createDimensionSet(65503, map), module, monitorPoint)
            throw NullPointerException()
        }
        Logger.e("EventRepo", "metric is null")
    }

    fun commitMetric(
        utDimensionValueSet: UTDimensionValueSet?,
        module: String?,
        monitorPoint: String?
    ) {
        // Does nothing when either module or monitorPoint is blank. Otherwise the dimension set
        // must be non-null, because the !! throws NullPointerException.
        if (StringUtils.isNotBlank(module) && StringUtils.isNotBlank(monitorPoint)) {
            utDimensionValueSet!!.d()
            val events = secondary as ConcurrentHashMap<Any?, Any?>
            // Lookups and inserts on the shared map happen under its own lock, which commitMetric
            // and removeByDimension both take.
            synchronized(events) {
                if (events[utDimensionValueSet] != null) {
                    throw ClassCastException()
                }
                if (InstanceFactory.creator.create(MetricEvent::class.java) != null) {
                    throw ClassCastException()
                }
                events[utDimensionValueSet] = null
            }
            throw NullPointerException()
        }
    }

    fun validateMeasure(
        key: String?,
        module: String?,
        monitorPoint: String?,
        measureName: String?,
        integer: Int?
    ) {
        // Returns without effect when the metric or its measure set is missing.
        val metric = MetricRepo.getInstance().getMetric(module, monitorPoint)
        if (metric != null) {
            val measureSet = metric.measureSet
            if (measureSet != null) {
                val iterator = measureSet.a.iterator()
                var measure: Measure? = null
                // Linear search for a measure whose name c equals measureName. Running out of
                // measures leaves measure null, and the method returns.
                do {
                    if (!iterator.hasNext()) {
                        measure = null
                        break
                    }
                    measure = iterator.next() as Measure
                } while (!measure!!.c.equals(measureName))
                if (measure == null) {
                    return
                }
                val lock = MeasureEvent::class.java
                // The lock is the MeasureEvent class object, so every holder instance serialises
                // on the same monitor here.
                synchronized(lock) {
                    val events = primary as ConcurrentHashMap<Any?, Any?>
                    if (events[key] != null) {
                        throw ClassCastException()
                    }
                    if (InstanceFactory.creator.create(lock, integer, module, monitorPoint) != null) {
                        throw ClassCastException()
                    }
                    events[key] = null
                }
                throw NullPointerException()
            }
        }
    }

    /**
     * Records the failure together with the configured url and host, then reports code "-1" with
     * the raw message.
     */
    override fun onError(message: String?) {
        RecordService.getInstance().recordEvent(
            RecordLevel.LOG_ERROR, "VALIDATION_RESPONSE", "status", "fail",
            "url", ServerConfig.getInstance().url, "host", VerifyConfig.host, "errorMsg", message
        )
        val listener = this.primary as VerifyListener
        listener.onFailed("-1", message)
    }

    override fun onSuccess(content: String?) {
        val listener = this.primary as VerifyListener
        // Both code and message start as "1005", which is what the listener receives for null or
        // empty content and for a body that does not parse.
        var code: String? = 1005.toString()
        var message: String? = 1005.toString()
        if (content != null && content.isNotEmpty()) {
            val service = RecordService.getInstance()
            val level = RecordLevel.LOG_INFO
            service.recordEvent(level, "VALIDATION_RESPONSE", "status", "success", "content", content)
            val zimResBase = JsonUtils.fromJson(ZimResBase::class.java, content) as ZimResBase?
            if (zimResBase != null) {
                // Code 1009 fails at once, with the raw response body as the message.
                if (1009 == zimResBase.Code) {
                    listener.onFailed(1009.toString(), content)
                    return
                }
                if (zimResBase.isSuccess) {
                    // The ResultObject bytes, encoded in the platform default charset, are passed
                    // with the string kept in secondary to IdentityUtils.sd. A null return yields
                    // code 2001 with the message "解密失败".
                    val result = IdentityUtils.sd(
                        zimResBase.ResultObject.toByteArray(Charset.defaultCharset()),
                        this.secondary as String?
                    )
                    RecordService.getInstance().recordEvent(level, "finalResult", "content", result)
                    if (result != null) {
                        val verifyContent =
                            JsonUtils.fromJson(IdentityOcrVerifyContent::class.java, result) as IdentityOcrVerifyContent?
                        if (verifyContent != null && verifyContent.isOCRVerifySuccess) {
                            listener.onSuccess()
                            return
                        }
                        if (verifyContent != null) {
                            code = verifyContent.bizCode
                            message = verifyContent.bizMessage
                        } else {
                            code = 2001.toString()
                            message = "内容格式有误"
                        }
                    } else {
                        code = 2001.toString()
                        message = "解密失败"
                    }
                } else {
                    // A response that is not successful forwards the server's own Code and
                    // Message.
                    code = zimResBase.Code.toString()
                    message = zimResBase.Message
                }
            }
            listener.onFailed(code, message)
            return
        }
        listener.onFailed(code, message)
    }

    @Throws(GeneralSecurityException::class)
    fun buildKey(): AesParameters {
        val keySize = this.primary as Int?
        if (keySize == null) {
            throw GeneralSecurityException("Key size is not set")
        }
        if (secondary as AesVariant? == null) {
            throw GeneralSecurityException("Variant is not set")
        }
        return AesParameters(keySize, secondary as AesVariant)
    }

    /**
     * Delegates to the factory kept in primary and wraps its parser in a FilteringParser built
     * with 5 and the list kept in secondary.
     */
    override fun wrapExtractorOutput(multivariantPlaylist: MultivariantPlaylist?, mediaPlaylist: MediaPlaylist?): LoadableParser {
        return FilteringParser(
            (this.primary as PlaylistParserFactory).wrapExtractorOutput(multivariantPlaylist, mediaPlaylist),
            5,
            this.secondary as List<*>?
        )
    }

    fun runOnHandler(counters: DecoderCounters) {
        synchronized(counters) {}
        // With no handler in primary, the counters are dropped and no event is posted.
        val handler = this.primary as Handler?
        if (handler != null) {
            handler.post(EventRunnable(this, 6, counters))
        }
    }

    /**
     * Reads the range attribute into a session timing; a malformed range reports the SDP error and
     * adds no tracks. A missing range keeps SessionTiming.DEFAULT.
     */
    fun configureTracks(response: h0_2) {
        val client = this.secondary as RtspClient
        var timing = SessionTiming.DEFAULT
        val range = (response.c as SessionDescription).attributes["range"] as String?
        if (range != null) {
            try {
                timing = SessionTiming.parse(range)
            } catch (e: ParserException) {
                client.listener.onTimelineRequestFailed("SDP format error.", e)
                return
            }
        }
        val uri = client.uri
        val listener = client.listener
        // The growable array starts at capacity 4. The fifth kept track needs 5 slots, so the
        // array is copied to the size from expandedCapacity.
        Preconditions.checkNonnegative(4, "initialCapacity")
        var tracks = arrayOfNulls<Any>(4)
        var index = 0
        var count = 0
        while (true) {
            val descriptions = (response.c as SessionDescription).mediaDescriptions
            if (index >= descriptions.length) {
                break
            }
            val description = descriptions[index] as MediaDescription
            // The value returned by c_2.p for the rtpmap encoding is matched against a fixed set
            // of names. Any name outside that set gives -1, and the description is skipped.
            val encoding = com.bumptech.glide.c_2.p(description.rtpMapAttribute.mediaEncoding)
            val type = when (encoding) {
                "MPEG4-GENERIC" -> 0
                "L8" -> 1
                "AC3" -> 2
                "AMR" -> 3
                "L16" -> 4
                "VP8" -> 5
                "VP9" -> 6
                "H264" -> 7
                "H265" -> 8
                "OPUS" -> 9
                "PCMA" -> 10
                "PCMU" -> 11
                "MP4A-LATM" -> 12
                "AMR-WB" -> 13
                "MP4V-ES" -> 14
                "H263-1998" -> 15
                "H263-2000" -> 16
                else -> -1
            }
            // only tracks with a known encoding are kept
            when (type) {
                in 0..16 -> {
                    val track = RtspMediaTrack(response.b_3 as RtspHeaders, description, uri)
                    val needed = count + 1
                    if (tracks.size < needed) {
                        tracks = Arrays.copyOf(tracks, CollectionBuilder.expandedCapacity(tracks.size, needed))
                    }
                    tracks[count] = track
                    count = needed
                }
                else -> {
                }
            }
            index++
        }
        val trackList = ImmutableLists.asImmutableList(count, tracks)
        // Reports "No playable track." and stops when no description had a known encoding.
        if (trackList.isEmpty()) {
            listener.onTimelineRequestFailed("No playable track.", null)
            return
        }
        val stopTimeMs = timing.stopTimeMs
        val period = listener.period as RtspMediaPeriod
        // Each kept track gets a loader wrapper indexed by its position in the list, is added to
        // the period, and starts loading right away.
        for (i in 0 until trackList.length) {
            val track = trackList[i] as RtspMediaTrack
            val wrapper = LoaderWrapper(period, track, i, period.dataChannelFactory)
            period.loaderWrappers.add(wrapper)
            val loadable = wrapper.loadInfo.loadable
            val callback = period.internalListener
            wrapper.loader.startLoading(loadable, callback, 0)
        }
        val source = period.listener.mediaSource as RtspMediaSource
        source.timelineDurationUs = Util.msToUs(stopTimeMs - timing.startTimeMs)
        // A stop time equal to the no-value marker makes the timeline live and not seekable. Any
        // other stop time makes it seekable and not live.
        source.timelineIsSeekable = stopTimeMs != -9223372036854775807L
        source.timelineIsLive = stopTimeMs == -9223372036854775807L
        source.timelineIsPlaceholder = false
        source.notifySourceInfoRefreshed()
        // The flag is set last, after the source has been refreshed with the new timeline.
        client.hasUpdatedTimelineAndTracks = true
    }

    /**
     * Same wrapping as wrapExtractorOutput, applied to the seek-map parser from the factory in
     * primary.
     */
    override fun wrapSeekMap(): LoadableParser {
        return FilteringParser((this.primary as PlaylistParserFactory).wrapSeekMap(), 5, this.secondary as List<*>?)
    }

    fun resumePlayback() {
        val client = this.secondary as RtspClient
        // The client must be in state 2, or checkState throws IllegalStateException. Its state
        // then moves to 1 and any pending pause is cleared.
        Assertions.checkState(client.state == 2)
        client.state = 1
        client.pendingPause = false
        val pendingSeekPositionUs = client.pendingSeekPositionUs
        // A pending seek is converted from microseconds to milliseconds before playback restarts;
        // for example, 2,500,000 becomes 2500.
        if (pendingSeekPositionUs != -9223372036854775807L) {
            client.startPlayback(Util.usToMs(pendingSeekPositionUs))
        }
    }

    @Throws(GeneralSecurityException::class)
    fun registerConstructor(primitiveConstructor: b0_2<*, *>?) {
        val hashMap = this.primary as HashMap<Any?, Any?>
        if (primitiveConstructor == null) {
            throw NullPointerException("primitive constructor must be non-null")
        }
        val index = d0_2(primitiveConstructor.a, primitiveConstructor.b)
        if (hashMap.containsKey(index)) {
            val existing = hashMap[index] as b0_2<*, *>
            if (existing != primitiveConstructor || primitiveConstructor != existing) {
                throw GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: $index")
            }
            return
        }
        hashMap[index] = primitiveConstructor
    }

    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(i: Int) {
        if (i != 16 && i != 32) {
            throw InvalidAlgorithmParameterException(
                "Invalid key size %d; only 16-byte and 32-byte AES keys are supported".format(i)
            )
        }
        primary = i
    }
}
