/*
 * Layout strategy that fits the video to the container width, scales its height in proportion and
 * pins it to the top. It stores the resulting size for getRealSize.
 */
package com.tencent.qgame.animplayer.util

import android.view.Gravity
import android.widget.FrameLayout

class ScaleTypeTopAlign : IScaleType {
    private var realWidth = 0
    private var realHeight = 0

    private fun getTopAlignSize(width: Int, height: Int, videoWidth: Int, videoHeight: Int): Pair<Int, Int> {
        var outWidth = width
        var outHeight = videoHeight

        // With equal widths the video height is kept; otherwise a 1080x1920 video at width 540
        // gives 960, using integer division.
        if (width == videoWidth) {
            outWidth = videoWidth
        } else {
            outHeight = (videoHeight * width) / videoWidth
        }
        return Pair(outWidth, outHeight)
    }

    override fun getLayoutParam(
        width: Int,
        height: Int,
        videoWidth: Int,
        videoHeight: Int,
        lp: FrameLayout.LayoutParams
    ): FrameLayout.LayoutParams {
        val fitTopAlignSize = getTopAlignSize(width, height, videoWidth, videoHeight)
        val outWidth = fitTopAlignSize.first
        val outHeight = fitTopAlignSize.second
        // Only when both sides are non-positive is lp returned unchanged and the stored size kept.
        if (outWidth <= 0 && outHeight <= 0) {
            return lp
        }

        realWidth = outWidth
        realHeight = outHeight
        lp.width = outWidth
        lp.height = outHeight
        lp.gravity = Gravity.TOP
        return lp
    }

    override fun getRealSize(): Pair<Int, Int> {
        return Pair(realWidth, realHeight)
    }
}
