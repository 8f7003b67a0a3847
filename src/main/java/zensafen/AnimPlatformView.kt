/*
 * Shows an AnimView player inside Flutter as a platform view. The constructor sets scale, loop
 * count, a transparent background and full-window size, then starts playback from an asset or a
 * file. This object is the player's listener and resource fetcher. Playback events go to Dart over
 * ChannelHolder.channel, replacement text comes from the creation map, and replacement images are
 * requested from Dart. Each outgoing call carries delegateId first and completes through a
 * once-only MethodResult.
 */
package zensafen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.Layout
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.mix.Src
import com.tencent.qgame.animplayer.util.ALog
import com.tencent.qgame.animplayer.util.ScaleType
import io.flutter.plugin.platform.PlatformView
import java.io.File
import kotlinx.coroutines.InternalCoroutinesApi
import vapplugin.ChannelHolder

/**
 * delegateId is put first in every call sent to Dart. A non-empty asset selects asset playback
 * over the file. replaceTextElementMap is keyed by resource tag. traceId only labels logs and the
 * player's diagnostics.
 */
class AnimPlatformView(context: Context, private val delegateId: Int, private val asset: String, private val file: String, fit: Int, repeatCount: Int, private val replaceTextElementMap: Map<String, Any>, private val traceId: String) :
    PlatformView, IAnimListener, IFetchResource {

    private val view: AnimView = AnimView(context).apply {
        setDiagnosticTraceId(traceId)
        // Fit codes are 0 FIT_XY, 1 FIT_CENTER, 2 CENTER_CROP, 3 FIT_X_CENTER and 5 TOP_ALIGN; any
        // other value, 4 included, falls back to CENTER_CROP.
        val type = when (fit) {
            0 -> ScaleType.FIT_XY
            1 -> ScaleType.FIT_CENTER
            2 -> ScaleType.CENTER_CROP
            3 -> ScaleType.FIT_X_CENTER
            5 -> ScaleType.TOP_ALIGN
            else -> ScaleType.CENTER_CROP
        }
        // -1 表示无限循环
        val loop = if (repeatCount == -1) Int.MAX_VALUE else repeatCount
        setAnimListener(this@AnimPlatformView)
        setFetchResource(this@AnimPlatformView)
        setScaleType(type)
        setLoop(loop)
        setBackgroundColor(0)
        // Lays the view out at full window size on creation. API 30 and later use the window
        // bounds; older versions use display metrics, where the origin is always 0,0.
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = manager.currentWindowMetrics.bounds
            layout(bounds.left, bounds.top, bounds.right, bounds.bottom)
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            manager.defaultDisplay.getMetrics(metrics)
            layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
        ALog.i("VapPluginView",
            "创建融合原生播放器 traceId=$traceId delegateId=$delegateId coreId=$diagnosticId " +
                "file=${File(file).name} repeat=$repeatCount fit=$fit textTags=${replaceTextElementMap.keys}"
        )
        if (asset.isNotEmpty()) {
            startPlay(context.assets, asset)
        } else {
            startPlay(File(file))
        }
    }

    override fun getView(): View {
        ALog.i("VapPluginView", "VapPluginView getView, traceId=$traceId delegateId=$delegateId, asset=$asset, file=$file")
        return view
    }

    override fun dispose() {
        ALog.i("VapPluginView", "VapPluginView dispose, traceId=$traceId delegateId=$delegateId, asset=$asset, file=$file")
        // Each step has its own runCatching, so a failure is logged and the later steps still run.
        // Clearing the listener and fetcher first stops further callbacks into this object.
        runCatching {
            view.setAnimListener(null)
            view.setFetchResource(null)
            view.stopPlay()
        }.onFailure {
            ALog.e("VapPluginView", "dispose stopPlay failed", it)
        }
        runCatching {
            view.hide()
        }.onFailure {
            ALog.e("VapPluginView", "dispose hide failed", it)
        }
        runCatching {
            view.parent.let { it as? ViewGroup }?.removeView(view)
        }.onFailure {
            ALog.e("VapPluginView", "dispose removeView failed", it)
        }
    }

    override fun onFlutterViewAttached(flutterView: View) {
        ALog.i("VapPluginView", "VapPluginView onFlutterViewAttached, traceId=$traceId delegateId=$delegateId, asset=$asset, file=$file")
    }

    override fun onFlutterViewDetached() {
        ALog.i("VapPluginView", "VapPluginView onFlutterViewDetached, traceId=$traceId delegateId=$delegateId, asset=$asset, file=$file")
    }

    override fun onVideoConfigReady(config: AnimConfig): Boolean {
        // Dart receives [delegateId, fps, totalFrames, width, height].
        notifyFlutter("onVideoReady", listOf(config.fps, config.totalFrames, config.width, config.height))
        return true
    }

    override fun onVideoStart() {
        notifyFlutter("onVideoStart")
    }

    override fun onVideoRender(frame: Int, config: AnimConfig?) {
        // Sent for every rendered frame, so Dart gets one channel call per frame.
        notifyFlutter("onVideoRender", listOf(frame))
    }

    override fun onVideoDestroy() {
    }

    override fun onVideoComplete() {
        notifyFlutter("onVideoComplete")
    }

    override fun onFailed(errorType: Int, errorMsg: String?) {
        notifyFlutter("onVideoFailed", listOf(errorType, errorMsg))
    }

    override fun onVideoPrepare() {
    }

    /**
     * Recycles the bitmaps of released resources, including those decoded from Dart's bytes in
     * fetchCustomResource.
     */
    override fun releaseResource(source: List<Resource>) {
        source.forEach {
            it.bitmap?.recycle()
        }
    }

    override fun fetchText(resource: Resource, result: (String, Float?, Int?, Src.TxtDisplayType, Layout.Alignment) -> Unit) {
        ALog.i("VapPluginView",
            "请求融合文字 traceId=$traceId delegateId=$delegateId tag=${resource.tag} " +
                "matched=${replaceTextElementMap.containsKey(resource.tag)}"
        )
        // Settings are read as strings, and a missing tag or non-map value leaves all defaults.
        // For example, {text: "", textSize: "14.5", textAlignment: "2"} yields " ", 14.5f, NORMAL,
        // ALIGN_CENTER. An unparsable textSize gives a null size.
        val element = replaceTextElementMap[resource.tag] as? Map<*, *>
        val text = element?.get("text") as? String ?: ""
        val size = (element?.get("textSize") as? String)?.toFloatOrNull()
        val textDisplayMode = if (element?.get("textDisplayType") == "1") Src.TxtDisplayType.MARQUEE else Src.TxtDisplayType.NORMAL
        val textAlign = when (element?.get("textAlignment")) {
            "1" -> Layout.Alignment.ALIGN_OPPOSITE
            "2" -> Layout.Alignment.ALIGN_CENTER
            else -> Layout.Alignment.ALIGN_NORMAL
        }
        ALog.i("VapPluginView",
            "融合文字返回 traceId=$traceId delegateId=$delegateId tag=${resource.tag} " +
                "textLength=${text.length} fallbackBlank=${text.isEmpty()}"
        )
        // Empty text is sent as a single space, and the colour argument is always null.
        result.invoke(text.ifEmpty { " " }, size, null, textDisplayMode, textAlign)
    }


    override fun fetchCustomResource(resource: Resource, result: (Bitmap?, String?) -> Unit) {
        val tag = resource.tag
        ALog.i("VapPluginView",
            "请求Dart融合图片 traceId=$traceId delegateId=$delegateId tag=$tag"
        )
        // The reply arrives later on the platform thread. Only decodable ByteArray data gives a
        // bitmap; null, errors or any other type give a null bitmap.
        notifyFlutterWithCallback("onFetchImage", listOf(resource.tag)) { response ->
            val bytes = response as? ByteArray
            val bitmap = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            result(bitmap, null)
        }
    }

    private fun notifyFlutter(method: String, arguments: List<Any?>? = null) {
        notifyFlutterWithCallback(method, arguments)
    }

    /**
     * 调用Flutter逻辑并且接收结果
     * @param method 方法
     * @param arguments 参数列表
     */
    @OptIn(InternalCoroutinesApi::class)
    private fun notifyFlutterWithCallback(method: String, arguments: List<Any?>? = null, callback: ((Any?) -> Unit)? = null) {
        // Copies the arguments and puts delegateId first: delegateId 7 with [12] becomes [7, 12],
        // and no arguments becomes [7].
        val args = arguments?.toMutableList()?.apply {
            add(0, delegateId)
        } ?: arrayListOf<Any?>(delegateId)
        val methodResult = object : MethodResult(method, args, callback) {}
        // Runs on CoroutineHelper's main-thread scope, since channel calls are made from the
        // platform thread.
        CoroutineHelper.launch {
            try {
                ChannelHolder.channel.invokeMethod(method, args, methodResult)
            } catch (e: Exception) {
                ALog.e("VapPluginView", "调用Dart失败 method=$method arguments=$args", e)
                methodResult.success(null)
            }
        }.invokeOnCompletion(onCancelling = true) { cause ->
            if (cause != null) {
                methodResult.success(null)
            }
        }
    }
}
