/*
 * Carries a named video playback event with an optional, mutable string map.
 */
package com.ralnetra.frog_animation_player_plugin.video

data class VideoPlayEvent(
    val name: String,
    var data: HashMap<String, String?>? = null
)
