/*
 * Makes one SyviVikView for each Flutter platform view and passes it the view id and creation
 * params. It builds the Android view at once, gives it the id and makes it fill its parent.
 */
package com.ralnetra.frog_animation_player_plugin.video

import android.content.Context
import android.view.ViewGroup
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class SyviVikViewFactory(private val messenger: BinaryMessenger
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context?, viewId: Int, any: Any?): PlatformView {
        val syviVikView =
            SyviVikView(context, messenger, viewId, any as? Map<String, Any>)
        syviVikView.getView()?.apply {
            id = viewId
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return syviVikView
    }

    companion object
}
