package com.ralnetra.frog_animation_player_plugin.video

/** How a video fills its view; Dart sends the index ("scaleType", 2 = CENTER_CROP by default). */
enum class VideoScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP,
}
