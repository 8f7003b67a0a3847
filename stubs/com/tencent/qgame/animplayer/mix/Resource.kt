// Stand-in for the VAP library class com.tencent.qgame.animplayer.mix.Resource (what a fusion source is filled with).
package com.tencent.qgame.animplayer.mix

import android.graphics.Bitmap

class Resource(src: Src) {
    val id: String = src.srcId
    val type: Src.SrcType = src.srcType
    val loadType: String = src.loadType
    val tag: String = src.srcTag
    var bitmap: Bitmap? = null
    var text: String? = null
}
