/*
 * Hosts a VAP animation player as a Flutter platform view and forwards its playback events and
 * resource requests to Dart. The player is built and started as soon as the object is constructed:
 * it sets scale and loop, registers this class as listener and resource fetcher, sizes itself to
 * the window, then plays the asset if one is given and otherwise the file. Every callback goes
 * through invokeMethod, so Dart can tell instances apart by delegateId. Image and text requests
 * are answered later, from the reply callback Flutter invokes.
 */
package com.example.vap_plugin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import io.flutter.plugin.platform.PlatformView
import java.io.File

class VapPluginView(
    private val context: Context?,
    private val delegateId: Int,
    private val asset: String,
    private val file: String,
    private val fit: Int,
    private val repeatCount: Int,
) : PlatformView, IAnimListener, IFetchResource {

    private val animView = AnimView(context!!).apply {
        // Maps fit as 0 to FIT_XY and 1 to FIT_CENTER; any other value, such as 2 or -1, falls
        // back to CENTER_CROP.
        fun toScaleType(): ScaleType {
            return when (fit) {
                0 -> ScaleType.FIT_XY
                1 -> ScaleType.FIT_CENTER
                else -> ScaleType.CENTER_CROP
            }
        }
        // A repeatCount of -1 becomes Int.MAX_VALUE to mean endless looping, and any other count
        // is passed through unchanged, so 3 stays 3.
        val loop = if (repeatCount == -1) Int.MAX_VALUE else repeatCount
        // Listener and fetcher are registered before playback starts further down.
        setAnimListener(this@VapPluginView)
        setFetchResource(this@VapPluginView)
        setScaleType(toScaleType())
        setLoop(loop)
        setBackgroundColor(Color.TRANSPARENT)
        // Inside apply, this is the AnimView, so the player is laid out to the full window size
        // before it is shown.
        setLayout(this)
        // A non-empty asset path, already resolved by the factory, takes priority; otherwise the
        // file path is played.
        if (asset.isNotEmpty()) {
            startPlay(this@VapPluginView.context.assets, asset)
        } else {
            startPlay(File(file))
        }
    }

    // The delegate id is always sent as the first argument to Flutter.
    private fun invokeMethod(m: String, args: List<Any?>? = null, callback: ((Any?) -> Unit)? = null) {
        // With delegateId 7, args [3, "err"] become [7, 3, "err"] and null args become [7];
        // toMutableList copies, so the caller's list is untouched.
        val params: MutableList<Any?> = args?.toMutableList()?.apply { add(0, delegateId) } ?: mutableListOf(delegateId)
        AndroidCallFlutter.instance.callFlutter(m, params, callback)
    }

    override fun getView(): View = animView

    override fun dispose() {}

    override fun onFailed(errorType: Int, errorMsg: String?) {
        invokeMethod("onVideoFailed", listOf(errorType, errorMsg))
    }

    override fun onVideoComplete() {
        invokeMethod("onVideoComplete")
    }

    override fun onVideoConfigReady(config: AnimConfig): Boolean {
        // Sends fps, totalFrames, width and height in that order.
        invokeMethod("onVideoReady", listOf(config.fps, config.totalFrames, config.width, config.height))
        return true
    }

    override fun onVideoDestroy() {

    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
        invokeMethod("onVideoRender", listOf(frameIndex))
    }

    override fun onVideoStart() {
        invokeMethod("onVideoStart")
    }

    override fun releaseResource(resources: MutableList<Resource>) {
        // Recycles the bitmaps this view decoded in fetchImage; resources without a bitmap are
        // skipped.
        resources.forEach { r ->
            r.bitmap?.recycle()
        }
    }

    override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
        // The Dart reply must be a byte array of an encoded image; any other type, or bytes that
        // fail to decode, reach the player as null.
        invokeMethod("onFetchImage", listOf(resource.tag)) { v ->
            val value = v as? ByteArray?
            val image = value?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            result(image)
        }
    }

    override fun fetchText(resource: Resource, result: (String?) -> Unit) {
        // A reply that is not a String is passed on as null.
        invokeMethod("onFetchText", listOf(resource.tag)) { v -> result(v as? String) }
    }

    private fun setLayout(v: View) {
        val wm = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // On API 30 and above the current window bounds are used; older versions fall back to
        // display metrics with the origin at 0,0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bound = wm.currentWindowMetrics.bounds
            v.layout(bound.left, bound.top, bound.right, bound.bottom)
        } else {
            val dm = DisplayMetrics()
            @Suppress("DEPRECATION") wm.defaultDisplay.getMetrics(dm)
            v.layout(0, 0, dm.widthPixels, dm.heightPixels)
        }
    }
}
