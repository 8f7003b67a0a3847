/*
 * Carries one camera frame: a buffer or raw bytes, color and preview sizes, a frame format and an
 * orientation.
 */
package camera2;

import java.nio.ByteBuffer;

public final class CameraData {
    public ByteBuffer buffer;
    public int colorWidth;
    public int colorHeight;
    public int previewWidth;
    public int previewHeight;
    public int frameFormat;
    public byte[] rawData;
    public int orientation;

    @Override
    public String toString() {
        // Reports only the color and preview sizes. The other labelled values are fixed at 0 or
        // false, and buffer, rawData, frameFormat and orientation are left out.
        return "CameraData{" +
                ", mColorWidth=" +
                colorWidth +
                ", mColorHeight=" +
                colorHeight +
                ", mColorFrameMode=" +
                0 +
                ", mDepthWidth=" +
                0 +
                ", mDepthHeight=" +
                0 +
                ", mPreviewWidth=" +
                previewWidth +
                ", mPreviewHeight=" +
                previewHeight +
                ", mMirror=" +
                false +
                '}';
    }
}
