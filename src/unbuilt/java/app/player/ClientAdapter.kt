/*
 * ClientAdapter holds one untyped delegate and implements several unrelated interfaces by casting
 * that delegate to whatever type each method needs. Playback methods expect a VideoSurfaceView,
 * the logging and session methods a measurement helper, accept a LocationSettingsRequest,
 * onMonthSelected a WheelDatePicker, getSecurityProvider a CryptoProvider, findHandlerFor an
 * encoder list, and startAuthorization an Activity. The constructor used decides which of these
 * methods can work, and a call whose cast does not match the delegate throws ClassCastException.
 * reportEvent writes the pending payload and last session time that hasLastSessionTime and
 * isSessionExpired later read.
 */
package app.player

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.widget.i_2
import app.accessibility.NodeInfo
import app.accessibility.NodeProviderApi26
import app.accessibility.NodeProviderLegacy
import app.calls.ClientCall
import app.crypto.CryptoProvider
import app.crypto.ProviderStrategy
import app.flags3.AppMeasurement
import app.flags3.CharMapper
import app.flags3.ConnectionState
import app.flags3.Listener
import app.flags3.MeasurementClient
import app.flags3.SettingKeys
import app.imaging.ResourceEncoder
import app.location.GmsClient
import app.location.LocationServiceClient
import app.location.ParcelUtil
import app.location.ResultCallback
import app.media.TimedCues
import app.tasks.CompletionSource
import app.syvivik.PlayerCallback
import app.syvivik.SyviVikPlatformView
import app.syvivik.VideoPlayer
import app.util.Checks
import app.wheel.OnItemSelectedListener
import app.wheel.Payload
import video.player.PlayerState
import video.player.VideoSurfaceView
import com.ralnetra.frog_animation_player_plugin.video.VideoPlayEvent
import com.google.android.gms.internal.measurement.x_2
import com.google.android.gms.location.LocationSettingsRequest
import com.alrodor.identity.platform.widget.wheelpiker.WheelDatePicker
import com.tiktok.open.sdk.auth.AuthRequest
import io.sentry.a4_2
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.Collections
import kotlin.collections.p_2

class ClientAdapter : VideoPlayer, ClientCall, TimedCues, ProviderStrategy, Listener, OnItemSelectedListener {

    /**
     * Shared by every method. Playback methods cast it as nullable, so a null delegate makes them
     * do nothing, but a non-null delegate of another type still throws.
     */
    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    // The kind selects which object this adapter wraps.
    constructor(kind: Int) {
        // Kind 10 passes this adapter to the node provider chosen for the API level. Any kind
        // other than 1 or 10 gives the EncoderEntry list that findHandlerFor scans.
        delegate = when (kind) {
            1 -> HashMap<String, String>()
            10 -> if (Build.VERSION.SDK_INT >= 26) NodeProviderApi26(this) else NodeProviderLegacy(this)
            else -> ArrayList<EncoderEntry>()
        }
    }

    constructor(activity: Activity) {
        delegate = activity
    }

    /**
     * Leaves the delegate null.
     */
    constructor()

    companion object {
        @JvmStatic
        fun fromSingleChar(rawKey: String?): ClientAdapter {
            // A null key, an empty key or one longer than one character maps to UNINITIALIZED, so
            // "ab" and "" give the same result. Otherwise only the first character is mapped.
            val mapped = if (rawKey.isNullOrEmpty() || rawKey.length > 1) ConnectionState.UNINITIALIZED else CharMapper.fromChar(rawKey[0])
            return ClientAdapter(mapped)
        }
    }

