/*
 * Immutable share payload: content type, text, images and link, plus a thumbnail size constant.
 */
package com.velvidex.frog_social_plugin

data class FrogShareInfo(
    val contentType: Int?,
    val title: String?,
    val content: String?,
    val imageUrl: String?,
    val localImagePath: String?,
    val url: String?,
) {

    companion object {
        const val THUMB_IMAGE_PEAK = 150
    }
}
