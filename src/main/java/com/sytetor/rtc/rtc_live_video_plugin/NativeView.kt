/*
 * Wraps an empty FrameLayout as a Flutter platform view; getView always returns the same layout,
 * and dispose releases nothing.
 */
package com.sytetor.rtc.rtc_live_video_plugin

import android.content.Context
import android.widget.FrameLayout
import io.flutter.plugin.platform.PlatformView

class NativeView(context : Context) : PlatformView {

    private val view: FrameLayout = FrameLayout(context)

    override fun getView(): FrameLayout {
        return view
    }

    override fun dispose() {

    }

}
