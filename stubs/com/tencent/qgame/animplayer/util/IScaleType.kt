// Stand-in for the VAP library interface com.tencent.qgame.animplayer.util.IScaleType (how a scale type lays out the video).
package com.tencent.qgame.animplayer.util

import android.widget.FrameLayout

interface IScaleType {
    fun getLayoutParam(width: Int, height: Int, videoWidth: Int, videoHeight: Int, lp: FrameLayout.LayoutParams): FrameLayout.LayoutParams

    fun getRealSize(): Pair<Int, Int>
}
