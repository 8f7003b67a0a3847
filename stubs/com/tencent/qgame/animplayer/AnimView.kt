// Stand-in for the VAP library view com.tencent.qgame.animplayer.AnimView (the fork's): reads the animation's vapc config, fetches its fusion sources and reports playback to the listener frame by frame at its fps; it decodes and draws nothing.
package com.tencent.qgame.animplayer

import android.content.Context
import android.content.res.AssetManager
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.TextureView
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.mix.Src
import com.tencent.qgame.animplayer.util.IScaleType
import com.tencent.qgame.animplayer.util.ScaleType
import com.tencent.qgame.animplayer.util.ScaleTypeFitXCenter
import com.tencent.qgame.animplayer.util.ScaleTypeTopAlign
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Unlike the VAP view, which streams the MP4 through the platform decoder and also plays its audio
 * track, this stub reads the whole file into memory and plays no sound.
 */
open class AnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        /** The shrunk static member b: hides the view. */
        @JvmStatic
        fun b(view: AnimView) = view.hide()

        /** The shrunk static member a: replaces the view's inner texture view with a new one. */
        @JvmStatic
        fun a(view: AnimView, context: Context) {
            view.removeAllViews()
            view.addView(TextureView(context))
        }

        const val REPORT_ERROR_TYPE_FILE_ERROR = 10007
        const val REPORT_ERROR_TYPE_PARSE_CONFIG = 10008
        private const val FETCH_TIMEOUT_MS = 5000L
        private val ids = AtomicInteger()

        /** The JSON of the first top-level MP4 box of type "vapc", or null if there is none. */
        fun findVapc(bytes: ByteArray): String? {
            var pos = 0
            while (pos + 8 <= bytes.size) {
                val size = ((bytes[pos].toInt() and 0xff) shl 24) or ((bytes[pos + 1].toInt() and 0xff) shl 16) or
                    ((bytes[pos + 2].toInt() and 0xff) shl 8) or (bytes[pos + 3].toInt() and 0xff)
                if (size < 8 || pos + size > bytes.size) return null
                if (String(bytes, pos + 4, 4, Charsets.US_ASCII) == "vapc") {
                    return String(bytes, pos + 8, size - 8, Charsets.UTF_8)
                }
                pos += size
            }
            return null
        }
    }

    private val innerView = TextureView(context)
    private val mainHandler = Handler(Looper.getMainLooper())
    @Volatile private var animListener: IAnimListener? = null
    @Volatile private var fetchResource: IFetchResource? = null
    private var scaleType = ScaleType.FIT_XY
    @Volatile private var loop = 1
    private var version1 = false
    private var traceId: String? = null
    @Volatile private var player: Thread? = null

    val diagnosticId: String = "anim-" + ids.incrementAndGet()

    /** The texture the real player renders into (none until the view is shown). */
    val surfaceTexture: SurfaceTexture?
        get() = innerView.surfaceTexture

    init {
        addView(innerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setDiagnosticTraceId(traceId: String) {
        this.traceId = traceId
    }

    fun setAnimListener(listener: IAnimListener?) {
        animListener = listener
    }

    fun setFetchResource(fetchResource: IFetchResource?) {
        this.fetchResource = fetchResource
    }

    fun setScaleType(type: ScaleType) {
        scaleType = type
    }

    /** How many times the animation plays. */
    fun setLoop(playLoop: Int) {
        loop = playLoop
    }

    /** Also accept VAP 1.0 files (kept only: this stand-in always needs the vapc config). */
    fun enableVersion1(enable: Boolean) {
        version1 = enable
    }

    fun startPlay(assetManager: AssetManager, assetsPath: String) {
        play(assetsPath) { assetManager.open(assetsPath).use { it.readBytes() } }
    }

    fun startPlay(file: File) {
        play(file.path) { file.readBytes() }
    }

    fun isRunning(): Boolean = player != null

    /** Stops the playback; the listener gets onVideoDestroy. */
    fun stopPlay() {
        val thread = player ?: return
        player = null
        thread.interrupt()
    }

    fun hide() {
        visibility = GONE
    }

    private fun play(source: String, read: () -> ByteArray) {
        stopPlay()
        val thread = Thread({ run(source, read) }, "anim_player_$diagnosticId")
        thread.isDaemon = true
        player = thread
        thread.start()
    }

    private fun stopped() = player !== Thread.currentThread()

    private fun run(source: String, read: () -> ByteArray) {
        val bytes = try {
            read()
        } catch (e: IOException) {
            fail(REPORT_ERROR_TYPE_FILE_ERROR, "0x7 file can't read: $source ($e)")
            return
        }
        val json = findVapc(bytes)?.let { runCatching { JSONObject(it) }.getOrNull() }
        val config = AnimConfig()
        if (json == null || !config.parse(json)) {
            fail(REPORT_ERROR_TYPE_PARSE_CONFIG, "vapc config not found in $source")
            return
        }
        if (animListener?.onVideoConfigReady(config) == false) {
            player = null
            return
        }
        mainHandler.post { layoutVideo(config) }
        val resources = fetchResources(json)
        animListener?.onVideoPrepare()
        if (!stopped()) animListener?.onVideoStart()
        val frameMs = if (config.fps > 0) 1000L / config.fps else 0L
        var played = 0
        try {
            while (!stopped() && played < loop) {
                for (frame in 0 until config.totalFrames) {
                    if (stopped()) break
                    animListener?.onVideoRender(frame, config)
                    if (frameMs > 0) Thread.sleep(frameMs)
                }
                played++
            }
        } catch (e: InterruptedException) {
            // stopPlay
        }
        if (!stopped()) {
            animListener?.onVideoComplete()
            player = null
        }
        if (resources.isNotEmpty()) fetchResource?.releaseResource(resources)
        animListener?.onVideoDestroy()
    }

    private fun fail(type: Int, msg: String) {
        if (player === Thread.currentThread()) player = null
        animListener?.onFailed(type, msg)
    }

    /** Asks the fetcher for every img and txt source and waits for the answers (at most 5 s). */
    private fun fetchResources(json: JSONObject): List<Resource> {
        val fetcher = fetchResource ?: return emptyList()
        val srcs = json.optJSONArray("src") ?: return emptyList()
        val resources = (0 until srcs.length()).mapNotNull { srcs.optJSONObject(it) }.map { Resource(Src(it)) }
            .filter { it.type != Src.SrcType.UNKNOWN }
        val latch = CountDownLatch(resources.size)
        for (resource in resources) {
            if (resource.type == Src.SrcType.IMG) {
                fetcher.fetchCustomResource(resource) { bitmap, _ ->
                    resource.bitmap = bitmap
                    latch.countDown()
                }
            } else {
                fetcher.fetchText(resource) { text, _, _, _, _ ->
                    resource.text = text
                    latch.countDown()
                }
            }
        }
        try {
            latch.await(FETCH_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
        return resources
    }

    /** Sizes the inner video view by the scale type, for the animation's width and height. */
    private fun layoutVideo(config: AnimConfig) {
        val lp = innerView.layoutParams as LayoutParams
        val impl: IScaleType = when (scaleType) {
            ScaleType.FIT_X_CENTER -> ScaleTypeFitXCenter()
            ScaleType.TOP_ALIGN -> ScaleTypeTopAlign()
            else -> PlainScale(scaleType)
        }
        innerView.layoutParams = impl.getLayoutParam(width, height, config.width, config.height, lp)
    }

    /** FIT_XY fills the view; FIT_CENTER fits inside it; CENTER_CROP covers it; all centred. */
    private class PlainScale(private val type: ScaleType) : IScaleType {
        private var real = Pair(0, 0)

        override fun getLayoutParam(width: Int, height: Int, videoWidth: Int, videoHeight: Int, lp: LayoutParams): LayoutParams {
            if (width <= 0 || height <= 0 || videoWidth <= 0 || videoHeight <= 0) return lp
            val scale = when (type) {
                ScaleType.FIT_CENTER -> minOf(width.toFloat() / videoWidth, height.toFloat() / videoHeight)
                ScaleType.CENTER_CROP -> maxOf(width.toFloat() / videoWidth, height.toFloat() / videoHeight)
                else -> 0f
            }
            real = if (scale == 0f) Pair(width, height) else Pair((videoWidth * scale).toInt(), (videoHeight * scale).toInt())
            lp.width = real.first
            lp.height = real.second
            lp.gravity = Gravity.CENTER
            return lp
        }

        override fun getRealSize(): Pair<Int, Int> = real
    }
}
