// Stand-in for the VAP library interface com.tencent.qgame.animplayer.inter.IFetchResource (the fork's: custom images, styled text).
package com.tencent.qgame.animplayer.inter

import android.graphics.Bitmap
import android.text.Layout
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.mix.Src

interface IFetchResource {
    /** An image for an "img" source: the bitmap, or null with an optional reason. */
    fun fetchCustomResource(resource: Resource, result: (Bitmap?, String?) -> Unit)

    /** The text of a "txt" source with its size, colour, display type and alignment. */
    fun fetchText(resource: Resource, result: (String, Float?, Int?, Src.TxtDisplayType, Layout.Alignment) -> Unit)

    /** Called when playback ends with every resource that was fetched. */
    fun releaseResource(resources: List<Resource>)
}
