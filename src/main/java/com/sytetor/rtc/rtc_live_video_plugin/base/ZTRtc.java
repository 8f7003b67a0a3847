package com.sytetor.rtc.rtc_live_video_plugin.base;

import com.sytetor.rtc.rtc_live_video_plugin.trtc.TrtcLiveManager;
import com.sytetor.rtc.rtc_live_video_plugin.volcangine.VolcangineManager;

import g.RtcType;

/**
 * Holds the backend manager for the RTC type last chosen: Tencent TRTC for PRIMARY, Volcengine
 * for SECONDARY. reInitImpl replaces the manager with a new one of the chosen type.
 */
public class ZTRtc {
    private static final ZTRtc INSTANCE = new ZTRtc();

    private ILiveVideoManager videoManager;

    public static ZTRtc shareInstance() {
        return INSTANCE;
    }

    public void reInitImpl(RtcType type) {
        videoManager = type == RtcType.SECONDARY ? new VolcangineManager() : new TrtcLiveManager();
    }

    public ILiveVideoManager getVideoManager() {
        return videoManager;
    }
}
