// Stand-in for the Volcengine RTC SDK (VideoFrame).
package com.ss.bytertc.engine.video;

import com.ss.bytertc.engine.data.VideoRotation;

public class VideoFrame {
    public int textureId;
    public int width;
    public int height;
    public VideoRotation rotation = VideoRotation.VIDEO_ROTATION_0;
    public long timeStampUs;

    public int getTextureID() { return textureId; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public VideoRotation getRotation() { return rotation; }

    public long getTimeStampUs() { return timeStampUs; }
}
