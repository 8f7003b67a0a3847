// Stand-in for the VAP library class com.tencent.qgame.animplayer.util.PointRect (a rectangle as x, y, w, h).
package com.tencent.qgame.animplayer.util

data class PointRect(val x: Int, val y: Int, val w: Int, val h: Int)