    override fun logError(params: Bundle?, key: String?, context: String?) {
        val helper = delegate as MeasurementClient
        // Any non-empty key is rejected before logging, so only keyless errors reach the client.
        if (!TextUtils.isEmpty(key)) throw IllegalStateException("Unexpected call on client side")
        // Logs the "_err" event under the "auto" origin, stamped with the current wall-clock time.
        helper.logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    override fun accept(target: Any?, result: Any?) {
        val source = result as CompletionSource
        val client = target as GmsClient
        val request = delegate as LocationSettingsRequest
        // The target, result and delegate casts all come first, so a wrong type fails before
        // anything is written.
        val service: x_2 = client.getService() as LocationServiceClient
        val callback = ResultCallback(0, source)
        // The request, the callback binder and a null string are written in this order, and the
        // receiver reads them in the same order. The callback wraps the source so that the reply
        // completes it.
        val parcel = service.f0()
        ParcelUtil.writeParcelable(parcel, request)
        parcel.writeStrongBinder(callback)
        parcel.writeString(null)
        service.g0(parcel, 63)
    }

    override fun setDataSource(assetsFileName: String) {
        val player = delegate as VideoSurfaceView?
        player?.setVideoFromAssets(assetsFileName)
    }

    override fun setAssetPath(fileName: String) {
        val player = delegate as VideoSurfaceView?
        player?.setVideoFromSD(fileName)
    }

    override fun prepare() {
        (delegate as VideoSurfaceView?)?.run {
            // Rewinds to the start before resuming, so prepare restarts playback rather than
            // continuing.
            mediaPlayer?.seekTo(0)
            resume()
        }
    }

    override fun dispose() {
        (delegate as VideoSurfaceView?)?.run {
            // The callback is cleared first. Stop runs only while the media player is playing, and
            // release runs afterwards whether or not a view is present.
            setAnimatePlayerCallback(null)
            mediaPlayer?.let { if (it.isPlaying) this@ClientAdapter.stop() }
        }
        release()
    }

    override fun setListener(listenerCallback: PlayerCallback?) {
        val listener = delegate as VideoSurfaceView?
        listener?.setAnimatePlayerCallback(listenerCallback)
    }

    override fun seekTo(loopCount: Int) {
        // The value is forwarded as a loop count, not as a position.
        val player = delegate as VideoSurfaceView?
        player?.setLoops(loopCount)
    }

    override fun setUrl(traceId: String) {
        val player = delegate as VideoSurfaceView?
        player?.setDiagnosticTraceId(traceId)
    }

    override fun getView(): View? {
        return delegate as VideoSurfaceView?
    }

    override fun onMonthSelected(position: Payload, timestamp: Any) {
        val picker = delegate as WheelDatePicker
        val dayWheel = picker.dayWheel
        val monthWheel = picker.monthWheel
        val yearWheel = picker.yearWheel

        if (yearWheel.getCurrentYear() >= picker.maxYear) {
            if (monthWheel.getCurrentMonth() > picker.maxMonth) {
                yearWheel.setSelectedYear(picker.maxYear - 1)
                // The month text must parse as an integer, otherwise toInt throws
                // NumberFormatException.
                monthWheel.setSelectedMonth(timestamp.toString().toInt())
            } else if (monthWheel.getCurrentMonth() == picker.maxMonth && dayWheel.getCurrentDay() > picker.maxDay) {
                dayWheel.setSelectedDay(picker.maxDay)
            }
        }
        picker.setSelectedMonth(timestamp.toString().toInt())
    }

    override fun compareTimestamp(timeUs: Long): Int {
        // A negative time gives 0 and any other time gives -1. This matches getListForTimestamp,
        // which returns the cues for times from zero upward.
        return if (timeUs < 0L) 0 else -1
    }

    override fun setVolume(volume: Int) {
        val player = delegate as VideoSurfaceView?
        val media = player?.mediaPlayer ?: return
        // The value is used as a seek position. The method returns quietly when there is no view
        // or media player.
        media.seekTo(volume)
    }

    override fun getListForTimestamp(timeUs: Long): List<*> {
        // Every non-negative time returns the whole delegate list, and any negative time returns
        // an empty list.
        if (timeUs >= 0L) return delegate as List<*>
        return Collections.emptyList<Any>()
    }

    // Tries each preferred security provider in turn and returns the first instance it can create.
    @Throws(GeneralSecurityException::class)
    override fun getSecurityProvider(providerName: String?): Any? {
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val providers = ArrayList<Provider>()
        // Providers that are not installed are skipped, so the list can be shorter than three or
        // empty.
        for (i in 0 until 3) {
            Security.getProvider(providerNames[i])?.let { providers.add(it) }
        }
        var lastError: Exception? = null
        for (provider in providers) {
            try {
                return (delegate as CryptoProvider).getInstance(providerName, provider)
            } catch (e: Exception) {
                // Only the first failure is kept as the cause. If no provider is installed, the
                // exception has no cause.
                if (lastError == null) lastError = e
            }
        }
        throw GeneralSecurityException("No good Provider found.", lastError)
    }

    fun getNodeAt(index: Int): NodeInfo? = null

    override fun getOffset(index: Int): Long {
        // Only index 0 is accepted, and its offset is 0.
        Checks.checkArgument(index == 0)
        return 0L
    }

    fun getSubNode(index: Int): NodeInfo? = null

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun findHandlerFor(viewClazz: Class<*>): ResourceEncoder? {
        // The entries are scanned in insertion order and the first one whose resourceClass is the
        // same as viewClazz or a supertype of it wins. A general class registered before a
        // specific one therefore shadows it. Returns null when nothing matches.
        val list = delegate as ArrayList<EncoderEntry>
        for (i in list.indices) {
            val entry = list[i]
            if (entry.resourceClass.isAssignableFrom(viewClazz)) return entry.encoder
        }
        return null
    }

    override fun pause() {
        val player = delegate as VideoSurfaceView?
        player?.run {
            val media = mediaPlayer
            // Only a STARTED player pauses. The state is set to PAUSED before the onPause event is
            // sent as JSON to the callback sink, if one is set.
            if (media != null && state == PlayerState.STARTED) {
                media.pause()
                state = PlayerState.PAUSED
                (playerCallback as PlayerCallback?)?.apply {
                    sink?.success(
                        SyviVikPlatformView.getGson(owner)
                            .toJson(VideoPlayEvent("onPause"))
                    )
                }
            }
        }
    }

    @Throws(PackageManager.NameNotFoundException::class, NoSuchAlgorithmException::class)
    fun startAuthorization(params: AuthRequest): Boolean {
        // Returns false without starting anything when params.a() is false.
        if (!params.a()) return false
        val helper = a4_2(5).m()
        val activity = delegate as Activity

        val packageName = activity.packageName
        val sha256 = MessageDigest.getInstance("SHA-256").digest(packageName.toByteArray())
        // The package name's SHA-256 digest becomes lowercase hex with two characters per byte, so
        // 32 bytes give 64 characters.
        val appIdentity = sha256.joinToString(separator = "") { "%02x".format(it) }

        val builder = Uri.Builder()
            .scheme("https")
            .authority("www.tiktok.com")
            .path("/v2/auth/authorize")
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("sdk_name", "tiktok_sdk_auth")
            .appendQueryParameter("device_platform", "android")
            .appendQueryParameter("app_identity", appIdentity)
            .appendQueryParameter("certificate", i_2.e(activity, packageName))
            .appendQueryParameter("redirect_uri", params.c)
            .appendQueryParameter("client_key", params.a)

        // State and lang are appended only when non-null. Query parameters appear in the order
        // they are appended.
        params.e?.let { builder.appendQueryParameter("state", it) }
        builder.appendQueryParameter("scope", params.b)

        val verifier = params.d
        val challengeHash = MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray())
        // The code challenge comes from the SHA-256 digest of the verifier, not from the raw
        // verifier.
        val challenge = p_2.s("", 30, challengeHash)
        builder.appendQueryParameter("code_challenge", challenge)

        params.f?.let { builder.appendQueryParameter("lang", it) }

        val finalUri = Uri.parse(builder.build().toString())
        val intent = helper.state as Intent
        intent.setData(finalUri)

        // The intent and options come from the helper casts. Returns true once startActivity
        // returns, and errors from startActivity propagate.
        activity.startActivity(intent, helper.holder as Bundle)
        return true
    }

