/*
 * Holds mutable mask settings for a source: a scale factor, which side stays fixed while scaling,
 * and X and Y offsets, defaulting to zero and DEFAULT.
 */
package com.tencent.qgame.animplayer.mix

import com.tencent.qgame.animplayer.util.MaskScaleFixedSide

class SrcCustomModel {
    var maskScale = 0f
    var maskScaleFixedSide: MaskScaleFixedSide = MaskScaleFixedSide.DEFAULT
    var maskOffsetX = 0f
    var maskOffsetY = 0f

    override fun toString(): String {
        return "SrcCustomModel(maskScale='$maskScale', maskScaleFixedSide=$maskScaleFixedSide, maskOffsetX=$maskOffsetX, maskOffsetY=$maskOffsetY)"
    }
}
