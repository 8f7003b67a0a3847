// Stand-in for the Volcengine RTC SDK (VideoPreprocessorConfig).
package com.ss.bytertc.engine.video;

import com.ss.bytertc.engine.data.VideoPixelFormat;

public class VideoPreprocessorConfig {
    public VideoPixelFormat requiredPixelFormat;
}
