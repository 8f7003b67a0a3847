// Stand-in for the identity SDK's native face core frame (com.alrodor.identity.base.algorithm.IDFrame): pixel data, size, pixel mode, frame type and rotation.
package com.alrodor.identity.base.algorithm;

public class IDFrame {
    public byte[] data;
    public int width;
    public int height;
    /** 0 NV21, 3 ARGB_8888, 4/6 RGB, as the native core hands them out. */
    public int frameMode;
    /** 1 OCR, 2 liveness, 3 result, 4-7 other captures. */
    public int frameType;
    public int rotation;
}
