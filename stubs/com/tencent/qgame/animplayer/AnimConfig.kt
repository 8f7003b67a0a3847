// Stand-in for the VAP library class com.tencent.qgame.animplayer.AnimConfig (the animation's "vapc" config).
package com.tencent.qgame.animplayer

import org.json.JSONObject

class AnimConfig {
    var version = 0
    var totalFrames = 0
    var width = 0
    var height = 0
    var videoWidth = 0
    var videoHeight = 0
    var fps = 0
    var jsonConfig: JSONObject? = null

    /** Reads the "info" object of the vapc JSON; false if it is missing. */
    fun parse(json: JSONObject): Boolean {
        val info = json.optJSONObject("info") ?: return false
        version = info.optInt("v")
        totalFrames = info.optInt("f")
        width = info.optInt("w")
        height = info.optInt("h")
        videoWidth = info.optInt("videoW")
        videoHeight = info.optInt("videoH")
        fps = info.optInt("fps")
        jsonConfig = json
        return true
    }

    override fun toString(): String =
        "AnimConfig(version=$version, totalFrames=$totalFrames, width=$width, height=$height, fps=$fps)"
}
