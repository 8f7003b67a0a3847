/*
 * Layout strategy that fills the container width, takes the height from the video's aspect ratio
 * and centers the view. The size it computes is stored so getRealSize can report it, and
 * getRealSize returns zeros until getLayoutParam runs.
 */
package com.tencent.qgame.animplayer.util

import android.view.Gravity
import android.widget.FrameLayout

class ScaleTypeFitXCenter : IScaleType {
    private var realWidth = 0
    private var realHeight = 0

    private fun getFitCenterSize(width: Int, height: Int, videoWidth: Int, videoHeight: Int): Pair<Int, Int> {
        val outWidth: Int
        val outHeight: Int
        val scale = videoWidth.toFloat() / videoHeight
        outWidth = width
        // The container height is ignored; a 720x1280 video at width 1080 gives height 1920.
        outHeight = (width / scale).toInt()
        return Pair(outWidth, outHeight)
    }

    override fun getLayoutParam(
        width: Int,
        height: Int,
        videoWidth: Int,
        videoHeight: Int,
        lp: FrameLayout.LayoutParams
    ): FrameLayout.LayoutParams {
        val fitCenterSize = getFitCenterSize(width, height, videoWidth, videoHeight)
        val outWidth = fitCenterSize.first
        val outHeight = fitCenterSize.second
        if (outWidth <= 0 && outHeight <= 0) {
            return lp
        }
        realWidth = outWidth
        realHeight = outHeight
        lp.width = outWidth
        lp.height = outHeight
        lp.gravity = Gravity.CENTER
        return lp
    }

    override fun getRealSize(): Pair<Int, Int> {
        return Pair(realWidth, realHeight)
    }
}
