package app.util

import adid.AdIdClient
import android.app.Application
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.media.MediaCodec
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Trace
import android.text.TextUtils
import android.util.Log
import billing.BillingConnector
import billing.ConnectionCallback
import billinglog.EventSink
import bitmapencode.BitmapFileEncoder
import bitmapencode.PooledBitmap
import bitmappool.BitmapStore
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.u_2
import com.google.android.gms.auth.api.identity.RevokeAccessRequest
import com.google.android.gms.internal.location.zzee
import com.google.android.gms.internal.location.zzeg
import com.google.android.gms.internal.location.zzei
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.play_billing.a4_2
import com.google.android.gms.internal.play_billing.b4_2
import com.google.android.gms.internal.play_billing.f3_2
import com.google.android.gms.internal.play_billing.g3
import com.google.android.gms.internal.play_billing.j3
import com.google.android.gms.internal.play_billing.m3_2
import com.google.android.gms.internal.play_billing.p3_2
import com.google.android.gms.internal.play_billing.q3
import com.google.android.gms.internal.play_billing.t3
import com.google.android.gms.internal.play_billing.t_2
import com.google.android.gms.internal.play_billing.v3_2
import com.google.android.gms.internal.play_billing.x3_2
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import contextholder.ContextBox
import datasource.DataInput
import destinations.Destinations
import di.InstanceFactory
import encoding.DataEncoder
import encoding.EncodeOptions
import encodings.EncodingName
import gaid.GaidCallback
import gmscommon.Checks
import handlers.HandlerRunner
import identity.IdentityClient
import identity.IdentityClientImpl
import identity.IdentityService
import identity.MetadataFactory
import identity.ParcelHelper
import identity.RevokeCallback
import insight.StatManager
import insightdata.StatRecord
import io.sentry.android.core.b0_2
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.Objects
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.CoroutineContext
import listenerref.ListenerRef
import locationfeatures.LocationFeatures
import locationimpl.ListenerTransport
import locationimpl.LocationClientImpl
import locationimpl.LocationService
import locationimpl.ParcelWriter
import locationimpl.RegistrationCallback
import app.location.StatusCallback
import logging.LogUtil
import manifest.FilterableManifest
import manifestparse.ManifestParser
import mediacodec.AsyncCodecAdapter
import mediacodec.BufferQueueing
import mediacodec.CodecAdapterFactory
import mediacodec.CodecCallback
import mediacodec.CodecConfig
import mediacodec.ThreadSupplier
import mediautil.Platform
import mimetypes.MimeTypeUtil
import com.google.android.gms.common.GooglePlayServicesNotAvailableException as ServicesUnavailableException
import provision.ValueProvider
import remotecall.ClientCall
import remotecall.ListenerId
import repository.StoreRepository
import resource.HeldResource
import store.LocalStore
import support.KindWrapper
import transformers.ProtoTransformer
import transport.TransportHub
import upload.UploadCallback
import wiring.Dependency

/**
 * Each constructor sets kind and puts the objects one role needs into state and holder. Each
 * method casts them back, so a method called on an instance of the wrong kind throws
 * ClassCastException.
 */
