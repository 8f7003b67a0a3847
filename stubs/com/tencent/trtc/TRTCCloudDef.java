// Stand-in for Tencent TRTC (TRTCCloudDef): constants and parameter beans.
package com.tencent.trtc;

public class TRTCCloudDef {
    /**
     * Every constant here is just a running number from 1 to 36, unlike the SDK, whose constants
     * have their own values. The resolution names do not encode their sizes, so these numbers must
     * not be stored or computed with.
     */
    public static final int TRTCAudioVolumeEvaluateParams = 1;
    public static final int TRTCParams = 2;
    public static final int TRTCRenderParams = 3;
    public static final int TRTCRoleAnchor = 4;
    public static final int TRTCRoleAudience = 5;
    public static final int TRTCVideoEncParam = 6;
    public static final int TRTCVideoFrame = 7;
    public static final int TRTC_APP_SCENE_LIVE = 8;
    public static final int TRTC_APP_SCENE_VIDEOCALL = 9;
    public static final int TRTC_AUDIO_QUALITY_DEFAULT = 10;
    public static final int TRTC_AUDIO_QUALITY_MUSIC = 11;
    public static final int TRTC_AUDIO_QUALITY_SPEECH = 12;
    public static final int TRTC_GSENSOR_MODE_UIFIXLAYOUT = 13;
    public static final int TRTC_LOG_LEVEL_WARN = 14;
    public static final int TRTC_VIDEO_BUFFER_TYPE_TEXTURE = 15;
    public static final int TRTC_VIDEO_MIRROR_TYPE_AUTO = 16;
    public static final int TRTC_VIDEO_MIRROR_TYPE_DISABLE = 17;
    public static final int TRTC_VIDEO_MIRROR_TYPE_ENABLE = 18;
    public static final int TRTC_VIDEO_PIXEL_FORMAT_Texture_2D = 19;
    public static final int TRTC_VIDEO_RENDER_MODE_FILL = 20;
    public static final int TRTC_VIDEO_RENDER_MODE_FIT = 21;
    public static final int TRTC_VIDEO_RESOLUTION_120_120 = 22;
    public static final int TRTC_VIDEO_RESOLUTION_1280_720 = 23;
    public static final int TRTC_VIDEO_RESOLUTION_160_120 = 24;
    public static final int TRTC_VIDEO_RESOLUTION_1920_1080 = 25;
    public static final int TRTC_VIDEO_RESOLUTION_240_180 = 26;
    public static final int TRTC_VIDEO_RESOLUTION_320_180 = 27;
    public static final int TRTC_VIDEO_RESOLUTION_320_240 = 28;
    public static final int TRTC_VIDEO_RESOLUTION_480_360 = 29;
    public static final int TRTC_VIDEO_RESOLUTION_480_480 = 30;
    public static final int TRTC_VIDEO_RESOLUTION_640_360 = 31;
    public static final int TRTC_VIDEO_RESOLUTION_640_480 = 32;
    public static final int TRTC_VIDEO_RESOLUTION_960_720 = 33;
    public static final int TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT = 34;
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 35;
    public static final int TRTC_VIDEO_STREAM_TYPE_SMALL = 36;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public String strRoomId;
        public int role;
        public String streamId;
    }

    public static class TRTCVideoEncParam {
        public int videoResolution;
        public int videoResolutionMode;
        public int videoFps;
        public int videoBitrate;
        public int minVideoBitrate;
        public boolean enableAdjustRes;
    }

    public static class TRTCAudioVolumeEvaluateParams {
        public int interval;
        public boolean enableVadDetection;
    }

    public static class TRTCRenderParams {
        public int fillMode;
        public int mirrorType;
    }

    public static class TRTCTexture {
        public int textureId;
    }

    public static class TRTCVideoFrame {
        public TRTCTexture texture = new TRTCTexture();
        public int width;
        public int height;
    }
}
