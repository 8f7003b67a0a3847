/*
 * Adapts `AnimView` to the `IVideoView` contract. The constructor builds the view, applies the
 * scale mode, enables version 1 support and creates a main-thread `Handler`. `setCallback`
 * installs a listener that reposts each player event onto that handler before calling the caller's
 * callback. The player events it forwards are start, per-frame render, completion and failure.
 * Each play call records the source and its kind, and `start` and `restart` use that record to
 * replay it. `pause` and `seekTo` have no effect. `dispose` removes the listener, stops playback
 * and releases the surface texture, in that order.
 */
package com.ralnetra.frog_animation_player_plugin.mediator

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.ralnetra.frog_animation_player_plugin.video.IVideoView
import com.ralnetra.frog_animation_player_plugin.video.VideoScaleType
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File
import player.AnimatePlayerCallback

class VapVideoView(val context: Context, val scaleType: VideoScaleType): IVideoView {
    /**
     * Records whether the last source came from assets or the file system, so `start` can choose
     * the matching `startPlay` overload.
     */
    private enum class PlayType {ASSET, FILE}

    private var source: String? = null
    private var playType: PlayType? = null
    var animView: AnimView? = null
    var handler: Handler? = null

    init {
        this.animView = AnimView(context)

        // Values other than the three handled cases keep `AnimView`'s default scale type.
        when (scaleType) {
            VideoScaleType.FIT_XY -> {
                animView!!.setScaleType(ScaleType.CENTER_CROP)
            }
            VideoScaleType.FIT_CENTER -> {
                animView!!.setScaleType(ScaleType.FIT_CENTER)
            }
            VideoScaleType.CENTER_CROP -> {
                animView!!.setScaleType(ScaleType.CENTER_CROP)
            }
            else -> {
                //do nothing
            }
        }

        animView!!.enableVersion1(true)
        // Bound to the main looper, so every callback posted below runs on the main thread,
        // whichever thread raised the event.
        handler = Handler(Looper.getMainLooper())
    }

    override fun setCallback(callback: AnimatePlayerCallback?) {
        // Each call replaces the whole listener, and the listener captures this `callback`.
        // Passing null keeps a listener installed but makes every notification a no-op.
        this.animView?.setAnimListener(object : IAnimListener {
            private  fun notifyFail(
                callback: AnimatePlayerCallback?,
                errorType: Int,
                errorMsg: String?
            ) {
                // The error type and message go into both the Throwable text and the second
                // argument. For example, type 3 with message "x" gives the Throwable
                // "errorType:3,x" and the string "3,x".
                callback?.onFail(
                    Throwable(
                        "errorType:" + errorType + "," + errorMsg
                    ), errorType.toString() + "," + errorMsg
                )
            }

            private fun notifyComplete(callback: AnimatePlayerCallback?) {
                callback?.onCompleted()
            }

            private fun notifyStep(
                config: AnimConfig?,
                callback: AnimatePlayerCallback?,
                frame: Int
            ) {
                // Progress is the frame index divided by the total frame count. For example, frame
                // 30 of 120 gives 0.25. A missing config or a count of 0 reports 0.0 instead of
                // dividing by zero.
                val totalFrames = config?.totalFrames ?: 0
                if (totalFrames == 0) {
                    callback?.onStep(frame, 0.0)
                } else {
                    callback?.onStep(frame, (1.0 * frame / totalFrames))
                }
            }

            private fun notifyStart(callback: AnimatePlayerCallback?) {
                callback?.onStart()
            }

            override fun onFailed(errorType: Int, errorMsg: String?) {
                handler?.post {
                    notifyFail(
                        callback,
                        errorType,
                        errorMsg
                    )
                }
            }

            override fun onVideoComplete() {
                handler?.post { notifyComplete(callback) }
            }

            // The destroy event is not forwarded to the callback.
            override fun onVideoDestroy() {
                // Do nothing
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                handler?.post {
                    notifyStep(
                        config,
                        callback,
                        frameIndex
                    )
                }
            }

            override fun onVideoStart() {
                handler?.post { notifyStart(callback) }
            }
        })
    }

    override fun dispose() {
        this.animView?.setAnimListener(null)
        this.stop()
        this.release()
    }

    override fun getView(): View? = this.animView

    /**
     * Left empty, so a pause request does not change playback.
     */
    override fun pause() {
        //Do nothing
    }

    override fun playFromAssets(assetsFileName: String) {
        this.source = assetsFileName
        this.playType = PlayType.ASSET
        // Storing the source before starting lets a later `start` or `restart` replay the same
        // asset.
        this.animView?.startPlay(this.context.assets, assetsFileName)
    }

    override fun playFromFile(fileName: String) {
        this.source = fileName
        this.playType = PlayType.FILE
        this.animView?.startPlay(File(fileName))
    }

    override fun release() {
        // Only the view's surface texture is released; `animView` itself stays referenced.
        this.animView?.surfaceTexture?.release()
    }

    override fun reset() {
        this.stop()
    }

    /**
     * Because `start` replays the stored source through `startPlay`, a restart always begins again
     * from the first frame.
     */
    override fun restart() {
        this.stop()
        this.start()
    }

    /**
     * Seeking is ignored; `position` is never read.
     */
    override fun seekTo(position: Int) {
        //Do nothing
    }

    override fun setRepeatCount(repeatCount: Int) {
        this.animView?.setLoop(repeatCount)
    }

    /**
     * Without a previous play call there is no source, so `start` does nothing. Otherwise it calls
     * the play method again, which records the same source and restarts playback.
     */
    override fun start() {
        if (this.source == null) return

        when (this.playType) {
            PlayType.ASSET -> this.playFromAssets(source!!)
            PlayType.FILE -> this.playFromFile(source!!)
            else -> {
                // Do nothing
            }
        }
    }

    override fun stop() {
        this.animView?.stopPlay()
    }

}
