/*
 * Adapts the generic live-video manager interface onto a shared RTC engine held by
 * VolcanoRtcVideoManager, covering capture, local and remote canvases, room join and leave,
 * publishing and audio effects. initManager must run first: it stamps operationLockId, builds the
 * room and video event handlers, creates or rebinds the engine, starts capture and, on a
 * single-thread executor, registers a texture processor that passes frames through BeautyManager
 * once its license callback fires. Most public methods first ask isCanOperate, which uses that
 * stamp, and log and return when refused. joinChannel creates the room that later publishing,
 * visibility and leaveChannel calls use. The view setup methods wrap each TextureView in a
 * FrameLayout keyed by uid so that local and remote views can be swapped; many interface methods
 * have empty bodies.
 */
package com.sytetor.rtc.rtc_live_video_plugin.volcangine;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.sytetor.rtc.rtc_live_video_plugin.base.ILiveVideoManager;
import com.sytetor.rtc.rtc_live_video_plugin.base.RtcEventHandler;
import com.sytetor.rtc.rtc_live_video_plugin.base.RtcVideoEncoderConfiguration;
import com.sytetor.rtc.rtc_live_video_plugin.base.VideoEncoderConfigModel;
import com.sytetor.rtc.rtc_live_video_plugin.beauty.BeautyManager;
import com.sytetor.rtc.rtc_live_video_plugin.beauty.TESDKParam;
import com.ss.bytertc.engine.RTCRoom;
import com.ss.bytertc.engine.RTCRoomConfig;
import com.ss.bytertc.engine.RTCVideo;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.VideoCanvas;
import com.ss.bytertc.engine.VideoEncoderConfig;
import com.ss.bytertc.engine.data.CameraId;
import com.ss.bytertc.engine.data.EarMonitorMode;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.VideoOrientation;
import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.data.VideoRotation;
import com.ss.bytertc.engine.type.ChannelProfile;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.type.VoiceChangerType;
import com.ss.bytertc.engine.video.IVideoProcessor;
import com.ss.bytertc.engine.video.VideoCaptureConfig;
import com.ss.bytertc.engine.video.VideoFrame;
import com.ss.bytertc.engine.video.VideoPreprocessorConfig;
import com.ss.bytertc.engine.video.builder.GLTextureVideoFrameBuilder;
import com.dalvenix.core.log.L;
import com.tencent.xmagic.bean.TEImageOrientation;

import g.RtcType;

