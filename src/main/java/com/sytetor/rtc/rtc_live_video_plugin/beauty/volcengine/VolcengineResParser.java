package com.sytetor.rtc.rtc_live_video_plugin.beauty.volcengine;

import java.io.File;

/**
 * Where the Volcengine beauty resources were unpacked; kept with a trailing separator.
 */
public class VolcengineResParser {
    private static String sResPath;

    public static String getResPath() {
        return sResPath;
    }

    public static void setResPath(String resPath) {
        sResPath = resPath.endsWith(File.separator) ? resPath : resPath + File.separator;
    }
}
