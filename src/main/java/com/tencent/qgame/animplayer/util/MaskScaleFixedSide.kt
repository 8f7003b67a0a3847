/*
 * Chooses which mask edges stay fixed while it scales; values are bit flags (left 2, right 4, top
 * 8, bottom 16), so combined entries OR single sides.
 */
package com.tencent.qgame.animplayer.util

enum class MaskScaleFixedSide(val value: Int) {
    /**
     * 默认图片等比例缩放，不移动
     */
    DEFAULT(0),

    /**
     * 固定左边，右边缩放
     */
    LEFT(2),

    /**
     * 固定右边，左边缩放
     */
    RIGHT(4),

    /**
     * 固定上边，下边缩放
     */
    TOP(8),

    /**
     * 固定下边，上边缩放
     */
    BOTTOM(16),

    /**
     * 固定左边与上边，右边与下边缩放
     */
    LEFT_AND_TOP(2 or 8),

    /**
     * 固定右边与上边，左边与下边缩放
     */
    RIGHT_AND_TOP(4 or 8),

    /**
     * 固定左边与下边，右边与上边缩放
     */
    LEFT_AND_BOTTOM(2 or 16),

    /**
     * 固定右边与下边，左边与上边缩放
     */
    RIGHT_AND_BOTTOM(4 or 16)
}
