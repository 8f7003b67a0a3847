/*
 * Immutable pair of a result code and a platform name.
 */
package com.velvidex.frog_social_plugin

data class FrogShareResult(
    val code: Int?,
    val platform: String?,
)