open class MultiHelper : OnCompleteListener<Any?>, u_2, CodecAdapterFactory, ManifestParser, DataEncoder,
    InstanceFactory, ClientCall, UploadCallback, BillingClientStateListener {
    val kind: Int
    var state: Any? = null
    var holder: Any? = null

    /**
     * The marker only selects this overload; state and holder stay null.
     */
    constructor(kind: Int, marker: Char) {
        this.kind = kind
    }

    constructor(kind: Int, holder: Any?, state: Any?, flag: Boolean) {
        this.kind = kind
        this.holder = holder
        this.state = state
    }

    constructor(state: Any?, kind: Int, holder: Any?) {
        this.kind = kind
        this.state = state
        this.holder = holder
    }

    /**
     * The package that owns this resource id becomes the package for name lookups in
     * getStringByName.
     */
    constructor(context: Context) {
        kind = 11
        Checks.checkNotNull(context)
        val resources = context.resources
        holder = resources
        state = resources.getResourcePackageName(2131886211)
    }

    /**
     * A transport that cannot be set up only marks the sink disabled, so construction never fails
     * because of it.
     */
    constructor(context: Context, clientInfo: q3) {
        kind = 3
        val sink = EventSink(2, false)
        try {
            TransportHub.initialize(context)
            sink.transport = TransportHub.getInstance().newFactory(Destinations.DEFAULT)
                .getTransport("PLAY_BILLING_LIBRARY", EncodingName("proto"), ProtoTransformer())
        } catch (e: Throwable) {
            sink.disabled = true
        }
        holder = sink
        state = clientInfo
    }

    constructor(dependency: Dependency) {
        kind = 19
        holder = dependency
    }

    /**
     * The marker only selects this overload. Kind 13 holds a main-thread handler and its runner,
     * kind 16 the map that snapshot copies, and kind 20 a lock with an insertion-ordered map.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            13 -> {
                val handler = Handler(Looper.getMainLooper())
                holder = handler
                state = HandlerRunner(1, handler)
            }
            16 -> state = HashMap<Any?, Any?>()
            20 -> {
                state = ReentrantLock()
                holder = LinkedHashMap<Any?, Any?>()
            }
            else -> state = ""
        }
    }

    /**
     * The callback thread supplier goes in state and the queueing thread supplier in holder.
     * createAdapter relies on this split.
     */
    constructor(trackType: Int) {
        kind = 4
        val callbackThread = ThreadSupplier(trackType, 0)
        val queueingThread = ThreadSupplier(trackType, 1)
        state = callbackThread
        holder = queueingThread
    }

    // Colors paired with their stop positions.
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        kind = 12
        // Both lists must be at least colors.size long and hold Int and Float values. A shorter
        // positions list throws IndexOutOfBoundsException.
        val size = colors.size
        state = IntArray(size)
        holder = FloatArray(size)
        for (i in 0 until size) {
            (state as IntArray)[i] = colors[i] as Int
            (holder as FloatArray)[i] = positions[i] as Float
        }
    }

    constructor(startColor: Int, endColor: Int) {
        kind = 12
        state = intArrayOf(startColor, endColor)
        holder = floatArrayOf(0.0f, 1.0f)
    }

    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        kind = 12
        state = intArrayOf(startColor, centerColor, endColor)
        holder = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * The record ids are posted as message 5 to the StatManager handler, so the deletion runs on
     * that handler's looper rather than the caller's thread.
     */
    fun removeUploaded(list: List<*>) {
        val arrayList = ArrayList<Long>()
        for (record in list as List<StatRecord>) {
            arrayList.add(record.id)
        }
        val obtain = Message.obtain()
        obtain.what = 5
        obtain.obj = arrayList
        (this.holder as StatManager).handler.sendMessage(obtain)
    }

    override fun getEncodeStrategy(options: EncodeOptions): Int {
        return 2
    }

    override fun accept(client: Any?, source: Any?) {
        when (kind) {
            8 -> {
                val identityClient = this.state as IdentityClient
                val completionSource = source as CompletionSourceAlias
                val serviceClient = client as IdentityClientImpl
                val callback = RevokeCallback(1, completionSource, identityClient)
                val service = serviceClient.getService() as IdentityService
                val request = this.holder as RevokeAccessRequest
                val metadata = MetadataFactory.create()
                val parcel = service.b0()
                ParcelHelper.initFlag
                parcel.writeStrongBinder(callback)
                ParcelHelper.writeTypedObject(parcel, request)
                ParcelHelper.writeTypedObject(parcel, metadata)
                // Transaction code of the revoke-access call.
                service.c0(parcel, 3)
            }
            else -> {
                val completionSource = source as CompletionSourceAlias
                val locationClient = client as LocationClientImpl
                val listenerHolder = this.state as l4_2
                val request = this.holder as LocationRequest
                val listenerRef = listenerHolder.b()
                val key = listenerRef.key as ListenerId
                Objects.requireNonNull(key)
                val supportsNewApi = locationClient.hasFeature(LocationFeatures.NEW_REGISTRATION)
                // The lookup, the map replacement and the remote call all run under the listeners
                // lock. Concurrent registrations for one key therefore see a single transport per
                // key.
                synchronized(locationClient.listeners) {
                    var existing = locationClient.listeners[key] as ListenerTransport?
                    val transport: ListenerTransport
                    if (existing != null && !supportsNewApi) {
                        val currentHolder = existing.holder
                        // Point the already registered transport at the new listener.
                        synchronized(currentHolder) {
                            val current = currentHolder.b_3 as ListenerRef
                            // Identity check, so registering the same ListenerRef again leaves it
                            // untouched. A displaced ref loses its listener and key.
                            if (current !== listenerRef) {
                                current.listener = null
                                current.key = null
                                currentHolder.b_3 = listenerRef
                            }
                        }
                        transport = existing
                        // Only the legacy path reuses a transport. Here it is cleared because the
                        // legacy call never sends a previous transport.
                        existing = null
                    } else {
                        transport = ListenerTransport(listenerHolder)
                        locationClient.listeners.put(key, transport)
                    }
                    if (supportsNewApi) {
                        val service = locationClient.getService() as LocationService
                        val identityHashCode = System.identityHashCode(key.listener)
                        // The tag is the listener type, "@" and the identity hash of the listener.
                        // For example, type "X" with hash 1234 gives "X@1234".
                        val tag = key.type + "@" + identityHashCode
                        // On the new API, any previous transport for this key travels with its
                        // replacement, which has already taken its place in the map.
                        val registration = zzee(2, existing, transport, null, tag)
                        val callback = StatusCallback(null, completionSource)
                        val parcel = service.f0()
                        ParcelWriter.writeTypedObject(parcel, registration)
                        ParcelWriter.writeTypedObject(parcel, request)
                        parcel.writeStrongBinder(callback)
                        service.g0(parcel, 88)
                    } else {
                        val service = locationClient.getService() as LocationService
                        val legacyRequest = zzeg(request, null, false, false, false, false, Long.MAX_VALUE)
                        val callback = RegistrationCallback(completionSource, transport)
                        val identityHashCode = System.identityHashCode(key.listener)
                        val tag = key.type + "@" + identityHashCode
                        val registration = zzei(1, legacyRequest, null, transport, null, callback, tag)
                        val parcel = service.f0()
                        ParcelWriter.writeTypedObject(parcel, registration)
                        service.g0(parcel, 59)
                    }
                }
            }
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val callback = this.holder as ConnectionCallback
        (this.state as BillingConnector).reconnectCount = 0
        LogUtil.logInfo(
            "googlePay",
            " startConnection-onBillingSetupFinished, resCode:" + billingResult.responseCode + " start query? "
        )
        val responseCode = billingResult.responseCode
        // Response code 0 counts as connected. Any other code goes to onFailed along with the
        // debug message.
        if (responseCode == 0) {
            callback.onConnected(billingResult)
            return
        }
        callback.onFailed(responseCode, billingResult.debugMessage)
    }

    override fun createAdapter(config: CodecConfig): AsyncCodecAdapter {
        val str = config.codecInfo.name
        var adapter: AsyncCodecAdapter? = null
        var mediaCodec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:$str")
            mediaCodec = MediaCodec.createByCodecName(str)
            val format = config.format
            val sdkInt = Platform.sdkInt
            val bufferHandler: Any
            val flags: Int
            // Below API 34 every codec, and below 35 every non-video codec, queues buffers on the
            // thread from holder and configures with flags 0. Other codecs use KindWrapper and
            // flags 4.
            if (sdkInt < 34 || sdkInt < 35 && !MimeTypeUtil.isVideo(format.m)) {
                bufferHandler = BufferQueueing(mediaCodec, (holder as ThreadSupplier).get() as HandlerThread)
                flags = 0
            } else {
                bufferHandler = KindWrapper(13, mediaCodec)
                flags = 4
            }
            val callbackThread = (state as ThreadSupplier).get() as HandlerThread
            val created = AsyncCodecAdapter()
            created.codec = mediaCodec
            created.callback = CodecCallback(callbackThread)
            created.bufferEnqueuer = bufferHandler
            created.stateCode = 0
            // From here on, a failure releases the adapter rather than the bare codec, because the
            // adapter now owns it.
            adapter = created
            Trace.endSection()
            AsyncCodecAdapter.initialize(
                created,
                config.mediaFormat,
                config.surface,
                config.crypto,
                flags
            )
            return created
        } catch (e: Exception) {
            // Release whatever was created before the failure.
            if (adapter == null) {
                mediaCodec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    /**
     * Every disconnect is counted, even while reconnecting is set. Once reconnecting is set, later
     * disconnects return here without retrying or reporting.
     */
    override fun onBillingServiceDisconnected() {
        val callback = this.holder as ConnectionCallback
        val fVar = (this.state as BillingConnector)
        val i = fVar.disconnectCount + 1
        fVar.disconnectCount = i
        if (fVar.reconnecting) {
            return
        }
        // From the sixth disconnect on, reconnecting is set. This call still goes on to retry or
        // fail, but every later disconnect stops at the check above.
        if (i > 5) {
            fVar.reconnecting = true
        }
        // Counts 0, 1 and 2 each allow one retry. So three retries run, and the fourth disconnect
        // in a row reports failure. A finished setup resets the count to 0.
        val i2 = fVar.reconnectCount
        if (i2 <= 2) {
            fVar.reconnectCount = i2 + 1
            fVar.startConnection(callback, true)
            return
        }
        LogUtil.logInfo(
            "googlePay",
            "startConnection-onBillingServiceDisconnected, retry " + (i2 + 1) + " times, real fail!  "
        )
        // Reset so that a later disconnect starts a fresh round of three retries.
        fVar.reconnectCount = 0
        callback.onFailed(
            -999999,
            "sdk has retry 3 times, real fail!"
        )
    }

    override fun parse(uri: Uri, input: DataInput): Any {
        val manifest = (this.state as ManifestParser).parse(uri, input) as FilterableManifest
        // A null or empty list returns the parsed manifest unchanged. Otherwise a copy built from
        // the list is returned.
        val list = this.holder as List<*>?
        return if (list != null && !list.isEmpty()) manifest.copy(list) as FilterableManifest else manifest
    }

    fun clear() {
        this.state = null
        this.holder = null
    }

    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val resource = data as HeldResource
        val encoder = this.holder as BitmapFileEncoder
        val bitmap = (resource.get() as BitmapDrawable).bitmap
        val pool = this.state as BitmapStore
        return encoder.encode(PooledBitmap(pool, bitmap), file, options)
    }

    override fun get(): Any {
        val store = (this.state as ValueProvider).get() as LocalStore
        val context = (this.holder as ContextBox).context as CoroutineContext
        return StoreRepository(store, context)
    }

    override fun onUploadSuccess(size: Int, key: String) {
        LogUtil.logDebug(
            "InsightStatManager",
            "upload from database success!size:%d, key: %s, ",
            size,
            key
        )
        // The uploaded records are deleted before finishUpload reports code 0.
        removeUploaded(this.state as List<*>)
        StatManager.finishUpload(this.holder as StatManager, 0, key)
    }

    override fun onUploadFailure(code: Int, size: Int, message: String, key: String) {
        val records = this.state as List<*>
        val manager = this.holder as StatManager
        LogUtil.logWarn(
            "InsightStatManager",
            "upload from database fail! %d:%s,size:%d,key:%s",
            code,
            message,
            size,
            key
        )
        // These four codes end the upload as if it had succeeded: the records are deleted and
        // finishUpload gets the code. Any other code is recorded as a failure. The records then
        // stay until the fail count reaches 3, and are deleted without calling finishUpload.
        if (400000000 != code && 200000002 != code && 200000003 != code && 200000013 != code) {
            StatManager.recordFailure(manager, code, message)
            val failCount = synchronized(manager) { manager.failCount }
            if (failCount >= 3) {
                removeUploaded(records)
            }
            return
        }
        removeUploaded(records)
        StatManager.finishUpload(manager, code, message)
    }

    /**
     * With no Application in holder, the callback gets an empty string. A non-empty id already in
     * state is returned without taking the lock.
     */
    fun fetchGaid(callback: GaidCallback?) {
        if (this.holder as Application? == null) {
            callback?.onResult("")
            return
        }
        if (!TextUtils.isEmpty(state as String?)) {
            callback?.onResult(this.state as String)
            return
        }
        // This is checked again under the class lock, shared by all instances. A caller that
        // waited on the lock reuses the id the first caller stored.
        synchronized(MultiHelper::class.java) {
            if (TextUtils.isEmpty(this.state as String?)) {
                // The main thread is refused with a RuntimeException before the blocking ad id
                // call.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    throw RuntimeException("ZygoteDeviceUtils_sdk  Calling this from your main thread can lead to deadlock!")
                }
                // Any failure leaves the id empty. An empty result is stored too, but the
                // emptiness checks make the next call fetch again.
                var str: String? = ""
                var info: b0_2?
                try {
                    info = AdIdClient.getInfo(holder as Application)
                } catch (e: IOException) {
                    Log.e("getGAID", "IOException")
                    info = null
                } catch (e3: ServicesUnavailableException) {
                    Log.e("getGAID", "GooglePlayServicesNotAvailableException")
                    info = null
                } catch (e4: Exception) {
                    Log.e("getGAID", "Exception:" + e4.toString())
                    info = null
                }
                if (info != null) {
                    val str2 = info.c
                    str = str2
                    Log.w("getGAID", "gaid:$str2")
                }
                callback?.onResult(str)
                state = str
            } else {
                callback?.onResult(this.state as String)
            }
        }
    }

    /**
     * The unmodifiable copy is built on the first call and returned on every later call. Later
     * changes to the map in state are not seen while holder stays set.
     */
    @Synchronized
    fun snapshot(): Map<*, *> {
        if (this.holder as Map<*, *>? == null) {
            holder = Collections.unmodifiableMap(HashMap(this.state as HashMap<Any?, Any?>))
        }
        return this.holder as Map<*, *>
    }

    fun getStringByName(str: String): String? {
        val packageName = this.state as String
        val resources =
            this.holder as android.content.res.Resources
        val identifier = resources.getIdentifier(
            str,
            "string",
            packageName
        )
        // getIdentifier returns 0 when no string has that name, so null means missing rather than
        // empty.
        return if (identifier == 0) null else resources.getString(identifier)
    }

    /**
     * No logging method here throws. Any error is logged under BillingLogger and dropped.
     */
    fun logCurrentFailure(failure: g3?) {
        try {
            logFailure(failure, this.state as q3)
        } catch (e: Throwable) {
            t_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * The finished source is removed from the pending set under that set's lock.
     */
    override fun onComplete(task: Task<Any?>) {
        val tracker = state as PendingTasksAlias
        val source = holder as CompletionSourceAlias
        synchronized(tracker.lock) {
            tracker.pending.remove(source)
        }
    }

    /**
     * The code is stored back into state, so it stays on every later event. The timestamp applies
     * only to this event.
     */
    fun logFailureWithCode(failure: g3?, code: Int, timestamp: Long) {
        try {
            val clientBuilder = (this.state as q3).l() as p3_2
            clientBuilder.c()
            q3.B(clientBuilder.b as q3, code)
            var clientInfo = clientBuilder.a() as q3
            state = clientInfo
            // A timestamp of 0 means none, and the client info is sent as it is.
            if (timestamp != 0L) {
                val timedBuilder = clientInfo.l() as p3_2
                timedBuilder.c()
                q3.D(timedBuilder.b as q3, timestamp)
                clientInfo = timedBuilder.a() as q3
            }
            logFailure(failure, clientInfo)
        } catch (e: Throwable) {
            t_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * The flag is set on the failure's detail before sending. State is not changed.
     */
    fun logFailureWithFlag(failure: g3?, timestamp: Long, flag: Boolean) {
        try {
            val failureBuilder = failure!!.l() as f3_2
            val detailBuilder = failure.t().l() as t3
            detailBuilder.c()
            v3_2.p(detailBuilder.b as v3_2, flag)
            failureBuilder.c()
            g3.o(failureBuilder.b as g3, detailBuilder.a() as v3_2)
            logFailure(failureBuilder.a() as g3, if (timestamp == 0L) state as q3 else {
                val clientBuilder = (state as q3).l() as p3_2
                clientBuilder.c()
                q3.D(clientBuilder.b as q3, timestamp)
                clientBuilder.a() as q3
            })
        } catch (e: Throwable) {
            t_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * As in logFailureWithCode, the code persists in state while the timestamp and flag affect
     * only this event.
     */
    fun logFailureWithCodeAndFlag(failure: g3?, code: Int, timestamp: Long, flag: Boolean) {
        try {
            val clientBuilder = (state as q3).l() as p3_2
            clientBuilder.c()
            q3.B(clientBuilder.b as q3, code)
            state = clientBuilder.a() as q3
            val failureBuilder = failure!!.l() as f3_2
            val detailBuilder = failure.t().l() as t3
            detailBuilder.c()
            v3_2.p(detailBuilder.b as v3_2, flag)
            failureBuilder.c()
            g3.o(failureBuilder.b as g3, detailBuilder.a() as v3_2)
            logFailure(failureBuilder.a() as g3, if (timestamp == 0L) state as q3 else {
                val timedBuilder = (state as q3).l() as p3_2
                timedBuilder.c()
                q3.D(timedBuilder.b as q3, timestamp)
                timedBuilder.a() as q3
            })
        } catch (e: Throwable) {
            t_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    fun logServiceEvent(event: m3_2?) {
        try {
            val builder = x3_2.p()
            builder.d(state as q3)
            builder.c()
            x3_2.s(builder.b as x3_2, event)
            (holder as EventSink).send(builder.a() as x3_2)
        } catch (e: Throwable) {
            t_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    fun logSessionEvent(event: a4_2?) {
        try {
            val sink = this.holder as EventSink
            val builder = x3_2.p()
            builder.d(state as q3)
            builder.c()
            x3_2.u(builder.b as x3_2, event)
            sink.send(builder.a() as x3_2)
        } catch (e: Throwable) {
            t_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    fun logOptionalEvent(event: b4_2?) {
        if (event == null) {
            return
        }
        try {
            val builder = x3_2.p()
            builder.d(state as q3)
            builder.c()
            x3_2.o(builder.b as x3_2, event)
            (holder as EventSink).send(builder.a() as x3_2)
        } catch (e: Throwable) {
            t_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    fun logFailure(failure: g3?, clientInfo: q3?) {
        failure ?: return
        try {
            val builder = x3_2.p()
            builder.d(clientInfo)
            builder.c()
            x3_2.q(builder.b as x3_2, failure)
            val event = builder.a() as x3_2
            (holder as EventSink).send(event)
        } catch (e: Throwable) {
            t_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    fun logSuccess(success: j3?, clientInfo: q3?) {
        try {
            val builder = x3_2.p()
            builder.d(clientInfo)
            builder.c()
            x3_2.r(builder.b as x3_2, success)
            (holder as EventSink).send(builder.a() as x3_2)
        } catch (e: Throwable) {
            t_2.i("BillingLogger", "Unable to log.", e)
        }
    }
}

private typealias CompletionSourceAlias = com.google.android.gms.tasks.TaskCompletionSource
private typealias PendingTasksAlias = tasktracking.PendingTasks