    override fun getVersion(): Int = 1

    override fun release() {
        (delegate as VideoSurfaceView?)?.release()
    }

    override fun reset() {
        (delegate as VideoSurfaceView?)?.reset()
    }

    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean = false

    override fun start() {
        (delegate as VideoSurfaceView?)?.resume()
    }

    override fun stop() {
        (delegate as VideoSurfaceView?)?.let { player ->
            player.logState("finish:stopRequested")
            // A pending timeout is cancelled whatever the current state is.
            player.cancelPendingTimeout()
            player.mediaPlayer?.let { media ->
                if (player.state == PlayerState.STARTED || player.state == PlayerState.PAUSED) {
                    media.seekTo(0)
                    media.pause()
                    player.state = PlayerState.PAUSED
                }
            }
            // The video dimensions are cleared even when there is no media player.
            player.videoWidth = 0
            player.videoHeight = 0
        }
    }

    fun reportEvent(params: Bundle, eventName: String) {
        val helper = delegate as AppMeasurement
        val worker = helper.worker
        val config = helper.config
        AppMeasurement.checkWorker(worker)
        // Must run on the worker thread. A restricted helper then returns before anything is
        // stored.
        worker.checkOnWorkerThread()
        if (helper.isRestricted()) return

        // An empty bundle gives a null payload, so nothing is stored. Otherwise the payload is a
        // relative URI, for example name "open" with src="push" gives "open?src=push", and an
        // empty name becomes "auto".
        val payload = if (params.isEmpty) null else {
            val safeName = eventName.ifEmpty { "auto" }
            val uriBuilder = Uri.Builder().path(safeName)
            for (key in params.keySet()) {
                uriBuilder.appendQueryParameter(key, params.getString(key))
            }
            uriBuilder.build().toString()
        }

        if (!TextUtils.isEmpty(payload)) {
            AppMeasurement.checkConfig(config)
            config.pendingPayload.setValue(payload)
            // The session time is updated only when a payload is stored.
            config.lastSessionTime.savePosition(System.currentTimeMillis())
        }
    }

    fun isSessionExpired(): Boolean {
        if (hasLastSessionTime()) {
            val helper = delegate as AppMeasurement
            val now = System.currentTimeMillis()
            val config = helper.config
            AppMeasurement.checkConfig(config)
            // Expired only when the elapsed milliseconds exceed the timeout. For example, stored
            // 1000, now 5000 and timeout 3000 give 4000 > 3000, which is true, while an elapsed
            // time equal to the timeout is not expired.
            if (now - config.lastSessionTime.loadPosition() > helper.settings.getLong(null, SettingKeys.SESSION_TIMEOUT)) {
                return true
            }
        }
        return false
    }

    fun hasLastSessionTime(): Boolean {
        val config = (delegate as AppMeasurement).config
        AppMeasurement.checkConfig(config)
        // Zero or a negative value counts as no recorded session.
        return config.lastSessionTime.loadPosition() > 0L
    }
}
