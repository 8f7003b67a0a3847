/*
 * Connects a Flutter method channel to a native real-time audio and video backend. The constructor
 * opens the channel, registers a render-view factory, forwards activity pause and resume to the
 * backend, and installs an event handler on the VolcanoRtcVideoManager singleton. onMethodCall
 * sends each method name to a private handler. The handler reads named arguments, fills defaults
 * or rejects missing required ones with code "-1", calls the current manager and then replies on
 * the result. The manager exists only after "initManager" and is dropped by "destroy"; between
 * those points most calls skip the backend but still reply 0. The video setup calls need a
 * FrameLayout view in viewMap under the same uid.
 */
package com.sytetor.rtc.rtc_live_video_plugin

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.sytetor.rtc.rtc_live_video_plugin.base.ILiveVideoManager
import com.sytetor.rtc.rtc_live_video_plugin.base.RtcVideoEncoderConfiguration
import com.sytetor.rtc.rtc_live_video_plugin.base.VideoEncoderConfigModel
import com.sytetor.rtc.rtc_live_video_plugin.base.ZTRtc
import com.sytetor.rtc.rtc_live_video_plugin.beauty.AppUtils
import com.sytetor.rtc.rtc_live_video_plugin.beauty.BeautyResHelper
import com.sytetor.rtc.rtc_live_video_plugin.beauty.TESDKParam
import com.sytetor.rtc.rtc_live_video_plugin.beauty.XmagicResParser
import com.sytetor.rtc.rtc_live_video_plugin.beauty.volcengine.VolcengineResParser
import com.sytetor.rtc.rtc_live_video_plugin.utils.AudioHelper
import com.sytetor.rtc.rtc_live_video_plugin.volcangine.EffectNodeModel
import com.sytetor.rtc.rtc_live_video_plugin.volcangine.VolcanoRtcVideoManager
import com.dalvenix.core.log.L

import f0.RoomManager

import g.RtcType

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

import j.RoomStateGuard

import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import t.RtcInitializer

/**
 * Receives calls from Dart, one call at a time, through the channel it registers in init. One
 * instance owns the channel, the lifecycle callbacks and the view map for its whole life.
 * detachFromFlutterEngine undoes the channel and callback registration.
 */
class RtcLivePlugin(flutterEngine: FlutterEngine, activity: Activity) : MethodChannel.MethodCallHandler {
    /**
     * Backend chosen in doInit from the ZTRtc singleton. It is null before the first initManager
     * and after destroy, so every forwarding call uses ?. and skips the backend in those windows.
     */
    private var manager: ILiveVideoManager? = null

    // 房间管理器
    private var roomManager: RoomManager? = null

    /**
     * Platform views keyed by uid. setupLocalVideo and setupRemoteVideo read the entry's view as a
     * FrameLayout container. destroy clears the map unless its "destroy" argument is false.
     */
    val viewMap = HashMap<Int, PlatformView>()

    val listener: HashMap<Int, View.OnClickListener> = HashMap()

    /**
     * Main-looper handler. unZip posts its reply through it, and it is passed to each
     * RtcEventHandlerWrapper this class creates.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set to the activity in init. It is later passed to RtcInitializer, AudioHelper and
     * manager.initManager.
     */
    var context: Context?
    private var activity: Activity? = null

    /**
     * Registered on the Application, so these callbacks fire for every activity of the app and not
     * only the one given to the constructor. Only pause and resume reach the manager; the other
     * callbacks are empty.
     */
    private val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {
                // Does nothing while no manager has been created by initManager.
                manager?.onActivityPaused()
            }

