// Stand-in for the Volcengine RTC SDK (GLTextureVideoFrameBuilder).
package com.ss.bytertc.engine.video.builder;

import android.opengl.EGLContext;

import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.data.VideoRotation;
import com.ss.bytertc.engine.video.VideoFrame;

public class GLTextureVideoFrameBuilder {
    private final VideoFrame frame = new VideoFrame();

    public GLTextureVideoFrameBuilder(VideoPixelFormat format) {
    }

    /**
     * The context is dropped in this stub, while the SDK's builder keeps it with the built texture
     * frame.
     */
    public GLTextureVideoFrameBuilder setEGLContext(EGLContext context) { return this; }

    public GLTextureVideoFrameBuilder setTextureID(int id) { frame.textureId = id; return this; }

    public GLTextureVideoFrameBuilder setWidth(int w) { frame.width = w; return this; }

    public GLTextureVideoFrameBuilder setHeight(int h) { frame.height = h; return this; }

    public GLTextureVideoFrameBuilder setRotation(VideoRotation r) { frame.rotation = r; return this; }

    public GLTextureVideoFrameBuilder setTimeStampUs(long t) { frame.timeStampUs = t; return this; }

    public VideoFrame build() { return frame; }
}
