package com.sytetor.rtc.rtc_live_video_plugin.beauty;

import java.util.Map;

/**
 * One beauty effect as Dart sends it: name, strength, resource path and extra settings.
 */
public class TESDKParam {
    public String effectName;
    public int effectValue;
    public String resourcePath;
    public Map<String, String> extraInfo;
}
