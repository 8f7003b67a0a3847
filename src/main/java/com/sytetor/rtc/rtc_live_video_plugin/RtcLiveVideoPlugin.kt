package com.sytetor.rtc.rtc_live_video_plugin

// NativeViewFactory and RtcEventHandlerWrapper name the plugin by its former name.
typealias RtcLiveVideoPlugin = RtcLivePlugin
