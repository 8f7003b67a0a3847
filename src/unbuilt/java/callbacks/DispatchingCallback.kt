/*
 * Implements several unrelated callback interfaces in one class. The integer kind picks the branch
 * that onSuccess, onFailure and invoke run, and payload is cast to whatever type that branch
 * needs, so a mismatched pair fails with ClassCastException only when the callback fires. The
 * scope hook, sensor method handler, content commit and sample mapping ignore kind and depend only
 * on payload's type. The secondary constructors serve analytics events, dropping the event time
 * and, for load errors, all but the load data.
 */
package callbacks

import android.content.ClipData
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.appcompat.widget.x_2
import androidx.media3.common.Metadata
import com.template.template_factory.app.TemplateApplication
import contentinfo.ContentInfoDelegate
import app.player.ClientAdapter
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.sentry.m3_2
import io.sentry.t0_2
import java.io.IOException
import listeners.ResultHandler
import listeners.SuccessListener
import media.AudioSettings
import media.MediaDetails
import media.PlayerError
import media.PlayerListener
import mediaanalytics.AnalyticsEventTime
import mediaanalytics.MetricsCollector
import mediaextract.SamplePositionMapper
import mediaextract.StreamInfo
import mediaload.LoadInfo
import mediaplayer.DecoderStats
import mediaplayer.PlayerCallbacks
import mediasource.LoadData
import mediatext.CueSet
import mediautil.ListenerEvent
import mediautil.Ranges
import receivecontent.CompatContentPayloadBuilder
import receivecontent.ContentPayloadBuilder
import receivecontent.PlatformContentPayloadBuilder
import receivecontent.ViewContentReceiver
import sensor.SensorHandlers
import tasks.TaskOutcome

