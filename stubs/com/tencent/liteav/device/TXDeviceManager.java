// Stand-in for Tencent TRTC (TXDeviceManager): records camera requests.
package com.tencent.liteav.device;

import java.util.List;

public class TXDeviceManager {
    public enum TXCameraCaptureMode { TXCameraResolutionStrategyAuto }

    public static class TXCameraCaptureParam {
        public int width;
        public int height;
        public TXCameraCaptureMode mode;
    }

    private final List<String> calls;

    public TXDeviceManager(List<String> calls) {
        this.calls = calls;
    }

    public int switchCamera(boolean frontCamera) {
        calls.add("switchCamera " + frontCamera);
        return 0;
    }

    public void setCameraCapturerParam(TXCameraCaptureParam param) {
        calls.add("setCameraCapturerParam " + param.width + "x" + param.height);
    }

    public boolean enableCameraTorch(boolean enable) {
        calls.add("enableCameraTorch " + enable);
        // Always reports success, even where TRTC would fail for a camera without a torch.
        return true;
    }
}