import j.RoomStateGuard;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VolcangineManager implements ILiveVideoManager {
    private final String TAG = "VolcangineManager";

    /**
     * Room created by joinChannel and destroyed in leaveChannel; it is null outside a joined room,
     * so every use is null-checked.
     */
    private RTCRoom rtcRoom;

    private Context context;
    private String url;
    private String key;
    private BeautyManager beautyManager;
    /**
     * When true, initManager and resetBeauty create the BeautyManager on the executor.
     */
    private boolean isUserBeauty;

    private RtcEventHandler rtcEventHandler;
    private VolcangineRoomEventHandler volcangineRoomEventHandler;
    private VolcangineVideoEventHandler volcangineVideoEventHandler;

    /**
     * Channel id stored by joinChannel and used as the room id of every RemoteStreamKey; it is
     * null until joinChannel runs.
     */
    private String orderId;
    /**
     * The m* uids are the current local and remote roles, which switchRemoteViewAndLocalView
     * swaps, while the Origin uids keep what each setup call received; -1 means not set.
     */
    private int mRemoteUid = -1;
    private int mOriginRemoteUid = -1;
    private int mLocalUid = -1;
    private int mOriginLocalUid = -1;

    /**
     * Tracks the active camera; it starts true and switchCamera flips it before telling the
     * engine.
     */
    private boolean isFrontCamera = true;
    /**
     * Render mode copied into each VideoCanvas when it is bound; setRemoteRenderMode writes 1 or 3
     * here.
     */
    private int renderMode = 1;

    /**
     * Whether local video should be published; joinChannel reads it to publish or unpublish video,
     * and onActivityPaused reads it to decide whether to mute.
     */
    private boolean publishStreamState = true;
    /**
     * Set only when onActivityPaused muted a publishing stream, so onActivityResumed restores
     * video only in that case.
     */
    private boolean isChangePublishState = false;
    private boolean userVisibility = false;
    /**
     * Maps a uid to the FrameLayout wrapper built around that uid's TextureView; the swap reads
     * both entries and leaveChannel clears the map.
     */
    private Map<Integer, FrameLayout> videoViews = new HashMap<>();
    /**
     * View the local canvas renders into; startPreview binds it, the swap replaces it and
     * leaveChannel clears it.
     */
    private TextureView localTextureView;

    /**
     * Remembered microphone mute, so joinChannel can apply it again on the engine after joining.
     */
    private boolean isMuteAudioCapture = false;
    /**
     * Timestamp taken in initManager and passed to d_2.d.g; isCanOperate passes the same value to
     * d_2.d.c, which ties the gate to the latest init.
     */
    private long operationLockId;
    public Set<String> nodePaths = new HashSet<>();
    /**
     * A single thread, so processor registration, BeautyManager creation and effect updates run in
     * the order they were submitted; leaveChannel shuts it down.
     */
    public ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Becomes true only in the beauty init callback; until then processVideoFrame returns frames
     * unchanged.
     */
    private boolean isLicense = false;
    /**
     * Preset to ROTATION_180 when beauty init completes and handed to
     * BeautyManager.setImageOrientation.
     */
    public TEImageOrientation currentOrientation;

    @Override
    public void renewToken(String token) {

    }

    @Override
    public void setResPath(String resPath) {

    }

    @Override
    public void setStartSaveImage(boolean startSaveImage) {

    }

    @Override
    public void setVideoEncoderConfigurationOfOriginalData(VideoEncoderConfigModel model) {
        // Gated like most methods: when isCanOperate is false it logs and returns without touching
        // the engine.
        boolean isOperate = isCanOperate();
        if (!isOperate){
            log("=======setVideoEncoderConfigurationOfOriginalData-设置推流参数-被拦截======configuration："+model.toString());
            return;
        }
        log("=======setVideoEncoderConfigurationOfOriginalData-设置推流参数======configuration："+model.toString() + " isOperate:"+isOperate);
        // Only the frame rate comes from the model; the size is fixed at 720x1280 portrait, the
        // bitrate is held between 1024 and 2048, and the encoder is told to keep the frame rate.
        VideoEncoderConfig videoEncoderConfig = new VideoEncoderConfig();
        videoEncoderConfig.width = 720;
        videoEncoderConfig.height = 1280;
        videoEncoderConfig.frameRate = model.getFrameRate();
        videoEncoderConfig.minBitrate = 1024;
        videoEncoderConfig.maxBitrate = 2048;
        videoEncoderConfig.encodePreference = VideoEncoderConfig.EncoderPreference.MAINTAIN_FRAMERATE;
        if (getRTCVideo() != null){
            getRTCVideo().setVideoEncoderConfig(videoEncoderConfig);
        }
    }

    /**
     * Sums file lengths in bytes, recursing into subfolders; a null listFiles counts as 0. For
     * example, a folder with a 10-byte file and a subfolder holding a 5-byte file gives 15.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        File[] fileList = file.listFiles();
        if (fileList != null) {
            for (File f : fileList) {
                if (f.isFile()) {
                    size += f.length();
                } else {
                    size += getFolderSize(f);
                }
            }
        }
        // 单位为B
        return size;
    }

    /**
     * Fetched from the shared singleton on every call rather than cached, so it returns null until
     * an engine exists; callers check for that.
     */
    public RTCVideo getRTCVideo(){
        return VolcanoRtcVideoManager.Companion.getInstance().getRTCVideo();
    }

    @Override
    public void onActivityPaused() {
        // Mutes only a stream that is currently published. muteLocalVideoStream(true) sets
        // publishStreamState to false, so a second pause in a row does nothing.
        if (publishStreamState){
            isChangePublishState = true;
            muteLocalVideoStream(true);
        }
    }

    @Override
    public void onActivityResumed() {
        // Republishes only when the pause did the muting, then clears the flag so that repeated
        // resumes do nothing.
        if (isChangePublishState){
            isChangePublishState = false;
            muteLocalVideoStream(false);
        }
    }

    @Override
    public SurfaceView createRendererView(Context context) {
        return null;
    }

    @Override
    public void setupLocalVideoView(View local) {

    }

    @Override
    public void setupLocalVideoSurfaceView(SurfaceView local) {

    }

    private void removeRemoteView(String userId){
        // Passing a null canvas unbinds the remote view of userId in the current room.
        RemoteStreamKey remoteStreamKey = new RemoteStreamKey(orderId,userId, StreamIndex.STREAM_INDEX_MAIN);
        if (getRTCVideo() != null){
            getRTCVideo().setRemoteVideoCanvas(remoteStreamKey,null);
        }
    }


    @Override
    public void setupLocalVideo(TextureView textureView, int uid) {
        boolean isOperate = isCanOperate();
        if (!isOperate){
            log("=======setupLocalVideo-设置本地预览view-被拦截======uid:"+uid);
            return;
        }
        log("=======setupLocalVideo-设置本地预览view======uid:"+uid + " isOperate:"+isOperate);
        // Records uid as the local uid; if the swap had made this uid the remote one, the remote
        // uid goes back to its original value.
        this.mOriginLocalUid = uid;
        this.mLocalUid = mOriginLocalUid;

        if (mRemoteUid == uid){
            mRemoteUid = mOriginRemoteUid;
        }
        // The event handlers take the uid only when they have none yet (<=0), so the first setup
        // call sets their value.
        if (volcangineRoomEventHandler != null && volcangineRoomEventHandler.getmLocalUid() <= 0){
            volcangineRoomEventHandler.setmLocalUid(mLocalUid);
        }
        if (volcangineVideoEventHandler != null && volcangineVideoEventHandler.getmLocalUid() <= 0){
            volcangineVideoEventHandler.setmLocalUid(mLocalUid);
        }
        // The TextureView is moved into a new FrameLayout that takes its place in the old parent,
        // so the wrapper can be found by uid and its first child rebound later; without a parent
        // the wrapper stays detached.
        FrameLayout frameLayout = new FrameLayout(textureView.getContext());
        ViewParent viewParent = textureView.getParent();
        if (viewParent != null) {
            ((ViewGroup) viewParent).removeView(textureView);
        }
        frameLayout.addView(textureView);
        if (viewParent != null) {
            ((ViewGroup) viewParent).addView(frameLayout);
        }

        // The tag carries the uid that the click listeners report. The local canvas is not bound
        // here; startPreview binds it.
        textureView.setTag(mLocalUid);
        this.localTextureView = textureView;
        videoViews.put(mLocalUid, frameLayout);
    }

    @Override
    public void setupRemoteVideo(TextureView textureView, int uid) {
        boolean isOperate = isCanOperate();
        if (!isOperate){
            log("=======setupRemoteVideo-设置远程预览view-被拦截======uid:"+uid+" orderId:"+orderId +" renderMode:"+renderMode);
            return;
        }
        log("=======setupRemoteVideo-设置远程预览view======uid:"+uid + " isOperate:"+isOperate+" orderId:"+orderId +" renderMode:"+renderMode);
        // Mirror of setupLocalVideo: it records the remote uid and restores the local uid if the
        // swap had given this uid to the local role.
        this.mOriginRemoteUid = uid;
        this.mRemoteUid = mOriginRemoteUid;

        if (uid == mLocalUid){
            mLocalUid = mOriginLocalUid;
        }
        // As with the local uid, the handlers accept a remote uid only when they have none yet.
        if ( volcangineRoomEventHandler != null && volcangineRoomEventHandler.getmRemoteUid() <= 0){
            volcangineRoomEventHandler.setmRemoteUid(mRemoteUid);
        }
        if (volcangineVideoEventHandler != null && volcangineVideoEventHandler.getmRemoteUid() <= 0){
            volcangineVideoEventHandler.setmRemoteUid(mRemoteUid);
        }
        FrameLayout frameLayout = new FrameLayout(textureView.getContext());
        ViewParent viewParent = textureView.getParent();
        if (viewParent != null) {
            ((ViewGroup) viewParent).removeView(textureView);
        }
        frameLayout.addView(textureView);
        if (viewParent != null) {
            ((ViewGroup) viewParent).addView(frameLayout);
        }

        textureView.setTag(mRemoteUid);
        // Binds the remote canvas at once; its key uses orderId, which stays null until
        // joinChannel runs.
        setRemoteVideoCanvas(textureView);
        videoViews.put(mRemoteUid, frameLayout);
    }

    @Override
    public void setLocalRenderMode(int renderMode, int mirrorMode) {

    }

    @Override
    public void setClientRole(int role) {

    }

    @Override
    public void setRemoteVideoStreamType(int uid, int streamType) {

    }

    @Override
    public void enableDualStreamModeEx(boolean enabled, int maxProfileId, int backupProfileId, int width, int height, String model, int channelId) {

    }

    @Override
    public void setVideoEncoderConfiguration(RtcVideoEncoderConfiguration config) {

    }

    @Override
    public void enableLocalVideo(boolean enabled) {
        if (!isCanOperate()){
            log("=======enableLocalVideo-开关预览-被拦截======enabled:"+enabled);
            return;
        }
        log("=======enableLocalVideo-开关预览======enabled:"+enabled);
        // true binds the stored local view through startPreview; false calls stopPreview, which
        // stops both video and audio capture.
        if (enabled){
            startPreview();
        }else {
            stopPreview();
        }
    }

    @Override
    public void setMirror(boolean mirror) {

    }

    @Override
    public int setCameraTorchOn(boolean isOn) {
        return 0;
    }

    @Override
    public boolean isCameraTorchSupported() {
        return false;
    }

    @Override
    public void setChannelProfile(int profile) {

    }

    @Override
    public void setSystemVolumeType(int systemVolumeType) {

    }

    @Override
    public void saveLog(boolean save) {

    }

    @Override
    public String getSdkVersion() {
        log("=======getSdkVersion======version："+RTCVideo.getSDKVersion());
        return RTCVideo.getSDKVersion();
    }

    @Override
    public int getConnectionState() {
        return 0;
    }

    /**
     * Capture start and stop calls go straight to the engine after the gate and leave
     * publishStreamState alone, so a later joinChannel may start or stop video capture again.
     */
    @Override
    public void startVideoCapture() {
        if (!isCanOperate()){
            log("=======startVideoCapture-开启视频采集-被拦截======" + getRTCVideo());
            return;
        }
        log("=======startVideoCapture-开启视频采集======" + getRTCVideo());
        if (getRTCVideo() != null){
            getRTCVideo().startVideoCapture();
        }
    }

    @Override
    public void stopVideoCapture() {
        if (!isCanOperate()){
            log("=======stopVideoCapture-停止视频采集-被拦截======" + getRTCVideo());
            return;
        }
        log("=======stopVideoCapture-停止视频采集======" + getRTCVideo());
        if (getRTCVideo() != null){
            getRTCVideo().stopVideoCapture();
        }
    }

    @Override
    public void startAudioCapture() {
        if (!isCanOperate()){
            log("=======startAudioCapture-开启声音采集-被拦截======" + getRTCVideo());
            return;
        }
        log("=======startAudioCapture-开启声音采集======" + getRTCVideo());
        if (getRTCVideo() != null){
            getRTCVideo().startAudioCapture();
        }
    }

    @Override
    public void stopAudioCapture() {
        if (!isCanOperate()){
            log("=======stopAudioCapture-停止声音采集-被拦截======" + getRTCVideo());
            return;
        }
        log("=======stopAudioCapture-停止声音采集======" + getRTCVideo());
        if (getRTCVideo() != null){
            getRTCVideo().stopAudioCapture();
        }
    }

    @Override
    public void switchCamera() {
        boolean isOperate = isCanOperate();
        if (!isOperate){
            log("=======switchCamera-切换前后摄像头-被拦截======isFrontCamera："+isFrontCamera + " " + getRTCVideo());
            return;
        }
        log("=======switchCamera-切换前后摄像头======isFrontCamera："+isFrontCamera + " isOperate:"+isOperate + " " + getRTCVideo());
        // The field is flipped first and then mapped to a camera id: starting from front (true) it
        // becomes false and selects CAMERA_ID_BACK. With no engine the field still flips.
        isFrontCamera = !isFrontCamera;
        if (getRTCVideo() != null){
            getRTCVideo().switchCamera(isFrontCamera ? CameraId.CAMERA_ID_FRONT : CameraId.CAMERA_ID_BACK);
        }
    }

    @Override
    public void startPreview() {
        // Not gated by isCanOperate; it does nothing until setupLocalVideo or the swap has stored
        // a view.
        log("=======startPreview-开启预览======"+localTextureView);
        if (localTextureView != null){
            setLocalVideoCanvas(localTextureView);
        }
    }

    @Override
    public void stopPreview() {
        boolean isOperate = isCanOperate();
        if (!isOperate){
            log("=======stopPreview-停止音视频采集-被拦截====== " + getRTCVideo());
            return;
        }
        log("=======stopPreview-停止音视频采集====== isOperate:"+isOperate +" " + getRTCVideo());
        // Stops both video and audio capture; the local canvas binding is left as it is.
        if (getRTCVideo() != null){
            getRTCVideo().stopVideoCapture();
            getRTCVideo().stopAudioCapture();
        }
    }

    @Override
    public void enableLocalAudio(boolean enabled) {

    }

    @Override
    public void initManager(Context context, String appId, String url, String key, boolean isUserBeauty, RtcEventHandler rtcEventHandler) {
        // A fresh timestamp on every init, handed to d_2.d.g before anything else; isCanOperate
        // later passes the same value to d_2.d.c.
        operationLockId = System.currentTimeMillis();
        this.context = context;
        this.url = url;
        this.key = key;
        this.isUserBeauty = isUserBeauty;
        RoomStateGuard.d.g(operationLockId);
        this.rtcEventHandler = rtcEventHandler;
        // Both handlers wrap the caller's RtcEventHandler; the video handler is given to the
        // engine whether it is created or reused, so engine events reach the current caller.
        volcangineRoomEventHandler = new VolcangineRoomEventHandler(rtcEventHandler);
        volcangineVideoEventHandler = new VolcangineVideoEventHandler(rtcEventHandler);

        if (getRTCVideo() == null){
            log("重新创建引擎");
            VolcanoRtcVideoManager.Companion.getInstance().createRTCVideo(context,appId,volcangineVideoEventHandler);
        }else {
            VolcanoRtcVideoManager.Companion.getInstance().setRtcVideoEventHandler(volcangineVideoEventHandler);
        }
        // Capture starts here without the gate and relies on the engine existing once the branch
        // above has run.
        getRTCVideo().startVideoCapture();
        getRTCVideo().startAudioCapture();
        getRTCVideo().setVideoOrientation(VideoOrientation.PORTRAIT);
        // Runs on the single-thread executor, so later setEffect tasks queue behind
        // newBeautyManager. The processor asks for TEXTURE_2D frames because BeautyManager.process
        // works on texture ids.
        executorService.submit(() -> {
            VideoPreprocessorConfig videoPreprocessorConfig = new VideoPreprocessorConfig();
            videoPreprocessorConfig.requiredPixelFormat = VideoPixelFormat.TEXTURE_2D;
            getRTCVideo().registerLocalVideoProcessor(iVideoProcessor, videoPreprocessorConfig);
            if (isUserBeauty){
                newBeautyManager();
            }
        });
        log("=======initManager======");
    }

    @Override
    public void enableFaceDetection(boolean enabled) {

    }

    @Override
    public void enableAudioVolumeIndication(int interval, int smooth, boolean report_vad) {

    }

    @Override
    public void switchRemoteViewAndLocalView(boolean isBig) {
        // A remote uid is required; when none is set (-1) the call is logged and ignored.
        if (mRemoteUid <= -1){
            log("=======switchRemoteViewAndLocalView======mRemoteUid："+mRemoteUid);
            return;
        }
        // The first child of each wrapper is rebound to the opposite canvas: the old local view
        // receives the remote stream, and the old remote view becomes localTextureView with the
        // local stream.
        FrameLayout mLocalFrameLayout = videoViews.get(mLocalUid);
        FrameLayout mRemoteFrameLayout = videoViews.get(mRemoteUid);

        if (mLocalFrameLayout.getChildCount() > 0){
            TextureView textureView = (TextureView) mLocalFrameLayout.getChildAt(0);
            setRemoteVideoCanvas(textureView);
        }
        if (mRemoteFrameLayout.getChildCount() > 0){
            TextureView textureView = (TextureView) mRemoteFrameLayout.getChildAt(0);
            this.localTextureView = textureView;
            setLocalVideoCanvas(textureView);
        }
        // The uids are swapped after rebinding, so a second call swaps back; for example, local 10
        // and remote 20 become local 20 and remote 10.
        int temUid = mLocalUid;
        mLocalUid = mRemoteUid;
        mRemoteUid = temUid;
        log("=======switchRemoteViewAndLocalView-切换大小窗======mLocalUid："+mLocalUid + " mRemoteUid:"+mRemoteUid);
    }

    @Override
    public void adjustUserPlaybackSignalVolume(int uid, int volume) {
        if (!isCanOperate()){
            log("=======adjustUserPlaybackSignalVolume-扬声器音量-被拦截======volume:"+volume+" | "+uid + " getRTCVideo():" + getRTCVideo());
            return;
        }
        log("=======adjustUserPlaybackSignalVolume-扬声器音量======volume:"+volume+" | "+uid + " getRTCVideo():" + getRTCVideo());
        // The uid is only logged; the engine call takes just the volume.
        if (getRTCVideo() != null){
            getRTCVideo().setPlaybackVolume(volume);
        }
    }

    @Override
    public void setUserVisibility(boolean enabled) {
        if (!isCanOperate()){
            log("=======setUserVisibility-设置可见性-被拦截======userVisibility:"+userVisibility);
            return;
        }
        // The flag is stored even when no room exists; it reaches the SDK only when a room is
        // present, and joinChannel does not apply it again.
        this.userVisibility = enabled;
        log("=======setUserVisibility-设置可见性======userVisibility:"+userVisibility);
        if (rtcRoom != null){
            rtcRoom.setUserVisibility(userVisibility);
        }
    }

    @Override
    public void joinChannel(String token, String channelId, int uid, String liveId) {
        // orderId is set before the engine check, so remote canvas keys use this channel even when
        // the join is abandoned.
        orderId = channelId;
        if (getRTCVideo() == null){
            log("=======joinChannel-进房异常======" + getRTCVideo());
            return;
        }
        // Not gated by isCanOperate. d_2.d.h is called with true before the room is created, and
        // leaveChannel calls it with false after the room is destroyed.
        RoomStateGuard.d.h(true, RtcType.SECONDARY);

        rtcRoom = getRTCVideo().createRTCRoom(channelId);
        rtcRoom.setRTCRoomEventHandler(volcangineRoomEventHandler);

        UserInfo userInfo = new UserInfo(String.valueOf(uid), "");
        // Chat-room profile; the three booleans are passed to RTCRoomConfig by position.
        RTCRoomConfig roomConfig = new RTCRoomConfig(ChannelProfile.CHANNEL_PROFILE_CHAT_ROOM, false, true, true);

        // The return status is only logged; publishing goes ahead whatever its value.
        int returnStatus = rtcRoom.joinRoom(token, userInfo, roomConfig);

        // Applies the remembered microphone mute again and always publishes audio. Video is
        // published and captured only while publishStreamState is true, so a
        // muteLocalVideoStream(true) made before joining keeps video off.
        getRTCVideo().muteAudioCapture(StreamIndex.STREAM_INDEX_MAIN,isMuteAudioCapture);
        rtcRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
        if (publishStreamState){
            rtcRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            if (getRTCVideo() != null) {
                getRTCVideo().startVideoCapture();
            }
        }else {
            rtcRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            if (getRTCVideo() != null) {
                getRTCVideo().stopVideoCapture();
            }
        }

        log("=======joinChannel-进房======returnStatus:" + returnStatus + " channelId:" + channelId + " uid:"+uid+" liveId:"+liveId + " publishStreamState:"+publishStreamState + " roomConfig:"+roomConfig.toString());
    }

    @Override
    public void leaveChannel() {
        if (!isCanOperate()){
            log("=======leaveChannel-退房-被拦截======rtcRoom:" + rtcRoom + " | "+ beautyManager);
            return;
        }
        log("=======leaveChannel-退房======rtcRoom:" + rtcRoom + " | "+ beautyManager);
        // Beauty is torn down before the room check, so this happens even when no room was joined.
        if (beautyManager != null) {
            beautyManager.destroy();
            beautyManager = null;
        }
        // Without a room the method stops here, leaving views, capture, the executor and the
        // engine untouched.
        if (rtcRoom == null){
            return;
        }
        if (localTextureView != null){
            localTextureView = null;
        }
        // stopPreview is gated too; the gate was already passed above.
        stopPreview();
        videoViews.clear();
        if (rtcRoom != null) {
            rtcRoom.leaveRoom();
            rtcRoom.destroy();
            rtcRoom = null;
            RoomStateGuard.d.h(false, RtcType.SECONDARY);
        }
        // After shutdown the executor accepts no new tasks. The shared engine is handed to
        // hopeDestroyRTCVideo only after the room has been left and destroyed.
        executorService.shutdown();
        VolcanoRtcVideoManager.Companion.getInstance().hopeDestroyRTCVideo(null);
    }

    @Override
    public void destroy() {
        // Only logs; the teardown happens in leaveChannel.
        log("=======destroy-销毁（无动作）======");
    }

    @Override
    public void disableVideo() {

    }

    @Override
    public void enableVideo() {

    }

    @Override
    public void muteRecordingSignal(boolean mute) {

    }

    @Override
    public void muteLocalAudioStream(boolean muted) {
        if (!isCanOperate()){
            log("=======muteLocalAudioStream-是否关闭声音采集-被拦截======muted："+muted +" RTCVideo:"+getRTCVideo());
            return;
        }
        log("=======muteLocalAudioStream-是否关闭声音采集======muted："+muted +" RTCVideo:"+getRTCVideo());
        // Works by starting or stopping audio capture rather than muting, then reports the local
        // uid and the muted flag through onUserAudioAvailable, even when no engine exists.
        if (getRTCVideo() != null){
            if (!muted){
                getRTCVideo().startAudioCapture();
            }else {
                getRTCVideo().stopAudioCapture();
            }
        }
        if (rtcEventHandler != null){
            rtcEventHandler.onUserAudioAvailable(Integer.toString(mLocalUid),muted);
        }
    }

    @Override
    public void muteAudioCapture(boolean isMute) {
        if (!isCanOperate()){
            log("muteAudioCapture-麦克风是否静音-isMute-被拦截:"+isMute);
            return;
        }
        log("muteAudioCapture-麦克风是否静音-isMute:"+isMute);
        // The flag is kept so that joinChannel can apply it again; it is applied here at once when
        // an engine exists.
        this.isMuteAudioCapture = isMute;
        if (getRTCVideo() != null){
            getRTCVideo().muteAudioCapture(StreamIndex.STREAM_INDEX_MAIN,isMuteAudioCapture);
        }
    }

    @Override
    public void setEarMonitorMode(boolean isOpen) {
        if (!isCanOperate()){
            log("setEarMonitorMode-设置耳返-enabled-被拦截:"+isOpen);
            return;
        }
        log("setEarMonitorMode-设置耳返-enabled:"+isOpen);
        if (getRTCVideo() != null){
            getRTCVideo().setEarMonitorMode(isOpen ? EarMonitorMode.EAR_MONITOR_MODE_ON : EarMonitorMode.EAR_MONITOR_MODE_OFF);
        }
    }

    @Override
    public void setExternalVideoSource(boolean enabled, boolean useTexture, int surfaceType) {

    }

    @Override
    public void muteLocalVideoStream(boolean muted) {
        boolean isPushStream = !muted;
        boolean isOperate = isCanOperate();
        if (!isOperate){
            log("=======muteLocalVideoStream-开关视频推流-被拦截======isPushStream："+isPushStream+" rtcRoom:" + rtcRoom);
            return;
        }
        log("=======muteLocalVideoStream-开关视频推流======isPushStream："+isPushStream+" isOperate:"+isOperate+" rtcRoom:" + rtcRoom);
        // The state is saved before the engine and room calls, so joinChannel and onActivityPaused
        // see it even if neither exists yet.
        this.publishStreamState = isPushStream;
        // Capture and publishing move together: true starts capture and publishes video, false
        // stops capture and unpublishes it.
        if (isPushStream){
            if (getRTCVideo() != null) {
                getRTCVideo().startVideoCapture();
            }
            if (rtcRoom != null){
                rtcRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            }
        }else {
            if (getRTCVideo() != null) {
                getRTCVideo().stopVideoCapture();
            }
            if (rtcRoom != null){
                rtcRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            }
        }
    }

    @Override
    public void startAudioMixing(String filePath, boolean loopback, int cycle, int startPos) {

    }

    @Override
    public void stopAudioMixing() {

    }

    @Override
    public void enableAudio() {

    }

    @Override
    public void disableAudio() {

    }

    @Override
    public void pauseAudioMixing() {

    }

    @Override
    public void resumeAudioMixing() {

    }

    @Override
    public void adjustAudioMixingPlayoutVolume(int volume) {

    }

    @Override
    public void adjustAudioMixingPublishVolume(int volume) {

    }

    @Override
    public void adjustAudioMixingVolume(int volume) {

    }

    @Override
    public void adjustPlaybackSignalVolume(int volume) {

    }

    @Override
    public void adjustRecordingSignalVolume(int volume) {

    }

    @Override
    public int getAudioMixingDuration(String filePath) {
        return 0;
    }

    @Override
    public int getAudioMixingCurrentPosition() {
        return 0;
    }

    @Override
    public void setAudioMixingPosition(int pos) {

    }

    @Override
    public void setAudioQuality(int quality) {

    }

    @Override
    public void setVoiceChangerType(int type) {
        if (!isCanOperate()){
            log("setVoiceChangerType-设置变声类型-soundType-被拦截:"+type);
            return;
        }
        log("setVoiceChangerType-设置变声类型-soundType:"+type);

        // The int is compared with each enum's value(); any other value falls back to
        // VOICE_CHANGER_ORIGINAL, so an out-of-range type resets to the original voice.
        VoiceChangerType voiceChangerType = VoiceChangerType.VOICE_CHANGER_ORIGINAL;
        if (type == VoiceChangerType.VOICE_CHANGER_ORIGINAL.value()){ // 原声
            voiceChangerType = VoiceChangerType.VOICE_CHANGER_ORIGINAL;
        }else if (type == VoiceChangerType.VOICE_CHANGER_GIANT.value()){  // 巨人
            voiceChangerType = VoiceChangerType.VOICE_CHANGER_GIANT;
        }else if (type == VoiceChangerType.VOICE_CHANGER_CHIPMUNK.value()){
            voiceChangerType = VoiceChangerType.VOICE_CHANGER_CHIPMUNK;
        }else if (type == VoiceChangerType.VOICE_CHANGER_MINIONST.value()){
            voiceChangerType = VoiceChangerType.VOICE_CHANGER_MINIONST;
        }else if (type == VoiceChangerType.VOICE_CHANGER_VIBRATO.value()){  // 颤音
            voiceChangerType = VoiceChangerType.VOICE_CHANGER_VIBRATO;
        }else if (type == VoiceChangerType.VOICE_CHANGER_ROBOT.value()){  // 机器人
            voiceChangerType = VoiceChangerType.VOICE_CHANGER_ROBOT;
        }

        if (getRTCVideo() != null){
            getRTCVideo().setVoiceChangerType(voiceChangerType);
        }
    }

    private void setLocalVideoCanvas(TextureView textureView){
        // Each bind installs a listener that reports the view's tag (its uid) as a string, so
        // rtcEventHandler must already be set by initManager.
        textureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rtcEventHandler.onViewClick(view.getTag() + "");
            }
        });
        VideoCanvas videoCanvas = new VideoCanvas();
        videoCanvas.renderView = textureView;
        // renderMode is read at bind time, so a later setRemoteRenderMode affects only later
        // binds.
        videoCanvas.renderMode = renderMode;
        if(getRTCVideo() != null){
            getRTCVideo().setLocalVideoCanvas(StreamIndex.STREAM_INDEX_MAIN, videoCanvas);
        }
    }

    private void setRemoteVideoCanvas(TextureView textureView){
        textureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rtcEventHandler.onViewClick(view.getTag() + "");
            }
        });

        VideoCanvas videoCanvas = new VideoCanvas();
        videoCanvas.renderView = textureView;
        videoCanvas.renderMode = renderMode;
        // The key uses mOriginRemoteUid rather than mRemoteUid, so after a swap the remote stream
        // still comes from the original remote user.
        RemoteStreamKey remoteStreamKey = new RemoteStreamKey(orderId, String.valueOf(mOriginRemoteUid), StreamIndex.STREAM_INDEX_MAIN);
        if(getRTCVideo() != null){
            getRTCVideo().setRemoteVideoCanvas(remoteStreamKey, videoCanvas);
        }
    }

    @Override
    public void setRemoteRenderMode(int uid, int renderMode, int mirrorMode) {
        if (!isCanOperate()){
            log("=======setRemoteRenderMode-设置视图样式-被拦截======renderMode："+renderMode+" mirrorMode:"+mirrorMode + " userId："+uid);
            return;
        }
        log("=======setRemoteRenderMode-设置视图样式======renderMode："+renderMode+" mirrorMode:"+mirrorMode + " userId："+uid);
        // Stores a canvas mode for later binds: 1 stays 1, 2 becomes 3 and any other value becomes
        // 1. The uid and mirrorMode are only logged, and nothing is rebound here.
        if (renderMode == 1){
            this.renderMode = 1;
        }else if (renderMode == 2){
            this.renderMode = 3;
        }else {
            this.renderMode = 1;
        }

    }

    @Override
    public void updateMotion(String path, String name, boolean isEnable) {
        
    }

    @Override
    public void setEffectNodes(boolean isOpen) {

    }

    @Override
    public void updateEffectNode(EffectNodeModel model) {

    }

    @Override
    public void batchEffectNodes(List<EffectNodeModel> list, boolean isNoMotion) {

    }

    @Override
    public void updateProperty(String name, double value) {

    }

    @Override
    public void updateProperties(List<Map<String, String>> list) {

    }

    /**
     * 设置美颜
     */
    @Override
    public void setEffect(TESDKParam teSDKParam) {
        // Queued on the executor so it runs after any pending newBeautyManager; if beautyManager
        // is still null because its init is only queued, the call is dropped with a log.
        if (beautyManager != null){
            executorService.submit(() -> {
                beautyManager.setEffect(teSDKParam);
            });
        }else {
            log("----setEffect----异常");
        }
    }

    /**
     * 批量设置美颜
     */
    @Override
    public void setEffectList(List<TESDKParam> filterList, boolean enableAlgo) {
        // Only the list is forwarded, on the executor; when no BeautyManager exists yet the list
        // is dropped with a log.
        if (beautyManager != null){
            executorService.submit(() -> {
                beautyManager.setEffectList(filterList);
            });
        }else {
            log("----setEffectList----异常");
        }
    }

    @Override
    public void noBeauty() {

    }

    /**
     * 重新设置美颜
     */
    @Override
    public void resetBeauty() {
        log("=======resetBeauty-重新设置美颜======");
        // Runs newBeautyManager again on the executor, which fetches the singleton again and
        // repeats license setup.
        if (isUserBeauty){
            executorService.submit(() -> {
                newBeautyManager();
            });
        }
    }

    @Override
    public void setCameraCapturerConfiguration(boolean isFrontCamera, int width, int height, int fps) {
        if (!isCanOperate()){
            log("=======setCameraCapturerConfiguration-设置采集参数-被拦截======");
            return;
        }
        // Size and fps come straight from the arguments, with AUTO preference.
        VideoCaptureConfig captureConfig = new VideoCaptureConfig();
        captureConfig.capturePreference = VideoCaptureConfig.CapturePreference.AUTO;
        captureConfig.width = width;
        captureConfig.height = height;
        captureConfig.frameRate = fps;
        log("=======setCameraCapturerConfiguration-设置采集参数======isFront："+isFrontCamera+" width:"+width+" height:"+height+" fps:"+fps + " config:"+captureConfig.toString() + " getRTCVideo():"+ getRTCVideo());
        if (getRTCVideo() != null){
            getRTCVideo().setVideoCaptureConfig( captureConfig );
            // Camera selection reads the field kept by switchCamera: when it is false, the back
            // camera is selected again after the new config is applied.
            if (!this.isFrontCamera ){
                getRTCVideo().switchCamera( CameraId.CAMERA_ID_BACK);
            }
        }
    }

    @Override
    public boolean isInRoom() {
        // The answer comes from RoomStateGuard.d.b() rather than from rtcRoom.
        boolean isInRoom = RoomStateGuard.d.b();
        log("=======isInRoom======isInRoom:"+isInRoom);
        return isInRoom;
    }

    /**
     * 创建美颜引擎
     */
    private void newBeautyManager(){
        // Takes the shared BeautyManager singleton, so repeated calls reuse the same instance.
        beautyManager = BeautyManager.Companion.getInstance();
        L.info(TAG, "newBeautyManager:"+ beautyManager);
        // License setup uses the url and key from initManager. Only when onInit fires does
        // isLicense become true, which enables frame processing, with the orientation preset to
        // ROTATION_180.
        beautyManager.setTELicense(context, url, key, rtcEventHandler, new BeautyManager.IBeautyInitListener() {
            @Override
            public void onInit() {
                isLicense = true;
                currentOrientation = TEImageOrientation.ROTATION_180;
                if (beautyManager != null){
                    beautyManager.setImageOrientation(currentOrientation);
                }
            }
        });
    }

    /**
     * Wraps the processed texture in a new frame bound to the EGL context current on the calling
     * thread, so it must run on the thread that owns the texture, namely the processor callback;
     * size, rotation and timestamp are copied from the input frame.
     */
    public synchronized VideoFrame processTextureFrame(VideoFrame videoFrame, int texture) {
        GLTextureVideoFrameBuilder builder = new GLTextureVideoFrameBuilder(VideoPixelFormat.TEXTURE_2D);
        EGLContext context = EGL14.eglGetCurrentContext();
        return builder.setEGLContext(context)
                .setTextureID(texture)
                .setWidth(videoFrame.getWidth()) // 处理后的宽
                .setHeight(videoFrame.getHeight()) // 处理后的高
                .setRotation(videoFrame.getRotation())
                .setTimeStampUs(videoFrame.getTimeStampUs()) // 设置输出帧时间戳
                .build();
    }

    /**
     * Registered in initManager for local frames; frames pass through unchanged until licensing
     * completes and a BeautyManager exists.
     */
    private IVideoProcessor iVideoProcessor = new IVideoProcessor() {
        @Override
        public VideoFrame processVideoFrame(VideoFrame videoFrame) {
            //check isLicense
            if (isLicense && beautyManager != null) {
                if (videoFrame != null) {
                    int texture = videoFrame.getTextureID();
                    VideoRotation rotation = videoFrame.getRotation();
                    TEImageOrientation imageOrientation = TEImageOrientation.ROTATION_180;
                    // Maps frame rotation to a beauty orientation: 0 to 180, 180 to 0, 90 to 270
                    // and 270 to 90, with ROTATION_180 as the default.
                    if (rotation == VideoRotation.VIDEO_ROTATION_0) {
                        imageOrientation = TEImageOrientation.ROTATION_180;
                    } else if (rotation == VideoRotation.VIDEO_ROTATION_180) {
                        imageOrientation = TEImageOrientation.ROTATION_0;
                    } else if (rotation == VideoRotation.VIDEO_ROTATION_90) {
                        imageOrientation = TEImageOrientation.ROTATION_270;
                    } else if (rotation == VideoRotation.VIDEO_ROTATION_270) {
                        imageOrientation = TEImageOrientation.ROTATION_90;
                    }
                    if (currentOrientation != imageOrientation && beautyManager != null){
                        beautyManager.setImageOrientation(currentOrientation);
                    }
                    // process returns a texture id for a frame of the same width and height, which
                    // processTextureFrame wraps into the returned frame.
                    texture = beautyManager.process(texture, videoFrame.getWidth(), videoFrame.getHeight());
                    videoFrame = processTextureFrame(videoFrame, texture);
                }
            }
            return videoFrame;
        }
    };

    /**
     * The gate used by most public methods; its result comes from d_2.d.c with the id from the
     * latest initManager, and that id is 0 before any init.
     */
    private boolean isCanOperate(){
        return RoomStateGuard.d.c(operationLockId);
    }

    private void log(String logStr){
        L.info(TAG,logStr);
    }

}