// One class serves many callback sites; kind picks the behaviour, payload holds the captured value.
class DispatchingCallback(
    val kind: Int,
    val payload: Any
) : SuccessListener,
    ResultHandler,
    ListenerEvent,
    MethodChannel.MethodCallHandler,
    m3_2,
    SamplePositionMapper {
    /**
     * Payload must be a Map of String to String; because the cast is unchecked, a wrong element
     * type only shows up when the map is read.
     */
    override fun l(scope: t0_2) {
        @Suppress("UNCHECKED_CAST")
        TemplateApplication.configureScope(payload as Map<String, String>, scope)
    }

    /**
     * Each known sampling-period method maps to one stream handler in payload and is answered with
     * success(null); any other method name gets notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val handlers = payload as SensorHandlers
        val streamHandler = when (call.method) {
            "setAccelerationSamplingPeriod" -> handlers.accelerometerStreamHandler
            "setMagnetometerSamplingPeriod" -> handlers.magnetometerStreamHandler
            "setUserAccelerometerSamplingPeriod" -> handlers.userAccelStreamHandler
            "setGyroscopeSamplingPeriod" -> handlers.gyroscopeStreamHandler
            "setBarometerSamplingPeriod" -> handlers.barometerStreamHandler
            else -> null
        }
        if (streamHandler != null) {
            // The argument must be an Int, and the period is stored even when no listener is
            // registered.
            streamHandler.samplingPeriod = call.arguments as Int
            val sensorManager = streamHandler.sensorManager
            val listener = streamHandler.sensorEventListener
            // Re-register so the new sampling period takes effect on an active stream
            if (listener != null) {
                sensorManager.unregisterListener(listener)
                sensorManager.registerListener(streamHandler.sensorEventListener, streamHandler.sensor, streamHandler.samplingPeriod)
            }
        }
        if (streamHandler != null) {
            result.success(null)
            return
        }
        result.notImplemented()
    }

    /**
     * Offers the IME content to the view in payload and returns true only if the view consumes all
     * of it. On API 25 and later with flag bit 1 set, read permission is requested first, and a
     * failure returns false before anything is delivered. The caller's opts are then copied into a
     * new bundle that carries the content info. Otherwise opts are passed on unchanged and may be
     * null.
     */
    fun commitContent(content: ClientAdapter, flags: Int, opts: Bundle?): Boolean {
        val view = payload as x_2
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 &&
                (flags and 1) != 0 -> run {
                try {
                    (content.delegate as ContentInfoDelegate).requestPermission()
                } catch (ex: Exception) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex)
                    return false
                }
                val inputContentInfo = (content.delegate as ContentInfoDelegate).getInfo() as Parcelable?
                val extras = if (opts == null) {
                    Bundle()
                } else {
                    Bundle(opts)
                }

                extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
                extras
            }
            else -> opts
        }.let { extras ->
            val info = content.delegate as ContentInfoDelegate
            val clip = ClipData(info.getDescription(), ClipData.Item(info.getContentUri()))
            val builder: ContentPayloadBuilder
            // Android S and later use the platform builder, older versions the compat one. Both
            // get the same clip and source 2, then the same link URI and extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder = PlatformContentPayloadBuilder(clip, 2)
            } else {
                val compatBuilder = CompatContentPayloadBuilder()
                builder = compatBuilder
                compatBuilder.clip = clip
                compatBuilder.source = 2
            }
            builder.setLinkUri(info.getLinkUri())
            builder.setExtras(extras)
            // A null remainder means the view consumed the content
            ViewContentReceiver.performReceiveContent(view, builder.build()) == null
        }
    }

    // Converts a time in microseconds to a sample index within the stream.
    override fun getSamplePosition(timeUs: Long): Long {
        val info = payload as StreamInfo
        // Example: at 44100 samples per second, 500000 µs gives 500000 * 44100 / 1000000 = 22050.
        // Negative times clamp to 0, and times past the end clamp to totalSamples - 1.
        return Ranges.constrain(timeUs * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L)
    }

    /**
     * Kind 0 expects o to be a TaskOutcome and calls update with the holder's own current state.
     * Kind 1 passes o, cast to a nullable Location, on to payload. Every other kind casts o to
     * Void and calls success(null).
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            0 -> {
                val holder = payload as StateHolder
                o as TaskOutcome
                holder.update(holder.currentState)
            }
            1 -> {
                (((this.payload as io.flutter.plugins.firebase.crashlytics.b))).a(o as Location?)
            }
            else -> {
                val target = this.payload as io.flutter.plugins.firebase.crashlytics.b
                o as Void?
                target.b.success(null)
            }
        }
    }

    /**
     * Kind 2 ignores e, logs the failed last-known-location lookup and passes code 2 to onError.
     * Any other kind forwards e's message, which may be null, under the Play services availability
     * method name.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            2 -> {
                val target = this.payload as io.flutter.plugins.firebase.crashlytics.b
                Log.e("Geolocator", "Error trying to get last the last known GPS location")
                target.onError(2)
            }
            else -> {
                (((this.payload as io.flutter.plugins.firebase.crashlytics.b))).b("GoogleApiAvailability.makeGooglePlayServicesAvailable", e.message)
            }
        }
    }

    /**
     * Kinds 6 to 11 deliver payload to a PlayerListener. Kind 9 reads the player's metadata when
     * invoke runs rather than using a captured value. Kinds 14, 15 and the default update a
     * MetricsCollector, and every unlisted kind, 16 included, needs a LoadData payload.
     */
    override fun invoke(listener: Any?) {
        when (this.kind) {
            6 -> {
                val metadata = this.payload as MediaDetails
                (listener as PlayerListener).onMediaMetadataChanged(metadata)
            }
            7 -> {
                val attributes = this.payload as AudioSettings
                (listener as PlayerListener).onAudioAttributesChanged(attributes)
            }
            8 -> {
                val cues = this.payload as CueSet
                (listener as PlayerListener).onCues(cues)
            }
            9 -> {
                val callbacks = this.payload as PlayerCallbacks
                (listener as PlayerListener).onMediaMetadataChanged(callbacks.player.mediaMetadata)
            }
            10 -> {
                val metadata = this.payload as Metadata
                (listener as PlayerListener).onMetadata(metadata)
            }
            11 -> {
                val cues = this.payload as List<*>
                (listener as PlayerListener).onCues(cues)
            }
            14 -> {
                val stats = this.payload as DecoderStats
                val collector = listener as MetricsCollector
                // Counts accumulate: a collector at 3 dropped frames receiving stats with 2
                // dropped buffers ends at 5.
                collector.droppedFrames += stats.droppedBuffers
                collector.renderedFrames += stats.renderedBuffers
            }
            15 -> {
                val error = this.payload as PlayerError
                (listener as MetricsCollector).pendingError = error
            }
            else -> {
                val loadData = this.payload as LoadData
                (listener as MetricsCollector).errorDataType = loadData.dataType
            }
        }
    }

    /**
     * The event time is dropped, and kind comes last here, unlike in the primary constructor.
     */
    constructor(eventTime: AnalyticsEventTime, payload: Any, kind: Int) : this(kind, payload)

    /**
     * Only loadData is kept; kind 16 has no case of its own in invoke, so the default branch
     * records its data type.
     */
    constructor(
        eventTime: AnalyticsEventTime,
        loadInfo: LoadInfo,
        loadData: LoadData,
        error: IOException,
        wasCanceled: Boolean
    ) : this(16, loadData)
}