            override fun onActivityResumed(activity: Activity) {
                manager?.onActivityResumed()
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle,
            ) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivityCreated(
                activity: Activity,
                savedInstanceState: Bundle?,
            ) {
            }
        }

    /**
     * Calls a Dart method over the same channel. channel is lateinit but assigned in init, so it
     * is set for any call made after construction. Flutter expects channel traffic on the platform
     * (main) thread, so call this from there or through handler.
     */
    fun callFlutter(method: String, param: Any) {
        channel.invokeMethod(method, param)
    }

    /**
     * Assigned once in init. detachFromFlutterEngine clears only its call handler and leaves the
     * channel object in place.
     */
    lateinit var channel: MethodChannel

    /**
     * Kotlin runs property initializers and init blocks in declaration order. handler and
     * activityLifecycleCallbacks are declared above, so they already exist when this block
     * registers them. Moving this block higher would make it see them uninitialized.
     */
    init {
        context = activity
        this.activity = activity
        // This registration is undone in detachFromFlutterEngine through the same activity
        // reference.
        activity.application?.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        // The Dart side must use this exact string as the viewType of its platform view. The
        // factory gets this plugin instance.
        flutterEngine.platformViewsController.registry
            .registerViewFactory("rtc_live_video_plugin/RTCRenderView", NativeViewFactory(this))
        // The Dart side must open a channel with this same name, or no calls reach onMethodCall.
        channel =
            MethodChannel(
                flutterEngine.dartExecutor.binaryMessenger,
                "plugins.flutter.frog.io/rtc_live_video_plugin"
            )
        channel.setMethodCallHandler(this)
        // The singleton's event handler is set here once, at construction. doInit also creates a
        // separate wrapper for the manager it initializes.
        VolcanoRtcVideoManager.instance.setRtcEventHandler(RtcEventHandlerWrapper(handler, this))
        RtcInitializer.initialize(context)
    }

    /**
     * Stops routing Dart calls to this instance and unregisters the lifecycle callbacks. The
     * manager and viewMap stay as they are, so send "destroy" first if the backend should be
     * released.
     */
    fun detachFromFlutterEngine() {
        channel.setMethodCallHandler(null)
        activity?.application?.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    /**
     * Matches the method name exactly and delegates; each handler replies on result itself. Names
     * not listed reach the empty else branch, which sends no reply.
     */
    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        Log.i("RtcLiveVideoPlugin", "call:" + call.method)
        when (call.method) {
            "initManager" -> {
                initManager(call, result)
            }

            "setExternalVideoSource" -> {
                setExternalVideoSource(call, result)
            }

            "saveLog" -> {
                saveLog(call, result)
            }

            "enableFaceDetection" -> {
                enableFaceDetection(call, result)
            }

            "setRemoteRenderMode" -> {
                setRemoteRenderMode(call, result)
            }

            "joinChannel" -> {
                joinChannel(call, result)
            }

            "muteLocalVideoStream" -> {
                muteLocalVideoStream(call, result)
            }

            "setEffect" -> {
                setEffect(call, result)
            }

            "setEffectList" -> {
                setEffectList(call, result)
            }

            "batchEffectNodes" -> {
                batchEffectNodes(call, result)
            }

            "enableVideo" -> {
                enableVideo(call, result)
            }

            "enableDualStreamModeEx" -> {
                enableDualStreamModeEx(call, result)
            }

            "unZip" -> {
                unZip(call, result)
            }

            "getDestroyTimestamp" -> {
                getDestroyTimestamp(call, result)
            }

            "destroy" -> {
                destroy(call, result)
            }

            "setVideoEncoderConfiguration" -> {
                setVideoEncoderConfiguration(call, result)
            }

            "startVideoCapture" -> {
                startVideoCapture(call, result)
            }

            "disableAudio" -> {
                disableAudio(call, result)
            }

            "getSdkVersion" -> {
                getSdkVersion(call, result)
            }

            "setMirror" -> {
                setMirror(call, result)
            }

            "getConnectionState" -> {
                getConnectionState(call, result)
            }

            "disableVideo" -> {
                disableVideo(call, result)
            }

            "setupLocalVideo" -> {
                setupLocalVideo(call, result)
            }

            "stopVideoCapture" -> {
                stopVideoCapture(call, result)
            }

            "setLocalRenderMode" -> {
                setLocalRenderMode(call, result)
            }

            "muteLocalAudioStream" -> {
                muteLocalAudioStream(call, result)
            }

            "startPreview" -> {
                startPreview(call, result)
            }

            "switchCamera" -> {
                switchCamera(call, result)
            }

            "getConnectedDeviceCount" -> {
                getConnectedDeviceCount(call, result)
            }

            "setSystemVolumeType" -> {
                setSystemVolumeType(call, result)
            }

            "setAudioMixingPosition" -> {
                setAudioMixingPosition(call, result)
            }

            "startAudioMixing" -> {
                startAudioMixing(call, result)
            }

            "startAudioCapture" -> {
                startAudioCapture(call, result)
            }

            "resumeAudioMixing" -> {
                resumeAudioMixing(call, result)
            }

            "enableLocalAudio" -> {
                enableLocalAudio(call, result)
            }

            "pauseAudioMixing" -> {
                pauseAudioMixing(call, result)
            }

            "updateMotion" -> {
                updateMotion(call, result)
            }

            "noBeauty" -> {
                noBeauty(call, result)
            }

            "setStartSaveImage" -> {
                setStartSaveImage(call, result)
            }

            "setUserVisibility" -> {
                setUserVisibility(call, result)
            }

            "leaveChannel" -> {
                leaveChannel(call, result)
            }

            "enableLocalVideo" -> {
                enableLocalVideo(call, result)
            }

            "resetBeauty" -> {
                resetBeauty(call, result)
            }

            "setupRemoteVideo" -> {
                setupRemoteVideo(call, result)
            }

            "setCameraTorchOn" -> {
                setCameraTorchOn(call, result)
            }

            "setEarMonitorMode" -> {
                setEarMonitorMode(call, result)
            }

            "setCameraCapturerConfiguration" -> {
                setCameraCapturerConfiguration(call, result)
            }

            "setVolcengineResPath" -> {
                setVolcengineResPath(call, result)
            }

            "updateProperty" -> {
                updateProperty(call, result)
            }

            "adjustUserPlaybackSignalVolume" -> {
                adjustUserPlaybackSignalVolume(call, result)
            }

            "setResPath" -> {
                setResPath(call, result)
            }

            "updateProperties" -> {
                updateProperties(call, result)
            }

            "stopPreview" -> {
                stopPreview(call, result)
            }

            "setAudioQuality" -> {
                setAudioQuality(call, result)
            }

            "setRemoteVideoStreamType" -> {
                setRemoteVideoStreamType(call, result)
            }

            "setVoiceChangerType" -> {
                setVoiceChangerType(call, result)
            }

            "adjustAudioMixingVolume" -> {
                adjustAudioMixingVolume(call, result)
            }

            "setEffectNodes" -> {
                setEffectNodes(call, result)
            }

            "muteRecordingSignal" -> {
                muteRecordingSignal(call, result)
            }

            "adjustPlaybackSignalVolume" -> {
                adjustPlaybackSignalVolume(call, result)
            }

            "updateEffectNode" -> {
                updateEffectNode(call, result)
            }

            "muteAudioCapture" -> {
                muteAudioCapture(call, result)
            }

            "enableAudioVolumeIndication" -> {
                enableAudioVolumeIndication(call, result)
            }

            "switchRemoteViewAndLocalView" -> {
                switchRemoteViewAndLocalView(call, result)
            }

            "stopAudioMixing" -> {
                stopAudioMixing(call, result)
            }

            "adjustAudioMixingPublishVolume" -> {
                adjustAudioMixingPublishVolume(call, result)
            }

            "switchRole" -> {
                switchRole(call, result)
            }

            "getAudioMixingDuration" -> {
                getAudioMixingDuration(call, result)
            }

            "enableAudio" -> {
                enableAudio(call, result)
            }

            "renewToken" -> {
                renewToken(call, result)
            }

            "adjustAudioMixingPlayoutVolume" -> {
                adjustAudioMixingPlayoutVolume(call, result)
            }

            "adjustRecordingSignalVolume" -> {
                adjustRecordingSignalVolume(call, result)
            }

            "getAudioMixingCurrentPosition" -> {
                getAudioMixingCurrentPosition(call, result)
            }

            "setClientRole" -> {
                setClientRole(call, result)
            }

            "stopAudioCapture" -> {
                stopAudioCapture(call, result)
            }

            "isCameraTorchSupported" -> {
                isCameraTorchSupported(call, result)
            }

            "setChannelProfile" -> {
                setChannelProfile(call, result)
            }

            "checkInRoom" -> {
                checkInRoom(call, result)
            }

            else -> {}
        }
    }

    /**
     * 取消时 清空 view
     * @param call
     * @param result
     */
    private fun destroy(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        // Defaults to true. Passing false keeps the registered render views, so they are still in
        // viewMap after the next initManager.
        val destroy = call.argument<Boolean>("destroy") ?: true
        if (destroy) {
            viewMap.clear()
        }
        // Releases the backend and drops the reference. Later calls skip the backend until
        // initManager builds a new one.
        manager?.destroy()
        manager = null
        result.success(0)
    }

    private fun setupLocalVideo(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        // result.error returns Unit, so this elvis both replies and leaves the method when uid is
        // missing.
        val uid = call.argument<Int>("uid") ?: return result.error("-1","setupLocalVideo uid is null", null)
        Log.i("RtcLiveVideoPlugin", "setupLocalVideo: $viewMap")
        // The platform view registered for this uid serves as the container for the new render
        // surface.
        val holder = viewMap[uid]?.view as FrameLayout
        // 先清除内部有的view再添加
        if (holder.childCount > 0) {
            holder.removeAllViews()
        }
        // A fresh TextureView is built on every call and sized to fill the holder.
        val textureView = TextureView(holder.context)
        holder.addView(
            textureView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // Hands the surface just added to the backend for the local stream under this uid.
        manager?.setupLocalVideo(textureView, uid)
        result.success(0)
    }

    private fun setupRemoteVideo(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        val uid = call.argument<Int>("uid") ?: return result.error("-1","setupRemoteVideo uid is null", null)
        // Unlike the local path, a missing view is tolerated. The call only logs and still replies
        // 0, so Dart must call again once the view for this uid exists.
        if (viewMap.containsKey(uid)) {
            val holder = viewMap[uid]?.view as FrameLayout
            val textureView = TextureView(holder.context)
            if (holder.childCount > 0) {
                holder.removeAllViews()
            }
            holder.addView(
                textureView,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            manager?.setupRemoteVideo(textureView, uid)
        } else {
            L.info("RtcLiveVideoPlugin", "view 还没准备好" + " uid:" + uid)
        }
        result.success(0)
    }

    private fun renewToken(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        // TextUtils.isEmpty treats both null and "" as missing, and either one gets an error
        // reply.
        val token = call.argument<String>("token")
        if (TextUtils.isEmpty(token)) {
            result.error("-1","renewToken token is null",null)
        } else {
            manager?.renewToken(token)
            result.success(0)
        }
    }

    /**
     * @param call
     * token
     * channelName
     * uid
     * @param result
     */
    private fun joinChannel(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        // token, channelName and uid are required; liveId is optional and passed through even when
        // null.
        val token = call.argument<String>("token")
        val channelName = call.argument<String>("channelName")
        val uid = call.argument<Int>("uid")
        val liveId = call.argument<String>("liveId")
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(channelName) || uid == null) {
            return result.error("-1","joinChannel token/channelName/uid is null",null)
        }
        // Local audio is switched on right after joining. A session joined here therefore always
        // starts with local audio enabled, whatever enableLocalAudio was set to before.
        manager?.run {
            joinChannel(token, channelName, uid, liveId)
            enableLocalAudio(true)
        }
        result.success(0)
    }

    private fun noBeauty(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        manager?.noBeauty()
        result.success(0)
    }

    private fun resetBeauty(call: MethodCall, result: MethodChannel.Result) {
        manager?.resetBeauty()
        result.success(0)
    }

    private fun enableLocalAudio(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        // A missing "enabled" means enable.
        val enabled = call.argument<Boolean>("enabled") ?: true
        manager?.enableLocalAudio(enabled)
        result.success(0)
    }

    private fun adjustUserPlaybackSignalVolume(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        val uid = call.argument<Int>("uid")
        val volume = call.argument<Int>("volume")
        when {
            // Both uid and volume must be present; otherwise the call replies with an error and
            // changes nothing.
            uid == null || volume == null -> {  return result.error("-1","adjustUserPlaybackSignalVolume uid/volume is null",null) }
            else -> {
                manager?.adjustUserPlaybackSignalVolume(uid,volume)
                result.success(0)
            }
        }
    }

    private fun enableAudioVolumeIndication(call: MethodCall, result: MethodChannel.Result) {
        // Defaults when absent: interval 0, smooth 3, reportVad false. All three are passed
        // through unchanged.
        val interval = call.argument<Int>("interval") ?: 0
        val smooth = call.argument<Int>("smooth") ?: 3
        val reportVad = call.argument<Boolean>("reportVad") ?: false
        manager?.enableAudioVolumeIndication(interval, smooth, reportVad)
        result.success(0)
    }

    private fun switchRemoteViewAndLocalView(call: MethodCall, result: MethodChannel.Result) {
        // Defaults to true when the flag is absent.
        val isCameraOpen = call.argument<Boolean>("isCameraOpen") ?: true
        manager?.switchRemoteViewAndLocalView(isCameraOpen)
        result.success(0)
    }

    /**
     * channelId, localUid, width, height, bitrate, framerate
     * @param call
     * @param result
     */
    private fun enableDualStreamModeEx(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        // Defaults give a 160x120 stream with bitrate 65 at 5 fps for localUid 0. channelId stays
        // null if absent. Note the call's argument order: bitrate comes before framerate, and
        // channelId and localUid come last.
        val enabled = call.argument<Boolean>("enabled") ?: true
        val width = call.argument<Int>("width") ?: 160
        val height = call.argument<Int>("height") ?: 120
        val channelId = call.argument<String>("channelId")
        val localUid = call.argument<Int>("localUid") ?: 0
        val bitrate = call.argument<Int>("bitrate") ?: 65
        val framerate = call.argument<Int>("framerate") ?: 5
        manager?.enableDualStreamModeEx(enabled, width, height,bitrate, framerate, channelId, localUid)
        result.success(0)
    }

    /**
     * enabled
     * @param call
     * @param result
     */
    private fun enableLocalVideo(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        val enabled = call.argument<Boolean>("enabled") ?: true
        manager?.enableLocalVideo(enabled)
        result.success(0)
    }

    private fun getAudioMixingDuration(call: MethodCall, result: MethodChannel.Result) {
        // A missing path becomes "". The reply is the manager's value, or null when no manager
        // exists.
        val filePath = call.argument<String>("filePath") ?: ""
        result.success(manager?.getAudioMixingDuration(filePath))
    }

    /**
     * sourceType 设置外部视频源
     * @param call
     * @param result
     */
    private fun setExternalVideoSource(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        // All three arguments must be present, because each one is forced non-null with !! below.
        val enable = call.argument<Boolean>("enable")
        val useTexture = call.argument<Boolean>("useTexture")
        val sourceType = call.argument<Int>("sourceType")
        manager?.setExternalVideoSource(enable!!, useTexture!!, sourceType!!)
        result.success(0)
    }

    /**
     * width, height, frameRate
     * @param call
     * @param result
     */
    private fun setVideoEncoderConfiguration(call: MethodCall, result: MethodChannel.Result) {
        // Each value is optional when read. width and height become mandatory further down, when
        // the encoder dimensions are built.
        val width = call.argument<Int>("width")
        val height = call.argument<Int>("height")
        val frameRate = call.argument<Int>("frameRate")
        val bitrate = call.argument<Int>("bitrate")
        val mirrorMode = call.argument<Int?>("mirrorMode")

        // Fills only the fields that arrived. Absent ones keep whatever VideoEncoderConfigModel
        // starts with.
        val configModel = VideoEncoderConfigModel()
        width?.let { configModel.setWidth(it) }
        height?.let { configModel.setHeight(it) }
        frameRate?.let { configModel.setFrameRate(it) }
        bitrate?.let { configModel.setBitrate(it) }
        mirrorMode?.let { configModel.setMirrorMode(it) }
        // The model goes to the backend before the RtcVideoEncoderConfiguration built from the
        // same arguments below.
        manager?.setVideoEncoderConfigurationOfOriginalData(configModel)

        val config = RtcVideoEncoderConfiguration()
        // Both width and height must be present here, since they are forced non-null for the
        // dimensions.
        config.dimensions = RtcVideoEncoderConfiguration.VideoDimensions(width!!, height!!)
        frameRate?.let { config.frameRate = it }
        bitrate?.let { config.bitrate = it }
        mirrorMode?.let {
            // Maps the Dart integer to a mirror mode: 0 is auto, 1 is enabled, and any other value
            // (for example 2 or -1) is disabled. An absent mirrorMode leaves the configuration's
            // own value untouched.
            when (mirrorMode) {
                0 -> config.mirrorMode = RtcVideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_AUTO
                1 -> config.mirrorMode = RtcVideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED
                else -> config.mirrorMode = RtcVideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_DISABLED
            }
        }
        manager?.setVideoEncoderConfiguration(config)

        result.success(0)
    }

    private fun startVideoCapture(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        manager?.startVideoCapture()
        result.success(0)
    }

    private fun stopVideoCapture(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        manager?.stopVideoCapture()
        result.success(0)
    }

    private fun disableAudio(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        manager?.disableAudio()
        result.success(0)
    }

    private fun setSystemVolumeType(call: MethodCall, result: MethodChannel.Result) {
        // Defaults to type 0 when absent.
        val type = call.argument<Int>("type") ?: 0
        manager?.setSystemVolumeType(type)
        result.success(0)
    }

    private fun setChannelProfile(call: MethodCall, result: MethodChannel.Result) {
        // profile must be present; it is forced non-null.
        val profile = call.argument<Int>("profile")
        manager?.setChannelProfile(profile!!)
        result.success(0)
    }

    private fun setClientRole(call: MethodCall, result: MethodChannel.Result) {
        // role must be present; it is forced non-null. switchRole reaches the same backend call
        // with a computed role.
        val role = call.argument<Int>("role")
        manager?.setClientRole(role!!)
        result.success(0)
    }

    private fun getSdkVersion(call: MethodCall, result: MethodChannel.Result) {
        // Replies null when no manager exists.
        result.success(manager?.getSdkVersion())
    }

    private fun setMirror(call: MethodCall, result: MethodChannel.Result) {
        val mirror = call.argument<Boolean>("mirror") ?: false
        manager?.setMirror(mirror)
        result.success(0)
    }

    private fun startPreview(call: MethodCall, result: MethodChannel.Result) {
        manager?.startPreview()
        result.success(0)
    }

    private fun setAudioMixingPosition(call: MethodCall, result: MethodChannel.Result) {
        val pos = call.argument<Int>("pos") ?: 0
        manager?.setAudioMixingPosition(pos)
        result.success(0)
    }

    private fun muteLocalVideoStream(call: MethodCall, result: MethodChannel.Result) {
        val muted = call.argument<Boolean>("muted") ?: false
        manager?.muteLocalVideoStream(muted)
        result.success(0)
    }

    private fun switchCamera(call: MethodCall, result: MethodChannel.Result) {
        manager?.switchCamera()
        result.success(0)
    }

    private fun getConnectionState(call: MethodCall, result: MethodChannel.Result) {
        // Reads the manager's connectionState property; the reply is null without a manager.
        result.success(manager?.connectionState)
    }

    private fun muteLocalAudioStream(call: MethodCall, result: MethodChannel.Result) {
        val muted = call.argument<Boolean>("muted") ?: false
        manager?.muteLocalAudioStream(muted)
        result.success(0)
    }

    private fun disableVideo(call: MethodCall, result: MethodChannel.Result) {
        manager?.disableVideo()
        result.success(0)
    }

    private fun getConnectedDeviceCount(call: MethodCall, result: MethodChannel.Result) {
        // Builds a new AudioHelper on each call. Both branches reply with the list size, so an
        // empty list gives 0.
        val deviceInfoList = AudioHelper(context).listConnectedAudioDevices()
        if (deviceInfoList.size > 0) {
            result.success(deviceInfoList.size)
            return
        }
        result.success(0)
    }

    private fun getDestroyTimestamp(call: MethodCall, result: MethodChannel.Result) {
        val sdkType = call.argument<Int>("sdkType")
        // Only SECONDARY reports a timestamp, taken straight from the VolcanoRtcVideoManager
        // singleton even when manager is null. A missing sdkType (null) or any other code replies
        // 0L.
        if (RtcType.SECONDARY.code() != sdkType) {
            result.success(0L)
        } else {
            result.success(VolcanoRtcVideoManager.instance.getDestroyTimestamp())
        }
    }

    private fun muteRecordingSignal(call: MethodCall, result: MethodChannel.Result) {
        // The default here is true (muted), unlike the other mute flags in this class, which
        // default to false.
        val muted = call.argument<Boolean>("muted") ?: true
        manager?.muteRecordingSignal(muted)
        result.success(0)
    }

    private fun adjustAudioMixingVolume(call: MethodCall, result: MethodChannel.Result) {
        // A missing volume becomes 0.
        val volume = call.argument<Int>("volume") ?: 0
        manager?.adjustAudioMixingVolume(volume)
        result.success(0)
    }

    private fun leaveChannel(call: MethodCall, result: MethodChannel.Result) {
        manager?.leaveChannel()
        result.success(0)
    }

    private fun setEarMonitorMode(call: MethodCall, result: MethodChannel.Result) {
        // When "enable" is absent the manager is not called, yet the reply is still success 0.
        call.argument<Boolean>("enable")?.let {
            manager?.setEarMonitorMode(it)
        };
        result.success(0)
    }

    private fun muteAudioCapture(call: MethodCall, result: MethodChannel.Result) {
        // Same pattern: a missing "isMute" skips the manager but still replies 0.
        call.argument<Boolean>("isMute")?.let {
            manager?.muteAudioCapture(it)
        }
        result.success(0)
    }

    private fun stopAudioCapture(call: MethodCall, result: MethodChannel.Result) {
        manager?.stopAudioCapture()
        result.success(0)
    }

    private fun startAudioCapture(call: MethodCall, result: MethodChannel.Result) {
        manager?.startAudioCapture()
        result.success(0)
    }

    private fun stopPreview(call: MethodCall, result: MethodChannel.Result) {
        manager?.stopPreview()
        result.success(0)
    }

    private fun stopAudioMixing(call: MethodCall, result: MethodChannel.Result) {
        manager?.stopAudioMixing()
        result.success(0)
    }

    private fun pauseAudioMixing(call: MethodCall, result: MethodChannel.Result) {
        manager?.pauseAudioMixing()
        result.success(0)
    }

    private fun enableAudio(call: MethodCall, result: MethodChannel.Result) {
        manager?.enableAudio()
        result.success(0)
    }

    private fun enableVideo(call: MethodCall, result: MethodChannel.Result) {
        manager?.enableVideo()
        result.success(0)
    }

    private fun setRemoteVideoStreamType(call: MethodCall, result: MethodChannel.Result) {
        val uid = call.argument<Int>("uid")
        val type = call.argument<Int>("type")
        when {
            // Both uid and type are required; the error text here repeats the one from
            // adjustUserPlaybackSignalVolume.
            uid == null || type == null -> {  return result.error("-1","adjustUserPlaybackSignalVolume uid/volume is null",null) }
            else -> {
                manager?.setRemoteVideoStreamType(uid, type)
                result.success(0)
            }
        }
    }

    private fun adjustRecordingSignalVolume(call: MethodCall, result: MethodChannel.Result) {
        // A missing volume becomes 0.
        val volume = call.argument<Int?>("volume") ?: 0
        manager?.adjustRecordingSignalVolume(volume)
        result.success(0)
    }

    private fun adjustPlaybackSignalVolume(call: MethodCall, result: MethodChannel.Result) {
        // volume is required here, unlike the other volume calls, which default to 0.
        val volume = call.argument<Int?>("volume")
        when {
            volume == null -> {  return result.error("-1","adjustPlaybackSignalVolume volume is null",null) }
            else -> {
                manager?.adjustPlaybackSignalVolume(volume)
                result.success(0)
            }
        }
    }

    private fun isCameraTorchSupported(call: MethodCall, result: MethodChannel.Result) {
        // Replies null when no manager exists, not false.
        result.success(manager?.isCameraTorchSupported())
    }

    private fun setAudioQuality(call: MethodCall, result: MethodChannel.Result) {
        // A missing quality becomes 0.
        val quality = call.argument<Int>("quality") ?: 0
        manager?.setAudioQuality(quality)
        result.success(0)
    }

    private fun setVoiceChangerType(call: MethodCall, result: MethodChannel.Result) {
        // A missing soundType becomes 0.
        val soundType = call.argument<Int>("soundType") ?: 0
        manager?.setVoiceChangerType(soundType)
        result.success(0)
    }

    private fun setLocalRenderMode(call: MethodCall, result: MethodChannel.Result) {
        val renderMode = call.argument<Int?>("renderMode")
        val mirrorMode = call.argument<Int?>("mirrorMode")
        when {
            // Both renderMode and mirrorMode are required; either one missing replies with an
            // error.
            renderMode == null || mirrorMode == null -> {  return result.error("-1","setLocalRenderMode renderMode/mirrorMode is null",null) }
            else -> {
                manager?.setLocalRenderMode(renderMode, mirrorMode)
                result.success(0)
            }
        }
    }

    private fun adjustAudioMixingPublishVolume(call: MethodCall, result: MethodChannel.Result) {
        // A missing volume becomes 0.
        val volume = call.argument<Int?>("volume") ?: 0
        manager?.adjustAudioMixingPublishVolume(volume)
        result.success(0)
    }

    private fun checkInRoom(call: MethodCall, result: MethodChannel.Result) {
        // Reports false when no manager exists, so Dart always receives a Boolean.
        result.success(manager?.isInRoom() ?: false)
    }

    private fun saveLog(call: MethodCall, result: MethodChannel.Result) {
        // A missing "isSaveLog" flag becomes false.
        val saveLog = call.argument<Boolean?>("isSaveLog") ?: false
        manager?.saveLog(saveLog)
        result.success(0)
    }

    private fun startAudioMixing(call: MethodCall, result: MethodChannel.Result) {
        // Defaults when absent: path "", loopback false, cycle 0, startPos 0. All values are
        // passed through unchanged.
        val filePath = call.argument<String?>("filePath") ?: ""
        val loopback = call.argument<Boolean?>("loopback") ?: false
        val cycle = call.argument<Int?>("cycle") ?: 0
        val startPos = call.argument<Int?>("startPos") ?: 0
        manager?.startAudioMixing(filePath, loopback, cycle, startPos)
        result.success(0)
    }

    private fun resumeAudioMixing(call: MethodCall, result: MethodChannel.Result) {
        manager?.resumeAudioMixing()
        result.success(0)
    }

    private fun adjustAudioMixingPlayoutVolume(call: MethodCall, result: MethodChannel.Result) {
        // A missing volume becomes 0.
        val volume = call.argument<Int?>("volume") ?: 0
        manager?.adjustAudioMixingPlayoutVolume(volume)
        result.success(0)
    }

    private fun getAudioMixingCurrentPosition(call: MethodCall, result: MethodChannel.Result) {
        // Replies null when no manager exists.
        result.success(manager?.getAudioMixingCurrentPosition())
    }

    private fun setRemoteRenderMode(call: MethodCall, result: MethodChannel.Result) {
        val uid = call.argument<Int?>("uid")
        val renderMode = call.argument<Int?>("renderMode")
        val mirrorMode = call.argument<Int?>("mirrorMode")
        when {
            // uid, renderMode and mirrorMode are all required.
            uid == null || renderMode == null || mirrorMode == null -> {  return result.error("-1","setRemoteRenderMode uid/renderMode/mirrorMode is null",null) }
            else -> {
                manager?.setRemoteRenderMode(uid, renderMode,mirrorMode)
                result.success(0)
            }
        }
    }

    private fun setEffect(call: MethodCall, result: MethodChannel.Result) {
        // Builds one TESDKParam. Missing fields become "", 0 or an empty extraInfo map.
        val effectName = call.argument<String?>("effectName") ?: ""
        val effectValue = call.argument<Int?>("effectValue") ?: 0
        val resourcePath = call.argument<String?>("resourcePath") ?: ""
        val extraInfo = call.argument<Map<String, String?>>("extraInfo") ?: emptyMap()
        val teSDKParam =
            TESDKParam().apply {
                this.effectName = effectName
                this.effectValue = effectValue
                this.resourcePath = resourcePath
                this.extraInfo = extraInfo
            }
        manager?.setEffect(teSDKParam)
        result.success(0)
    }

    private fun updateEffectNode(call: MethodCall, result: MethodChannel.Result) {
        val key = call.argument<String?>("key") ?: ""
        // Dart doubles arrive as Double and are narrowed to Float. A missing intensity becomes 0f.
        val intensity = call.argument<Double?>("intensity")?.toFloat() ?: 0f
        val type = call.argument<Int?>("type") ?: 0
        val effectNodeModel =
            EffectNodeModel().apply {
                this.key = key
                this.intensity = intensity
                this.type = type
            }
        manager?.updateEffectNode(effectNodeModel)
        result.success(0)
    }

    /**
     * 设置美颜资源路径
     * @param call
     * @param result
     */
    private fun setResPath(call: MethodCall, result: MethodChannel.Result) {
        // The path is passed as received and may be null. Replies 0 without checking the path.
        XmagicResParser.setResPath(call.argument("resPath"), )
        result.success(0)
    }

    /**
     * 设置火山引擎美颜资源路径
     * @param call
     * @param result
     */
    private fun setVolcengineResPath(call: MethodCall, result: MethodChannel.Result) {
        // Same as setResPath, but the path goes to VolcengineResParser.
        VolcengineResParser.setResPath(call.argument("resPath"))
        result.success(0)
    }

    private fun updateProperty(call: MethodCall, result: MethodChannel.Result) {
        // id may be null; a missing progress becomes 0.0.
        val id = call.argument<String?>("id")
        val progress = call.argument<Double?>("progress") ?: 0.0
        manager?.updateProperty(id, progress)
        result.success(0)
    }

    private fun updateMotion(call: MethodCall, result: MethodChannel.Result) {
        // id and path may be null; isAdd defaults to false.
        val id = call.argument<String?>("id")
        val path = call.argument<String?>("path")
        val isAdd = call.argument<Boolean?>("isAdd") ?: false
        manager?.updateMotion(id, path, isAdd)
        result.success(0)
    }

    private fun updateProperties(call: MethodCall, result: MethodChannel.Result) {
        // The list is passed through as received, possibly null.
        val list = call.argument<List<Map<String, String>>>("list")
        manager?.updateProperties(list)
        result.success(0)
    }

    private fun setUserVisibility(call: MethodCall, result: MethodChannel.Result) {
        // A missing "enable" flag becomes false.
        val enable = call.argument<Boolean?>("enable") ?: false
        manager?.setUserVisibility(enable)
        result.success(0)
    }

    private fun setEffectList(call: MethodCall, result: MethodChannel.Result) {
        // Each entry is parsed on its own. An entry that fails is logged and skipped, and the rest
        // are still applied. For example, with three entries where the second lacks effectValue,
        // two TESDKParam objects reach the manager.
        val list = call.argument<List<Map<*, *>>>("list") as List<Map<*, *>>? ?: mutableListOf()
        val isCLear = call.argument<Boolean?>("isClear") ?: false
        val mutableListOf = mutableListOf<TESDKParam>()
        list.let {
            for (tsdkParam in it) {
                try {
                    // Building a JSONObject from the map turns nested maps into JSONObjects, which
                    // is what lets getJSONObject read extraInfo below.
                    val jsonObject = JSONObject(tsdkParam)
                    // getString and getInt throw JSONException when the key is missing. That
                    // exception lands in the catch below and skips only this entry.
                    val effectName = jsonObject.getString("effectName") ?: ""
                    val effectValue = jsonObject.getInt("effectValue")
                    val resourcePath = jsonObject.getString("resourcePath") ?: ""
                    val teSDKParam =
                        TESDKParam().apply {
                            this.effectName = effectName
                            this.effectValue = effectValue
                            this.resourcePath = resourcePath
                            // extraInfo is read only when the key exists and is not JSON null.
                            // Otherwise the entry gets an empty mutable map.
                            this.extraInfo =
                                if (jsonObject.has("extraInfo") &&
                                    !jsonObject.isNull("extraInfo")
                                ) {
                                    jsonObjectToMap(jsonObject.getJSONObject("extraInfo"))
                                } else {
                                    mutableMapOf()
                                }
                        }
                    mutableListOf.add(teSDKParam)
                } catch (e: JSONException) {
                    L.info("RtcLiveVideoPlugin", "setEffectList-解析错误：$e")
                }
            }
        }
        // Also forwards isClear. An empty or absent list still reaches the manager as an empty
        // list.
        manager?.setEffectList(mutableListOf, isCLear)
        result.success(0)
    }

    // 将 JSONObject 转换为 Map
    @Throws(JSONException::class)
    private fun jsonObjectToMap(jsonObject: JSONObject?): Map<String, String?> {
        // Copies only String values. For example {"a":"x","b":1,"c":{}} gives {"a":"x"}. A null
        // input returns an empty map.
        val map = mutableMapOf<String, String?>()
        if (jsonObject != null) {
            val keys = jsonObject.keys()
            while(keys.hasNext()) {
                val keyString = keys.next()
                val value = jsonObject.get(keyString)

                // 只保留字符串类型的值
                if (value is String) {
                    map[keyString] = value
                }
            }
        }
        return map
    }

    private fun setStartSaveImage(call: MethodCall, result: MethodChannel.Result) {
        // A missing "isSaveImage" flag becomes false.
        val isSaveImage = call.argument<Boolean?>("isSaveImage") ?: false
        manager?.setStartSaveImage(isSaveImage)
        result.success(0)
    }

    /**
     * 视频美颜解压缩
     * @param call
     * @param result
     */
    private fun unZip(call: MethodCall, result: MethodChannel.Result) {
        // Runs the extraction on BeautyResHelper.coroutineScope, so onMethodCall returns before
        // the unzip finishes. The arguments are read inside the coroutine.
        BeautyResHelper.coroutineScope.launch {
            val target = call.argument<String?>("decompressDirectoryPath")
            val source = call.argument<String?>("zipFilePath")
            // If either path is null or empty, nothing is extracted and the reply is null.
            // Otherwise the reply is whatever AppUtils.unZipFile returns.
            val zipRes = if (source.isNullOrEmpty() || target.isNullOrEmpty()) null else AppUtils.unZipFile(source,target)
            // The reply is posted to the main looper because Flutter expects results to be sent on
            // the platform thread.
            handler.post {
                result.success(zipRes)
            }
        }
    }

    /**
     * enabled
     * @param call
     * @param result
     */
    private fun enableFaceDetection(call: MethodCall, result: MethodChannel.Result) {
        // A missing "enabled" means enable.
        val enabled = call.argument<Boolean?>("enabled") ?: true
        manager?.enableFaceDetection(enabled)
        result.success(0)
    }

    private fun setCameraTorchOn(call: MethodCall, result: MethodChannel.Result) {
        // A missing "isOn" flag becomes false.
        val isOn = call.argument<Boolean?>("isOn") ?: false
        manager?.setCameraTorchOn(isOn)
        result.success(0)
    }

    private fun setCameraCapturerConfiguration(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        // Defaults when absent: back camera (isFront false), 1280x720 at 15 fps.
        val isFront = call.argument<Boolean>("isFront") ?: false
        val width = call.argument<Int>("width") ?: 1280
        val height = call.argument<Int>("height") ?: 720
        val fps = call.argument<Int>("fps") ?: 15
        manager?.setCameraCapturerConfiguration(isFront, width, height, fps)
        result.success(0)
    }

    /**
     * 批量修改要应用的滤镜及具体应用效果
     * @param call
     * @Param List<EffectNodeModel>
     * @param result
     */
    private fun batchEffectNodes(call: MethodCall, result: MethodChannel.Result) {
        // Unlike setEffectList, one bad entry aborts the whole batch. Any exception replies
        // JSON_ERROR and nothing is forwarded. For example, if the second of three maps lacks
        // "intensity", the manager receives none of them.
        try {
            val list = call.argument<List<Map<*, *>>>("list") ?: mutableListOf()
            val isCLear = call.argument<Boolean?>("isClear") ?: false
            val mutableListOf = mutableListOf<EffectNodeModel>()
            for (effectNodeModel in list) {
                val jsonObject = JSONObject(effectNodeModel)
                val key = jsonObject.getString("key") ?: ""
                val type = jsonObject.getInt("type")
                // intensity is read as a double and narrowed to Float, as in updateEffectNode.
                val intensity = jsonObject.getDouble("intensity").toFloat()
                val bean =
                    EffectNodeModel().apply {
                        this.type = type
                        this.key = key
                        this.intensity = intensity
                    }
                mutableListOf.add(bean)
            }
            // isClear is forwarded together with the parsed nodes.
            manager?.batchEffectNodes(mutableListOf, isCLear)
            result.success(0)
        } catch (e: Exception) {
            L.error("一键美颜解析错误-oneClickEffectNodes：$e")
            result.error("JSON_ERROR","Error parsing JSON",e.message)
        }
    }

    /**
     * 应用滤镜
     * @param call
     * @param result
     */
    private fun setEffectNodes(call: MethodCall, result: MethodChannel.Result) {
        // The Dart key is "isSetEffect"; it defaults to false.
        val isSetScene = call.argument<Boolean?>("isSetEffect") ?: false
        manager?.setEffectNodes(isSetScene)
        result.success(0)
    }

    private fun switchRole(call: MethodCall, result: MethodChannel.Result) {
        val toBroadcaster = call.argument<Boolean>("toBroadcaster") ?: false
        // true maps to role 1 and false or absent maps to role 2. Both then go through the same
        // setClientRole call as the "setClientRole" method.
        val role = if (toBroadcaster) 1 else 2
        manager?.setClientRole(role)
        result.success(0)
    }

    /**
     * 已加入房间时先退出，并在退出房间时离开频道
     */
    private fun checkVolcangineInRoom() {
        // The !! requires isInRoom to return a non-null value. Leaving happens before a new
        // listener is installed.
        if (RoomStateGuard.isInRoom()!!) {
            RoomStateGuard.leave()
        }
        // Installed again on every initManager. The lambda reads manager when the leave event
        // fires, not now, so it acts on whichever backend exists at that time.
        RoomStateGuard.setOnLeaveListener { event ->
            manager?.leaveChannel()
        }
    }

    /**
     * initManager
     * @param call rtcType, appId, url, key, isUseBeauty
     * @param result
     */
    private fun initManager(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        // 是否加入了房间 退房间
        checkVolcangineInRoom()
        // Runs after the room check, so any previous session is left before the backend is
        // re-created.
        doInit(call, result)
    }

    /**
     * Both parameters are nullable. With a null call, rtcType resolves to PRIMARY and appId is
     * null, so the method returns early after re-initializing the singleton.
     */
    private fun doInit(call: MethodCall?, result: MethodChannel.Result?) {
        // Only the SECONDARY code selects SECONDARY. A missing value or any other number,
        // PRIMARY's code included, selects PRIMARY.
        val rtcType = call?.argument<Int>("rtcType")
        // 初始化 Rtc 类型，未知类型按 PRIMARY 处理
        val type = if (rtcType != null && rtcType != RtcType.PRIMARY.code() && rtcType == RtcType.SECONDARY.code()) RtcType.SECONDARY else RtcType.PRIMARY
        // 对单例ZT对象重新 init Rtc
        ZTRtc.shareInstance().reInitImpl(type)
        manager = ZTRtc.shareInstance().videoManager
        val appId = call?.argument<String>("appId")
        val url = call?.argument<String>("url")
        val key = call?.argument<String>("key")
        val isUseBeauty = call?.argument<Boolean>("isUseBeauty") ?: false

        // appId 不能为空，非火山rtc时 url key 也不能为空
        if (TextUtils.isEmpty(appId) || (type == RtcType.PRIMARY && (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)))) {
            // The ?: Unit gives the expression a value when result is null, so the early return
            // still type-checks.
            return result?.error("-1","initManager appId or url or key is null",null) ?: Unit
        }

        // Gives the backend its own new RtcEventHandlerWrapper on the same main-thread handler,
        // separate from the one set on the singleton in init.
        manager?.initManager(
            context,
            appId,
            url,
            key,
            isUseBeauty,
            RtcEventHandlerWrapper(handler, this),
        )
        // Replies 0 once the manager's initManager has returned.
        result?.success(0)
    }
}
