/*
 * Serves as a Handler.Callback whose behaviour is chosen by kind. With kind 0, set by the renderer
 * constructor, it owns a handler built around itself and registered with a HandlerRegistry. It
 * turns what-0 messages into frame release times for renderFrame, which updates the VideoRenderer.
 * Kind 1 passes screen-recording URIs to a ScreenRecordingDetector, and any other kind runs a
 * ScreenshotDetector check on its sentinel message. Both of those cast target and payload, so the
 * first constructor must be given objects of those types.
 */
package app.render

import android.net.Uri
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.util.Log
import app.task4.MediaInfoPoster
import app.task4.ScreenRecordingDetector
import app.task4.ScreenshotDetector
import app.codec.HandlerRegistry
import app.decoder.MediaException
import app.util.MediaUtils
import app.video.EventDispatcher

class MessageDispatcher : Handler.Callback {

    @JvmField
    val kind: Int
    @JvmField
    val target: Any?
    @JvmField
    val payload: Any?

    constructor(target: Any?, payload: Function1<*, *>?, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    constructor(owner: VideoRenderer, wakeup: HandlerRegistry) {
        kind = 0
        payload = owner
        target = MediaUtils.createHandler(this)
        wakeup.register(this, target as Handler?)
    }

    fun renderFrame(unadjustedFrameReleaseTimeNs: Long) {
        val context2 = payload as VideoRenderer
        if (this !== context2.frameRenderedCallback || context2.codec == null) {
            // Ignore callbacks that are no longer current or arrive without a codec.
            return
        }
        // Long.MAX_VALUE is taken as the end-of-stream marker: the flag is set and no frame counts
        // as rendered.
        if (unadjustedFrameReleaseTimeNs == Long.MAX_VALUE) {
            context2.pendingOutputEndOfStream = true
            return
        }

        try {
            context2.updateOutputFormatForTime(unadjustedFrameReleaseTimeNs)
            context2.notifyVideoSizeChanged(context2.decodedVideoSize)
            context2.decoderCounters!!.renderedOutputBufferCount += 1
            val stats: PlaybackStats = context2.playbackStats!!
            // firstFrameState becomes 3 on every frame, so renderedFirstFrame is true only when
            // the state held some other value before.
            val renderedFirstFrame = stats.firstFrameState != 3
            stats.firstFrameState = 3
            stats.lastRenderRealtimeUs = MediaUtils.msToUs(SystemClock.elapsedRealtime())
            if (renderedFirstFrame) {
                val msgTarget = context2.displaySurface
                if (msgTarget != null) {
                    val helper: EventDispatcher = context2.eventDispatcher!!
                    val rs = helper.primary as Handler?
                    if (rs != null) {
                        rs.post(com.qualara.lib.apm.moonlight.sample.b(helper, msgTarget, SystemClock.elapsedRealtime(), 5))
                    }
                    // firstFrameRendered is set whenever a display surface exists, even if no
                    // event handler was available to post to.
                    context2.firstFrameRendered = true
                }
            }
            context2.onProcessedOutputBuffer(unadjustedFrameReleaseTimeNs)
        } catch (pe: MediaException) {
            // The failure is stored on the renderer rather than leaving the handler callback, and
            // the remaining steps, including onProcessedOutputBuffer, are skipped.
            context2.pendingPlaybackException = pe
            return
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        when (kind) {
            0 -> {
                if (msg.what != 0) return false
                val asymmetricallySigned = msg.arg1
                val asymmetricallySigned2 = msg.arg2
                // arg1 holds the high 32 bits and arg2 the low 32 bits; the mask stops a negative
                // arg2 from sign-extending over the high half. For example, arg1 = 1 and arg2 = -1
                // give 0x100000000 or 0xFFFFFFFF = 8589934591.
                val unsignedEventTimeNanos = asymmetricallySigned2.toLong() and 0xFFFFFFFFL
                val sign = asymmetricallySigned.toLong() shl Int.SIZE_BITS
                val unadjustedFrameReleaseTimeNs = sign or unsignedEventTimeNanos
                renderFrame(unadjustedFrameReleaseTimeNs)
                return true
            }

            1 -> {
                val what = msg.what
                val detector = target as ScreenRecordingDetector
                // Any other what value returns false, so the Handler falls back to its own
                // handleMessage; a non-Uri obj is still consumed.
                if ((what == 100000003)) {
                    val uri = msg.obj
                    if (uri is Uri) {
                        try {
                            val poster = payload as MediaInfoPoster
                            ScreenRecordingDetector.checkForRecentVideos(detector, uri, poster)

                        } catch (e: Exception) {
                            Log.e("ScreenRecordingDetector", "查询截屏失败", e)
                        }
                    }
                    return true
                }
                return false
            }

            else -> {
                val what = msg.what
                val detector = target as ScreenshotDetector
                val sentinel = detector.sentinelValue
                // initialized is true only while the check runs and is cleared in finally even if
                // the check throws. Every message in this branch returns true, whether it matched
                // or not.
                if ((what == sentinel) && !detector.initialized) {
                    detector.initialized = true
                    val poster = payload as MediaInfoPoster
                    val pending = detector.seen

                    try {
                        if (!pending.isEmpty()) {
                            // Only the last entry of seen is checked; clear() discards the rest.
                            val uri = pending.last()
                            pending.clear()
                            detector.checkForRecentScreenshots(uri, poster)
                        }
                    } catch (e: Exception) {
                        Log.e("ScreenshotDetector", "查询截屏失败", e)
                    } finally {
                        detector.initialized = false
                    }

                    return true
                }
                return true
            }
        }
    }
}
