/*
 * Adapts the generic ILiveVideoManager calls to the TRTC SDK. initManager gets the shared
 * TRTCCloud, attaches an event listener and can start a BeautyManager. After that, the join, view,
 * audio, camera and mixing methods turn their integer codes and sizes into TRTCCloudDef constants
 * and forward them. Scene and role are only stored until joinChannel hands them to enterRoom, so
 * setChannelProfile and setClientRole must run before it. Views are wrapped in TXCloudVideoView
 * containers and kept by uid, which lets switchRemoteViewAndLocalView swap which container shows
 * the camera and which shows the remote user. With beauty on, a frame listener sends each local
 * texture through the BeautyManager and rebuilds that manager when the GL context comes back.
 */
package com.sytetor.rtc.rtc_live_video_plugin.trtc;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.sytetor.rtc.rtc_live_video_plugin.base.ILiveVideoManager;
import com.sytetor.rtc.rtc_live_video_plugin.base.RtcEventHandler;
import com.sytetor.rtc.rtc_live_video_plugin.base.RtcVideoEncoderConfiguration;
import com.sytetor.rtc.rtc_live_video_plugin.beauty.BeautyManager;
import com.sytetor.rtc.rtc_live_video_plugin.beauty.XmagicResParser;
import com.dalvenix.core.log.L;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrtcLiveManager implements ILiveVideoManager {
    private static final String TAG = "TrtcLiveManager";

    /**
     * Shared SDK instance from initManager; most methods call it without a null check, so
     * initManager must run first.
     */
    private TRTCCloud mTRTCCloud;
    private Context context;
    private RtcEventHandler rtcEventHandler;
    /**
     * Camera side used by every startPreview; switchCamera and setCameraCapturerConfiguration
     * change it.
     */
    private boolean isFrontCamera = true;
    /**
     * Kept so destroy can detach the same listener instance that initManagerRtc added.
     */
    public TRTCCloudListener mTrTCCloudListener;
    /**
     * Scene constant chosen by setChannelProfile and read only when joinChannel calls enterRoom.
     */
    private int mTRTCScene;
    /**
     * Role constant set by setClientRole; joinChannel copies it into the room params.
     */
    private int mTRTCRole;
    /**
     * Container that startPreview renders the camera into; switchRemoteViewAndLocalView repoints
     * it at the other container.
     */
    private TXCloudVideoView mTXCloudVideoView; // 本地 view
    /**
     * Audio quality passed to startLocalAudio by enableLocalAudio and by unmuting; the initial
     * value is used until setAudioQuality replaces it with an SDK constant.
     */
    private int quality = 2;

    /**
     * Holds both the local and the remote containers, keyed by uid, so the swap can find either
     * one by the current mLocalUid or mRemoteUid.
     */
    private Map<Integer, TXCloudVideoView> mTXCloudRemoteVideoViews = new HashMap<>(); // 两个 view
    /**
     * Last requested stream type (big or small) per remote uid, reused when the swap re-targets
     * that user's stream.
     */
    private Map<Integer, Integer> mTXCloudRemoteSteamTypes = new HashMap<>();
    private int mLocalUid;
    private int mRemoteUid;
    /**
     * Remote uid from setupRemoteVideo. Unlike mRemoteUid it is never swapped, so updateRemoteView
     * always names the real remote user.
     */
    private int mOriginUid;
    /**
     * Numeric app id parsed in initManagerRtc and used both as the room params' sdkAppId and as
     * the prefix of the stream id.
     */
    private int SDKAppId;

    /**
     * Single music track id; it stays 0 within this class, so every mixing call addresses the same
     * track and a new startAudioMixing reuses that slot.
     */
    private int musicId = 0;



    private BeautyManager beautyManager;
    private String url;
    private String key;
    /**
     * Set when the SDK destroys its GL context, so the next onGLContextCreated knows the
     * BeautyManager must be rebuilt.
     */
    private boolean glIsDestroy = false;
    /**
     * Ensures the local video process listener is registered at most once, however many times the
     * beauty init callback fires.
     */
    private boolean isFirst = true;
    /**
     * Remembered from initManager so a GL context rebuild recreates the BeautyManager only when
     * beauty was requested.
     */
    private boolean isUseBeauty;

    @Override
    public void initManager(Context context, String appId, String url, String key,boolean isUseBeauty, RtcEventHandler rtcEventHandler) {
        this.context = context;
        this.url = url;
        this.key = key;
        this.rtcEventHandler = rtcEventHandler;
        this.isUseBeauty = isUseBeauty;

        L.info(TAG, "=======initManager======\n" +
                "appId:" + appId +  " \n" +
                "url:" + url + " \n");
        // The RTC engine is set up before the beauty manager, because the beauty init callback
        // registers the frame listener on mTRTCCloud and skips that step while it is null.
        initManagerRtc(context, appId, rtcEventHandler);
        if (isUseBeauty) {
            newBeautyManager();
        }
    }

    /**
     * The listener is added before the app id is parsed, so a non-numeric appId leaves the
     * listener attached and still throws.
     */
    private void initManagerRtc(Context context, String appId, RtcEventHandler rtcEventHandler) {
        try {
            mTRTCCloud = TRTCCloud.sharedInstance(context);
            mTrTCCloudListener = new TRtcEventHandlerImpl(rtcEventHandler);
            mTRTCCloud.addListener(mTrTCCloudListener);

            TRTCCloud.setLogLevel(TRTCCloudDef.TRTC_LOG_LEVEL_WARN);
            TRTCCloud.setLogCompressEnabled(true);
            // The SDK log directory is a single "trtc" folder under the app's private files dir;
            // mkdir makes only that one level and its result is not checked.
            File crash = new File(context.getFilesDir().getAbsolutePath() + "/trtc");
            if (!crash.exists()) {
                crash.mkdir();
            }
            TRTCCloud.setLogDirPath(crash.getAbsolutePath());

            // A non-numeric appId throws NumberFormatException here; the catch logs it and
            // rethrows it as an unchecked RuntimeException.
            SDKAppId = Integer.parseInt(appId);
        } catch (Exception e) {
            L.info(TAG, "====initManagerRtc==e==" + e);
            throw new RuntimeException("Check the error." + e.toString());
        }
    }

    private void newBeautyManager() {
        // Takes the shared BeautyManager instance, so resetBeauty and the GL rebuild get that
        // instance again rather than building a separate one.
        beautyManager = BeautyManager.Companion.getInstance();
        Log.i(TAG, "newBeautyManager:" + beautyManager);
        beautyManager.setTELicense(context, url, key, rtcEventHandler, new BeautyManager.IBeautyInitListener() {
            @Override
            public void onInit() {
                // If the engine is still null when init finishes, isFirst stays true, so a later
                // successful init can still register the frame listener.
                if (mTRTCCloud != null && isFirst) {
                    isFirst = false;
                    // Asks the SDK for 2D texture frames, which is the form mVideoFrameListener
                    // passes by texture id to beautyManager.process.
                    mTRTCCloud.setLocalVideoProcessListener(TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE, mVideoFrameListener);
                }
            }
        });
    }

    @Override
    public void setChannelProfile(int profile) {
        Log.i(TAG, "====== setChannelProfile === " + profile);
        // Profile 0 selects the video-call scene; any other value, including negatives, selects
        // the live scene.
        if (profile != 0) {
            mTRTCScene = TRTCCloudDef.TRTC_APP_SCENE_LIVE;
        } else {
            mTRTCScene = TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL;
        }
    }

    @Override
    public void setClientRole(int role) {
        L.info(TAG, "====== setClientRole === " + role);
        // Role 1 maps to anchor and 2 to audience; any other value keeps the previous mTRTCRole
        // but still calls switchRole with it.
        if (role == 1) {
            mTRTCRole = TRTCCloudDef.TRTCRoleAnchor;
        } else if (role == 2) {
            mTRTCRole = TRTCCloudDef.TRTCRoleAudience;
        }
        mTRTCCloud.switchRole(mTRTCRole);
    }

    @Override
    public void renewToken(String newToken) {
    }

    @Override
    public void joinChannel(String token, String channelId, int optionalUid, String streamTag) {
        L.info(TAG, "joinChannel params: \n" +
                "\tchannelId:" + channelId + "   \n" +
                "\tuserId:" + optionalUid + "   \n" +
                "\trole:" + mTRTCRole);
        // Every field is filled from earlier state, so channel profile, client role and
        // initManager must all have run before this call.
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.strRoomId = channelId;
        params.userId = String.valueOf(optionalUid);
        params.userSig = token;
        params.sdkAppId = SDKAppId;
        params.role = mTRTCRole;
        // The stream id joins the parts with underscores. For example, app id 123, channel
        // "room1", uid 42 and tag "a" give "123_room1_42_a_main".
        params.streamId = SDKAppId + "_" + channelId + "_" + optionalUid + "_" + streamTag + "_main";
        // With no engine the room is not entered, but both log lines still run and no error is
        // reported to the caller.
        if (mTRTCCloud != null) {
            L.info(TAG, "joinChannel :" + channelId);
            mTRTCCloud.enterRoom(params, mTRTCScene);
        }
        L.info(TAG, "enterRoom after");
    }

    @Override
    public void leaveChannel() {
        L.info(TAG, "leaveChannel");
        // Preview and audio are stopped before exitRoom so capture ends together with the session.
        mTRTCCloud.stopLocalPreview();
        // 关闭本地音频采集以及推流
        mTRTCCloud.stopLocalAudio();
        // 退出房间
        mTRTCCloud.exitRoom();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView = null;
        }
        // Clearing both maps means setupLocalVideo and setupRemoteVideo must run again after
        // rejoining; the stored uids are left as they are.
        mTXCloudRemoteVideoViews.clear();
        mTXCloudRemoteSteamTypes.clear();
    }

    @Override
    public void enableDualStreamModeEx(boolean config, int width, int height, int bitRate, int frameRate,
                                       String degradationPrefer, int mirrorMode) {
        // Builds parameters for the secondary small stream from the given size, bitrate and frame
        // rate, always in portrait resolution mode.
        TRTCCloudDef.TRTCVideoEncParam trtcVideoEncParam = new TRTCCloudDef.TRTCVideoEncParam();
        trtcVideoEncParam.videoBitrate = bitRate;
        trtcVideoEncParam.videoFps = frameRate;
        // The size must match one of the preset pairs in getTRTCResolution exactly, or it falls
        // back to 640x480.
        trtcVideoEncParam.videoResolution = getTRTCResolution(width, height);
        trtcVideoEncParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        mTRTCCloud.enableEncSmallVideoStream(config, trtcVideoEncParam);
    }

    @Override
    public int getConnectionState() {
        return 0;
    }

    @Override
    public void enableAudioVolumeIndication(int interval, int smooth, boolean report_vad) {
        // Volume reports are always switched on here; interval sets how often they arrive and
        // report_vad turns on voice activity detection.
        TRTCCloudDef.TRTCAudioVolumeEvaluateParams params = new TRTCCloudDef.TRTCAudioVolumeEvaluateParams();
        params.enableVadDetection = report_vad;
        params.interval = interval;
        mTRTCCloud.enableAudioVolumeEvaluation(true, params);
    }

    @Override
    public void disableVideo() {
    }

    @Override
    public void enableVideo() {
    }

    @Override
    public void setVideoEncoderConfiguration(RtcVideoEncoderConfiguration configuration) {
        if (configuration == null) {
            return;
        }
        // changeConfig sets encoder mirror and gravity-sensor mode on the engine as a side effect,
        // so those settings apply before the encoder parameters do.
        TRTCCloudDef.TRTCVideoEncParam trtcVideoEncParam = changeConfig(configuration);
        mTRTCCloud.setVideoEncoderParam(trtcVideoEncParam);
    }

    /**
     * Converts the generic encoder configuration into TRTC encoder parameters and also applies
     * mirror and sensor settings directly. A null configuration yields the SDK's default
     * parameters with no side effects.
     */
    private TRTCCloudDef.TRTCVideoEncParam changeConfig(RtcVideoEncoderConfiguration configuration) {
        TRTCCloudDef.TRTCVideoEncParam trtcVideoEncParam = new TRTCCloudDef.TRTCVideoEncParam();
        if (configuration == null) {
            return trtcVideoEncParam;
        }
        trtcVideoEncParam.videoBitrate = configuration.bitrate;
        RtcVideoEncoderConfiguration.VideoDimensions dimensions = configuration.dimensions;
        trtcVideoEncParam.videoResolution = getTRTCResolution(dimensions.width, dimensions.height);
        trtcVideoEncParam.videoFps = configuration.frameRate;
        // A minimum bitrate of 0 and disabled resolution adjustment leave bitrate lowering to the
        // SDK's own control while keeping the chosen resolution fixed.
        trtcVideoEncParam.minVideoBitrate = 0;
        trtcVideoEncParam.enableAdjustRes = false;
        trtcVideoEncParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        // MIRROR_MODE_ENABLED turns encoder mirroring off, and every other mirror mode turns it
        // on.
        if (configuration.mirrorMode == RtcVideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED) {
            mTRTCCloud.setVideoEncoderMirror(false);
        } else {
            mTRTCCloud.setVideoEncoderMirror(true);
        }
        // UI-fixed-layout sensor mode keeps encoding in the layout set here, together with the
        // portrait resolution mode above.
        mTRTCCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_UIFIXLAYOUT);
        return trtcVideoEncParam;
    }

    @Override
    public void enableFaceDetection(boolean openFaceDetect) {
        // Face data needs a BeautyManager, so this does nothing unless beauty was enabled or
        // reset.
        if (beautyManager == null) {
            return;
        }
        if (openFaceDetect) {
            // Each enable wraps the same event handler in a new TRtcEventHandlerImpl and hands it
            // to the beauty manager as its AI data listener.
            beautyManager.setAIDataListener(new TRtcEventHandlerImpl(rtcEventHandler));
        } else {
            beautyManager.setAIDataListener(null);
        }
    }

    @Override
    public void enableLocalAudio(boolean enabled) {
        if (enabled) {
            // Uses the quality last chosen through setAudioQuality.
            mTRTCCloud.startLocalAudio(quality);
        } else {
            mTRTCCloud.stopLocalAudio();
        }
    }

    @Override
    public void enableLocalVideo(boolean enabled) {
        L.info(TAG, "enableLocalVideo uid:" + enabled);
        // Delegates to startPreview or stopPreview, so enabling requires the local container to be
        // set up first.
        if (enabled) {
            startPreview();
        } else
            stopPreview();
    }

    @Override
    public void disableAudio() {
    }

    @Override
    public void enableAudio() {
    }

    @Override
    public void setAudioQuality(int quality) {
        // Quality 0 maps to default, 1 to speech and every other value to music. The result is
        // only stored; it takes effect on the next startLocalAudio call.
        int q = TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC;
        if (quality == 0) {
            q = TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT;
        } else if (quality == 1) {
            q = TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH;
        }
        this.quality = q;
    }

    @Override
    public SurfaceView createRendererView(Context context) {
        // Returns the SurfaceView itself, which callers can then pass to
        // setupLocalVideoSurfaceView.
        SurfaceView surfaceView = new SurfaceView(context);
        new TXCloudVideoView(surfaceView);
        return surfaceView;
    }

    @Override
    public void setupLocalVideo(TextureView textureView, int uid) {
        L.info(TAG, "setupLocalVideo:" + uid);
        mLocalUid = uid;
        // Re-parents the TextureView: it is taken out of its parent, placed inside a new
        // TXCloudVideoView, and that container is appended to the same parent.
        TXCloudVideoView txCloudVideoView = new TXCloudVideoView(textureView.getContext());
        ViewGroup parent = (ViewGroup) textureView.getParent();
        if (parent != null) {
            parent.removeView(textureView);
        }
        txCloudVideoView.addVideoView(textureView);

        if (parent != null) parent.addView(txCloudVideoView);

        mTXCloudVideoView = txCloudVideoView;
        // The tag stores the uid so the click listeners set during a swap can report which user's
        // view was tapped.
        txCloudVideoView.setTag(uid);
        // Stored with the remote views so switchRemoteViewAndLocalView can look it up by
        // mLocalUid.
        mTXCloudRemoteVideoViews.put(uid, txCloudVideoView);
    }

    @Override
    public void setupLocalVideoSurfaceView(SurfaceView surfaceView) {
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView = null;
        }
        // Unlike setupLocalVideo, this path uses addView, sets no uid tag and does not record the
        // container in the uid map, so a later swap cannot find it.
        TXCloudVideoView txCloudVideoView = new TXCloudVideoView(surfaceView);
        ViewGroup parent = (ViewGroup) surfaceView.getParent();
        if (parent != null) {
            parent.removeView(surfaceView);
        }
        txCloudVideoView.addView(surfaceView);

        if (parent != null) parent.addView(txCloudVideoView);

        mTXCloudVideoView = txCloudVideoView;
    }

    @Override
    public void setupLocalVideoView(View view) {
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView = null;
        }
        L.info(TAG, "setupLocalVideoView:");
        // The view must already be a TXCloudVideoView, or this cast throws ClassCastException. A
        // fresh TextureView is added as its render surface.
        TXCloudVideoView txCloudVideoView = (TXCloudVideoView) view;
        TextureView textureView = new TextureView(view.getContext());
        txCloudVideoView.addVideoView(textureView);

        mTXCloudVideoView = txCloudVideoView;
    }

    @Override
    public void setupRemoteVideo(TextureView textureView, int uid) {
        L.info(TAG, "setupRemoteVideo uid:" + uid);
        // mRemoteUid is swapped by switchRemoteViewAndLocalView, while mOriginUid keeps the real
        // remote user for updateRemoteView.
        mRemoteUid = uid;
        mOriginUid = uid;
        TXCloudVideoView txCloudVideoView = new TXCloudVideoView(textureView.getContext());

        ViewGroup parent = (ViewGroup) textureView.getParent();
        if (parent != null) {
            parent.removeView(textureView);
        }

        txCloudVideoView.addVideoView(textureView);
        if (parent != null) {
            parent.addView(txCloudVideoView);
        }

        txCloudVideoView.setTag(uid);
        mTXCloudRemoteVideoViews.put(uid, txCloudVideoView);
        // New remote views start on the big stream; setRemoteVideoStreamType can change the
        // recorded type later.
        mTXCloudRemoteSteamTypes.put(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);

        L.info(TAG, "startRemoteView uid:" + uid + "   remoteView:" + txCloudVideoView);
        mTRTCCloud.startRemoteView(String.valueOf(uid), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,
                txCloudVideoView);
        L.info(TAG, "startRemoteView after");
    }

    @Override
    public void setRemoteRenderMode(int uid, int renderMode, int mirrorMode) {
        // Render modes 1 (fill) and 2 (fit) are mapped; any other value leaves the fill mode at
        // the default of TRTCRenderParams. The same applies to mirror modes outside 0 to 2.
        TRTCCloudDef.TRTCRenderParams trtcRenderParams = new TRTCCloudDef.TRTCRenderParams();
        switch (renderMode) {
            case 1: // 裁切
                trtcRenderParams.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
                break;
            case 2: // 留黑
                trtcRenderParams.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
                break;
        }

        switch (mirrorMode) {
            case 0:
                trtcRenderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_AUTO;
                break;
            case 1: // 镜像
                trtcRenderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE;
                break;
            case 2: // 非镜像
                trtcRenderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE;
                break;
        }

        // Always applies to the big stream, even if the user was switched to the small stream.
        mTRTCCloud.setRemoteRenderParams(String.valueOf(uid), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, trtcRenderParams);
    }

    @Override
    public void setLocalRenderMode(int renderMode, int mirrorMode) {
        TRTCCloudDef.TRTCRenderParams trtcRenderParams = new TRTCCloudDef.TRTCRenderParams();
        switch (renderMode) {
            // Same fill mapping as setRemoteRenderMode: 1 crops to fill and 2 fits with black
            // bars.
            case 1:
                trtcRenderParams.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
                break;
            case 2:
                trtcRenderParams.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
                break;
        }

        // 本地画面的镜像取值与远端相反
        switch (mirrorMode){
            case 0:
                trtcRenderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_AUTO;
                break;
            case 1:
                trtcRenderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE;
                break;
            case 2:
                trtcRenderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE;
                break;
        }

        mTRTCCloud.setLocalRenderParams(trtcRenderParams);
    }

    @Override
    public void setExternalVideoSource(boolean enable, boolean useTexture, int encodedFormat) {
        // not use
    }

    @Override
    public void setRemoteVideoStreamType(int uid, int streamType) {
        L.info(TAG, "setRemoteVideoStreamType uid:" + uid + "   streamType:" + streamType);
        // Type 0 picks the big stream and 1 the small stream; other values change neither the
        // record nor the SDK.
        switch (streamType) {
            case 0:
                mTXCloudRemoteSteamTypes.put(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                mTRTCCloud.setRemoteVideoStreamType(String.valueOf(uid), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                break;
            case 1:
                mTXCloudRemoteSteamTypes.put(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
                mTRTCCloud.setRemoteVideoStreamType(String.valueOf(uid), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
                break;
        }
    }


    @Override
    public void startPreview() {
        L.info(TAG, "startPreview");
        // Renders into whatever mTXCloudVideoView currently points at, so after a swap the camera
        // appears in the other container.
        mTRTCCloud.startLocalPreview(isFrontCamera, mTXCloudVideoView);
    }

    @Override
    public void stopPreview() {
        L.info(TAG, "stopPreview");
        mTRTCCloud.stopLocalPreview();
    }

    @Override
    public void muteLocalAudioStream(boolean muted) {
        // Unmuting first starts capture with the stored quality, so audio flows even if capture
        // was never started or was stopped. Muting only mutes and leaves capture running.
        if (!muted)
            mTRTCCloud.startLocalAudio(quality);
        mTRTCCloud.muteLocalAudio(muted);
    }

    @Override
    public void muteLocalVideoStream(boolean muted) {
        mTRTCCloud.muteLocalVideo(muted);
    }

    @Override
    public void switchCamera() {
        // 切换摄像头
        mTRTCCloud.getDeviceManager().switchCamera(!isFrontCamera);
        // The opposite camera is requested first and the flag flipped afterwards, so the next
        // startPreview reopens the camera now in use.
        isFrontCamera = !isFrontCamera;
    }

    @Override
    public void setCameraCapturerConfiguration(boolean isFrontCamera, int width, int height, int frameRate) {
        // The camera side is only stored here and takes effect on the next startPreview. The width
        // and height go to the capture params with automatic resolution strategy.
        this.isFrontCamera = isFrontCamera;
        TXDeviceManager.TXCameraCaptureParam cameraCaptureParam = new TXDeviceManager.TXCameraCaptureParam();
        cameraCaptureParam.width = width;
        cameraCaptureParam.height = height;
        cameraCaptureParam.mode =
                TXDeviceManager.TXCameraCaptureMode.TXCameraResolutionStrategyAuto;
        mTRTCCloud.getDeviceManager().setCameraCapturerParam(cameraCaptureParam);
    }

    @Override
    public int setCameraTorchOn(boolean on) {
        mTRTCCloud.getDeviceManager().enableCameraTorch(on);

        // Always returns 0, whatever the SDK call did.
        return 0;
    }

    @Override
    public boolean isCameraTorchSupported() {
        return mTRTCCloud.isCameraTorchSupported();
    }

    @Override
    public void muteRecordingSignal(boolean mute) {
    }

    @Override
    public void adjustRecordingSignalVolume(int volume) {
        if (mTRTCCloud != null) {
            mTRTCCloud.setAudioCaptureVolume(volume);
        }
    }

    @Override
    public void adjustPlaybackSignalVolume(int volume) {
        mTRTCCloud.setAudioPlayoutVolume(volume);
    }

    @Override
    public void adjustUserPlaybackSignalVolume(int uid, int volume) {
        mTRTCCloud.setRemoteAudioVolume(String.valueOf(uid), volume);
    }

    @Override
    public void switchRemoteViewAndLocalView(boolean isBig) {
        L.info(TAG, "====switchRemoteViewAndLocalView====");
        TXCloudVideoView localView = mTXCloudRemoteVideoViews.get(mLocalUid);
        TXCloudVideoView remoteView = mTXCloudRemoteVideoViews.get(mRemoteUid);
        int streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
        // After an odd number of swaps mRemoteUid holds the local uid, which has no stream type
        // recorded. The containsKey check then keeps the big-stream default and avoids unboxing a
        // null Integer.
        if (mTXCloudRemoteSteamTypes.containsKey(mRemoteUid)) {
            streamType = mTXCloudRemoteSteamTypes.get(mRemoteUid);
        }
        // Uses mOriginUid because the swapped mRemoteUid may be the local user, who has no remote
        // stream.
        mTRTCCloud.updateRemoteView(String.valueOf(mOriginUid), streamType, localView);
        mTXCloudVideoView = remoteView;
        L.info(TAG, "updateRemoteView after");

        int uid = mLocalUid;
        mLocalUid = mRemoteUid;
        mRemoteUid = uid;

        // Click listeners are set again after every swap; each reports its container's uid tag to
        // the event handler as a string.
        if (localView != null)
            localView.setOnClickListener(v -> rtcEventHandler.onViewClick(localView.getTag() + ""));
        if (remoteView != null)
            remoteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rtcEventHandler.onViewClick(remoteView.getTag() + "");
                }
            });

        // Restarting the preview moves the camera into the container just assigned to
        // mTXCloudVideoView.
        startPreview();
    }

    @Override
    public void setSystemVolumeType(int type) {
        if (mTRTCCloud != null) {
            // Type 1 starts capture at music quality and types 0 and 2 at default quality; other
            // types do nothing. The chosen quality is not stored in quality.
            switch (type) {
                case 1:
                    mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC);
                    break;
                case 0:
                case 2:
                    mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT);
                    break;
            }
        }
    }

    @Override
    public void startAudioMixing(String path, boolean localOnly, int replay, int position) {
        // 获取音效管理类
        if (mTRTCCloud != null) {
            if (mTRTCCloud.getAudioEffectManager() != null) {
                // Uses the fixed track id, so starting a new file uses the same track slot as the
                // previous one.
                TXAudioEffectManager.AudioMusicParam param = new TXAudioEffectManager.AudioMusicParam(musicId, path);
                param.publish = !localOnly; // 是否发送到远端同时本地播放
                // A positive replay count becomes one fewer loop, so replay 3 gives loopCount 2.
                // Zero and negative values are passed through unchanged.
                if (replay > 0) {
                    param.loopCount = replay - 1; // 循环次数
                } else {
                    param.loopCount = replay;
                }
                param.startTimeMS = position; // 开始播放时间点，单位：毫秒
                mTRTCCloud.getAudioEffectManager().startPlayMusic(param);
                // The observer is registered after playback starts. It forwards progress in
                // milliseconds and completion to the event handler, and ignores the start callback
                // and error codes.
                mTRTCCloud.getAudioEffectManager().setMusicObserver(musicId, new TXAudioEffectManager.TXMusicPlayObserver() {
                    @Override
                    public void onStart(int id, int errCode) {
                    }

                    @Override
                    public void onPlayProgress(int id, long curPtsMS, long durationMS) {
                        if (rtcEventHandler != null) {
                            rtcEventHandler.onProgress(curPtsMS, durationMS);
                        }
                    }

                    @Override
                    public void onComplete(int id, int errCode) {
                        if (rtcEventHandler != null) {
                            rtcEventHandler.onComplete();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void stopAudioMixing() {
        if (mTRTCCloud != null) {
            if (mTRTCCloud.getAudioEffectManager() != null) {
                mTRTCCloud.getAudioEffectManager().stopPlayMusic(musicId);
            }
        }
    }

    @Override
    public void pauseAudioMixing() {
        if (mTRTCCloud != null) {
            if (mTRTCCloud.getAudioEffectManager() != null) {
                mTRTCCloud.getAudioEffectManager().pausePlayMusic(musicId);
            }
        }
    }

    @Override
    public void resumeAudioMixing() {
        if (mTRTCCloud != null) {
            if (mTRTCCloud.getAudioEffectManager() != null) {
                mTRTCCloud.getAudioEffectManager().resumePlayMusic(musicId);
            }
        }
    }

    @Override
    public void adjustAudioMixingPublishVolume(int volume) {
        if (mTRTCCloud != null) {
            if (mTRTCCloud.getAudioEffectManager() != null) {
                mTRTCCloud.getAudioEffectManager().setMusicPublishVolume(musicId, volume);
            }
        }
    }

    @Override
    public void adjustAudioMixingPlayoutVolume(int volume) {
        if (mTRTCCloud != null) {
            if (mTRTCCloud.getAudioEffectManager() != null) {
                mTRTCCloud.getAudioEffectManager().setMusicPlayoutVolume(musicId, volume);
            }
        }
    }

    @Override
    public int getAudioMixingCurrentPosition() {
        if (mTRTCCloud != null) {
            if (mTRTCCloud.getAudioEffectManager() != null) {
                // The SDK reports the position in milliseconds as a long; the cast to int keeps
                // the caller's int interface. Without an engine or effect manager, 0 is returned.
                return (int) mTRTCCloud.getAudioEffectManager().getMusicCurrentPosInMS(musicId);
            }
        }
        return 0;
    }

    @Override
    public void setAudioMixingPosition(int pos) {
        if (mTRTCCloud != null) {
            if (mTRTCCloud.getAudioEffectManager() != null) {
                mTRTCCloud.getAudioEffectManager().seekMusicToPosInMS(musicId, pos);
            }
        }
    }

    @Override
    public int getAudioMixingDuration(String path) {
        if (mTRTCCloud != null) {
            if (mTRTCCloud.getAudioEffectManager() != null) {
                // Duration is looked up by file path rather than by track id, so it can be queried
                // before the file is played.
                return (int) mTRTCCloud.getAudioEffectManager().getMusicDurationInMS(path);
            }
        }
        return 0;
    }

    @Override
    public void adjustAudioMixingVolume(int volume) {
        if (mTRTCCloud != null) {
            if (mTRTCCloud.getAudioEffectManager() != null) {
                // Sets the volume of all music tracks, not only the fixed track id used by the
                // other mixing methods.
                mTRTCCloud.getAudioEffectManager().setAllMusicVolume(volume);
            }
        }
    }

    @Override
    public String getSdkVersion() {
        return TRTCCloud.getSDKVersion();
    }

    @Override
    public void destroy() {
        // Only detaches the event listener; room state, views and the beauty manager are left as
        // they are.
        if (mTRTCCloud != null) {
            if (mTrTCCloudListener != null)
                mTRTCCloud.removeListener(mTrTCCloudListener);
        }
        L.info(TAG, "====== destroy === ");
    }

    @Override
    public void noBeauty() {
        L.info(TAG, "====noBeauty====");
        // Clearing the process listener before destroying the manager means the SDK stops handing
        // frames to it first.
        mTRTCCloud.setLocalVideoProcessListener(TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE, null);
        if (beautyManager != null) {
            beautyManager.destroy();
            beautyManager = null;
        }
    }

    @Override
    public void saveLog(boolean isSaveLog) {
        L.info(TAG, "====saveLog==isSaveLog==" + isSaveLog);
        if (beautyManager != null) {
            beautyManager.saveLog(isSaveLog);
        }
    }

    @Override
    public void resetBeauty() {
        L.info(TAG, "====resetBeauty====");
        // Gets the shared manager again and repeats license setup. The frame listener is
        // registered only if it has never been registered before, because of isFirst.
        newBeautyManager();
    }

    @Override
    public void setStartSaveImage(boolean isSaveImage) {
        L.info(TAG, "====setStartSaveImage==isSaveImage==" + isSaveImage);
        if (beautyManager != null) {
            beautyManager.setSaveImage(isSaveImage, TAG);
        }
    }

    @Override
    public void updateMotion(String type, String path, boolean isMotionSelected) {
        if (beautyManager != null) {
            beautyManager.updateMotion(type, path, isMotionSelected);
        }
    }

    @Override
    public void updateProperties(List<Map<String, String>> stringStringMap) {
        if (beautyManager != null) {
            beautyManager.updateProperties(stringStringMap);
        }
    }

    @Override
    public void updateProperty(String className, double percentageType) {
        if (beautyManager != null) {
            beautyManager.updateProperty(className, percentageType);
        }
    }

    @Override
    public void setMirror(boolean isMirror) {

    }

    @Override
    public void setResPath(String path) {
        XmagicResParser.setResPath(path);
    }


    /**
     * Created as an instance field initializer, so it already exists when the beauty init callback
     * registers it.
     */
    private TRTCCloudListener.TRTCVideoFrameListener mVideoFrameListener = new TRTCCloudListener.TRTCVideoFrameListener() {
        @Override
        public void onGLContextCreated() {
            L.info(TAG, "=======onGLContextCreated======");
            // Rebuilds the beauty manager only when this follows a GL context destroy and beauty
            // was requested. The first GL context creation keeps the manager made in initManager.
            if (glIsDestroy && isUseBeauty) {
                newBeautyManager();
            }
            glIsDestroy = false;
        }

        @Override
        public int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame trtcVideoFrame, TRTCCloudDef.TRTCVideoFrame trtcVideoFrame1) {

            // The manager processes the source texture id at the frame's size, and the returned
            // texture id is written into the output frame and returned. Without a manager, 0 is
            // returned and the output frame is left untouched.
            if (beautyManager != null) {
                trtcVideoFrame1.texture.textureId = beautyManager.process(trtcVideoFrame.texture.textureId, trtcVideoFrame.width,
                        trtcVideoFrame.height);
                return trtcVideoFrame1.texture.textureId;
            }
            return 0;
        }

        @Override
        public void onGLContextDestory() {
            L.info(TAG, "====onGLContextDestory======");
            // The manager is destroyed together with the GL context it drew in, and glIsDestroy
            // tells the next context creation to rebuild it.
            glIsDestroy = true;
            if (beautyManager != null) {
                beautyManager.destroy();
                beautyManager = null;
            }
        }
    };

    /**
     * Only these exact width and height pairs are matched, and landscape order is expected. For
     * example, 1280x720 maps to its preset, while 720x1280 or any unlisted size falls back to
     * 640x480.
     */
    private int getTRTCResolution(int width, int height) {
        if (width == 120 && height == 120) {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_120_120;
        } else if (width == 160 && height == 120) {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_160_120;
        } else if (width == 240 && height == 180) {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_240_180;
        } else if (width == 320 && height == 180) {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_320_180;
        } else if (width == 320 && height == 240) {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_320_240;
        } else if (width == 480 && height == 360) {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_360;
        } else if (width == 640 && height == 360) {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360;
        } else if (width == 480 && height == 480) {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_480;
        } else if (width == 640 && height == 480) {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_480;
        } else if (width == 960 && height == 720) {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_720;
        } else if (width == 1280 && height == 720) {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720;
        } else if (width == 1920 && height == 1080) {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1920_1080;
        } else {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_480;
        }
    }

}
