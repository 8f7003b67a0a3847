// Stand-in for the VAP library class com.tencent.qgame.animplayer.mix.Frame (where a source is drawn in one frame).
package com.tencent.qgame.animplayer.mix

import com.tencent.qgame.animplayer.util.PointRect

class Frame(val index: Int, val frame: PointRect)
