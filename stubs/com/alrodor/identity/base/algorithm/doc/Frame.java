// Stand-in for the native document core frame (com.alrodor.identity.base.algorithm.doc.Frame): pixel data, size, pixel mode and rotation; deepCopy copies the data.
package com.alrodor.identity.base.algorithm.doc;

public class Frame {
    public byte[] data;
    public int width;
    public int height;
    /** 0 NV21, 3 ARGB_8888, 4/6 RGB, 5 other. */
    public int frameMode;
    public int rotation;

    public Frame deepCopy() {
        Frame copy = new Frame();
        copy.data = data == null ? null : data.clone();
        copy.width = width;
        copy.height = height;
        copy.frameMode = frameMode;
        copy.rotation = rotation;
        return copy;
    }
}
