package com.sytetor.rtc.rtc_live_video_plugin;

public final class R {
    private R() {}
}
