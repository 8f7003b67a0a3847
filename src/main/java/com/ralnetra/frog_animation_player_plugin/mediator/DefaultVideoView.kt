/*
 * Adapts `MxVideoView` to the `IVideoView` contract so callers can drive it like any other player.
 * The constructor builds the view and applies the requested scale mode. The remaining methods
 * forward to the wrapped view, and every call is null-safe on `videoView`. `dispose` combines
 * detaching the callback, stopping and releasing into one teardown step.
 */
package com.ralnetra.frog_animation_player_plugin.mediator

import android.content.Context
import android.view.TextureView
import com.ralnetra.frog_animation_player_plugin.video.IVideoView
import com.ralnetra.frog_animation_player_plugin.video.VideoScaleType
import com.velvidex.lib.animateplayer.video.MxVideoView
import player.AnimatePlayerCallback

class DefaultVideoView(context: Context?, scaleType: VideoScaleType) :IVideoView {
    var videoView:MxVideoView? = null

    init {
        videoView = MxVideoView(context, null)

        // Each supported `VideoScaleType` maps to an integer code that `MxVideoView` understands;
        // any other value keeps the view's default scaling.
        when (scaleType) {
            VideoScaleType.FIT_XY -> {
                videoView!!.setScaleType(2)
            }
            VideoScaleType.FIT_CENTER -> {
                videoView!!.setScaleType(0)
            }
            VideoScaleType.CENTER_CROP -> {
                videoView!!.setScaleType(1)
            }
            else -> {
                //do nothing
            }
        }
    }

    override fun setCallback(callback: AnimatePlayerCallback?) {
        videoView?.setAnimatePlayerCallback(callback)
    }

    /**
     * The callback is unregistered first, so the caller's callback is no longer attached while
     * stopping and releasing. `stop` runs only when playback is active, and `release` runs in
     * every case.
     */
    override fun dispose() {
        videoView?.setAnimatePlayerCallback(null)
        if (videoView?.isPlaying() == true) stop()
        release()
    }

    /**
     * The returned view is the same instance the caller embeds, so it is null only if `videoView`
     * was cleared.
     */
    override fun getView(): TextureView?  = videoView

    override fun pause() {
        videoView?.pause()
    }

    override fun playFromAssets(assetsFileName: String) {
        videoView?.setVideoFromAssets(assetsFileName)
    }

    override fun playFromFile(fileName: String) {
        videoView?.setVideoFromSD(fileName)
    }


    override fun release() {
        videoView?.release()
    }

    override fun reset() {
        videoView?.reset()
    }

    /**
     * Rewinds to position 0 and then resumes, so playback restarts from the beginning whatever its
     * current position.
     */
    override fun restart() {
        videoView?.seekTo(0)
        videoView?.start()
    }

    override fun seekTo(position: Int) {
        videoView?.seekTo(position)
    }

    /**
     * The repeat count is passed unchanged to the view's loop setting.
     */
    override fun setRepeatCount(repeatCount: Int) {
        videoView?.setLoops(repeatCount)
    }

    override fun start() {
        videoView?.start()
    }

    override fun stop() {
        videoView?.stop()
    }
}
