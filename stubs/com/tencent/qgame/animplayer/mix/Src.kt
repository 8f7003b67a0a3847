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
}
