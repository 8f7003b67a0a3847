// Stand-in for the VAP library class com.tencent.qgame.animplayer.mix.Src (a fusion source of the vapc config).
package com.tencent.qgame.animplayer.mix

import org.json.JSONObject

class Src(json: JSONObject) {
    enum class SrcType { UNKNOWN, IMG, TXT }
    enum class TxtDisplayType { NORMAL, MARQUEE }

    val srcId: String = json.optString("srcId")
    val srcTag: String = json.optString("srcTag")
    val loadType: String = json.optString("loadType")
    val srcType: SrcType = when (json.optString("srcType")) {
        "img" -> SrcType.IMG
        "txt" -> SrcType.TXT
        else -> SrcType.UNKNOWN
    }
    val w: Int = json.optInt("w")
    val h: Int = json.optInt("h")
    /** The text drawn for a txt source (spans make it clickable). */
    var txt: CharSequence = json.optString("txt")
    /** The fork's laid-out text: its layout, where it is drawn and the frames it moves over. */
    var txtExp: TxtExp? = null

    class TxtExp(val layout: android.text.Layout) {
        var rawX = 0f
        var rawY = 0f
        var startFrameIndex = -1
        var endFrameIndex = -1
        var currentFrameIndex = -1
    }
}
