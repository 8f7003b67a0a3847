/*
 * Contract that SyviVikView drives: playback controls, file or asset sources, a repeat count,
 * the Android View that shows the video, and an optional callback for playback events.
 */
package com.ralnetra.frog_animation_player_plugin.video

import android.view.View
import player.AnimatePlayerCallback

interface IVideoView {

    fun start()

    fun pause()

    fun stop()

    fun dispose()

    fun restart()

    fun reset()

    fun release()

    fun seekTo(iMills: Int)

    fun setRepeatCount(count: Int)

    fun playFromFile(filePath: String)

    fun playFromAssets(filePath: String)

    fun getView(): View?

    fun setCallback(callback: AnimatePlayerCallback?)
}
