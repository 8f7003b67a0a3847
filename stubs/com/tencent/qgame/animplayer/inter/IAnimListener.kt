// Stand-in for the VAP library interface com.tencent.qgame.animplayer.inter.IAnimListener (the fork's, with onVideoPrepare).
package com.tencent.qgame.animplayer.inter

import com.tencent.qgame.animplayer.AnimConfig

interface IAnimListener {
    /** The config was read; false stops the playback. */
    fun onVideoConfigReady(config: AnimConfig): Boolean = true

    fun onVideoPrepare() {}

    fun onVideoStart()

    fun onVideoRender(frameIndex: Int, config: AnimConfig?)

    fun onVideoComplete()

    fun onVideoDestroy()

    fun onFailed(errorType: Int, errorMsg: String?)
}
