// Stand-in for the VAP library enum com.tencent.qgame.animplayer.util.ScaleType (the fork's, with FIT_X_CENTER and TOP_ALIGN).
package com.tencent.qgame.animplayer.util

enum class ScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP,
    FIT_X_CENTER,
    TOP_ALIGN,
}
