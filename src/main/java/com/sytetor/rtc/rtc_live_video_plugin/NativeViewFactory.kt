/*
 * Builds a NativeView for each Flutter platform-view request. When the creation arguments carry a
 * uid, it registers the view in the plugin's viewMap and sends taps back to Flutter as
 * onVideoViewClick with that uid.
 */
package com.sytetor.rtc.rtc_live_video_plugin

import android.content.Context
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class NativeViewFactory(
        private val frogLivePlugin: RtcLiveVideoPlugin
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {


    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
        val creationParams = args as Map<String?, Any?>?
        val view = NativeView(context!!)

        val uid = creationParams?.get("uid")
        uid?.let {
            // A uid that is not an Int throws ClassCastException here, and a repeated uid replaces
            // the earlier view in the map.
            frogLivePlugin.viewMap[it as Int] = view
            view.getView().setOnClickListener() {
                frogLivePlugin.callFlutter("onVideoViewClick", mapOf("uid" to uid))
            }
        }

        return view
    }

}
