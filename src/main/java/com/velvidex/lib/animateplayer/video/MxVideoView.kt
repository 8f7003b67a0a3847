/*
 * Drives one MediaPlayer through a state field and forwards every step to the
 * AnimatePlayerCallback. Setting a source resets the player, attaches the surface if there is one,
 * and prepares asynchronously. The prepared listener then starts playback at once, and the
 * completion listener restarts it until loopCount plays are done. The Surface comes from the
 * TextureView's listener methods, so a source set before the texture exists gets its output
 * attached later in onSurfaceTextureAvailable. After release, every call is a no-op because
 * mediaPlayer is null.
 */
package com.velvidex.lib.animateplayer.video

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.Log
import android.view.Surface
import android.view.TextureView
import player.AnimatePlayerCallback
import video.player.PlayerState
import java.io.File

/**
 * Plays a video with a MediaPlayer onto this TextureView (the non-VAP player of the transparent
 * video view). A source is prepared as soon as it is set and starts when prepared; the video plays
 * loopCount times (onRepeat between), then reports onCompleted and plays once next time.
 * scaleType: 0 fit inside, 1 crop to fill, 2 stretch.
 */
class MxVideoView(context: Context?, attrs: AttributeSet?) : TextureView(context!!, attrs),
    TextureView.SurfaceTextureListener {

    /**
     * The player is null only after release, and every method then returns early or does nothing.
     */
    private var mediaPlayer: MediaPlayer? = MediaPlayer()
    private var playerCallback: AnimatePlayerCallback? = null
    private var surface: Surface? = null
    private var scaleType = 0
    private var loopCount = 1
    /**
     * This counts the plays already started in the current run, beginning at 1 for the first play.
     */
    private var repeatCount = 1
    var state = PlayerState.NOT_PREPARED
        private set

    init {
        isOpaque = false
        surfaceTextureListener = this
        // Playback starts inside the prepared callback, so PREPARED lasts only until mp.start and
        // onPrepared is always followed by onStart.
        mediaPlayer!!.setOnPreparedListener { mp ->
            state = PlayerState.PREPARED
            playerCallback?.onPrepared()
            mp.start()
            state = PlayerState.STARTED
            playerCallback?.onStart()
        }
        // Example with loopCount 3: the first completion sees 1 < 3 and restarts (count 2,
        // onRepeat), and the second sees 2 < 3 and restarts (count 3, onRepeat). The third
        // completion sees 3 < 3 as false, so it reports onCompleted and sets both counts back to
        // 1.
        mediaPlayer!!.setOnCompletionListener { mp ->
            if (repeatCount < loopCount) {
                repeatCount++
                mp.start()
                playerCallback?.onRepeat()
            } else {
                state = PlayerState.PAUSED
                playerCallback?.onCompleted()
                repeatCount = 1
                loopCount = 1
            }
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener. The state field is left as it was.
        mediaPlayer!!.setOnErrorListener { _, what, extra ->
            val info = "what:$what,extra:$extra"
            playerCallback?.onFail(Throwable(info), info)
            true
        }
    }

    fun setScaleType(scaleType: Int) {
        this.scaleType = scaleType
    }

    fun setAnimatePlayerCallback(callback: AnimatePlayerCallback?) {
        playerCallback = callback
    }

    fun setLoops(loopCount: Int) {
        this.loopCount = loopCount
    }

    fun isPlaying(): Boolean = mediaPlayer?.isPlaying == true

    fun setVideoFromAssets(assetsFileName: String) {
        val mp = mediaPlayer ?: return
        try {
            // setDataSource is valid only on an idle player, so reset comes first. reset also sets
            // repeatCount back to 1 but leaves loopCount, so setLoops may be called before or
            // after choosing a source.
            reset()
            // The offset and length pick the asset out of the package file, and use closes the
            // descriptor once the data source has been set.
            context.assets.openFd(assetsFileName).use { fd ->
                mp.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
            }
            prepare(mp)
        } catch (e: Exception) {
            fail("assetsFileName:$assetsFileName", e)
        }
    }

    fun setVideoFromSD(path: String) {
        val mp = mediaPlayer ?: return
        try {
            reset()
            // A missing file goes to onFail without passing through fail, so nothing is logged and
            // the state stays NOT_PREPARED.
            if (!File(path).exists()) {
                playerCallback?.onFail(Throwable("file not found"), "path:$path,message:file not found")
                return
            }
            mp.setDataSource(path)
            prepare(mp)
        } catch (e: Exception) {
            fail("path:$path", e)
        }
    }

    private fun prepare(mp: MediaPlayer) {
        // With no surface yet, only the audio path is prepared until onSurfaceTextureAvailable
        // attaches one.
        surface?.let { mp.setSurface(it) }
        mp.prepareAsync()
    }

    private fun fail(what: String, e: Exception) {
        Log.e("MxVideoView", what, e)
        playerCallback?.onFail(e, "$what,message:${e.message}")
    }

    /** Plays on after pause; a stopped video is prepared again and starts from the beginning. */
    fun start() {
        val mp = mediaPlayer ?: return
        when (state) {
            // A player in PREPARED or PAUSED is started in place and reports onResume.
            PlayerState.PREPARED, PlayerState.PAUSED -> {
                mp.start()
                state = PlayerState.STARTED
                playerCallback?.onResume()
            }
            // A stopped MediaPlayer must be prepared again. The prepared listener then starts it
            // from the beginning and reports onPrepared and onStart, not onResume.
            PlayerState.STOPPED -> prepare(mp)
            else -> {}
        }
    }

    fun pause() {
        if (state == PlayerState.STARTED) {
            mediaPlayer?.pause()
            state = PlayerState.PAUSED
            playerCallback?.onPause()
        }
    }

    fun stop() {
        // Only a player that has been prepared is stopped. In any other state the call is ignored
        // and the state is unchanged.
        if (state == PlayerState.STARTED || state == PlayerState.PAUSED || state == PlayerState.PREPARED) {
            mediaPlayer?.stop()
            state = PlayerState.STOPPED
        }
    }

    fun seekTo(position: Int) {
        if (state == PlayerState.STARTED || state == PlayerState.PAUSED || state == PlayerState.PREPARED) {
            mediaPlayer?.seekTo(position)
        }
    }

    /**
     * reset keeps the callback, scaleType and loopCount, and a new source must be set before the
     * player can play again.
     */
    fun reset() {
        mediaPlayer?.reset()
        state = PlayerState.NOT_PREPARED
        repeatCount = 1
    }

    /**
     * The player is not recreated after release, so this view cannot play again.
     */
    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
        state = PlayerState.RELEASE
        surface?.release()
        surface = null
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        // This attaches the new surface to the player straight away, whether or not a source has
        // been set yet.
        surface = Surface(texture).also { mediaPlayer?.setSurface(it) }
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        mediaPlayer?.setSurface(null)
        surface?.release()
        surface = null
        // Returning true tells the TextureView that the SurfaceTexture may be released now that
        // the player no longer draws to it.
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
}
