/*
 * Relays RTC engine callbacks to the Dart side over the plugin's method channel, with one Dart
 * method per callback and an argument map keyed by the callback's parameter names. Each override
 * captures its arguments on the thread the engine calls it on. It then posts a closure to the
 * supplied Handler, so invokeMethod runs on that Handler's Looper thread, not on the engine's
 * thread. The class keeps no state of its own and reads frogLivePlugin.channel only when each
 * posted closure runs. Every override calls the adapter's super method before posting, except
 * onUserAudioAvailable, onUserVideoAvailable and onViewClick.
 */
package com.sytetor.rtc.rtc_live_video_plugin

import android.os.Handler

import com.sytetor.rtc.rtc_live_video_plugin.base.RtcAudioVolumeInfo
import com.sytetor.rtc.rtc_live_video_plugin.base.RtcEventHandler
import com.sytetor.rtc.rtc_live_video_plugin.base.RtcEventHandlerAdapter

/**
 * Posts to one Handler run in the order they were queued, so Dart sees events in the order the
 * engine delivered them. The channel field must be ready before the first posted closure runs,
 * because each closure reads it only when it executes.
 */
class RtcEventHandlerWrapper(private val handler: Handler, private val frogLivePlugin: RtcLiveVideoPlugin) : RtcEventHandlerAdapter(){

    override fun onAudioVolumeIndication(infos: Array<out RtcAudioVolumeInfo>?) {
        super.onAudioVolumeIndication(infos)
        // The speaker list is filled before posting, so the volume info array is read on the
        // engine's thread. When infos is null, the list stays empty and Dart still receives the
        // key "speakers" with an empty list.
        val speakers = ArrayList<Map<String,Any>>()
        infos?.forEach {
            // voicePitch is passed through toInt(), so the channel always carries it as an
            // integer, while uid, volume and vad are sent in their own types.
            speakers.add(mapOf("uid" to it.uid,"volume" to it.volume,"vad" to it.vad,"voicePitch" to  it.voicePitch.toInt()))
        }
        handler.post {
            val result = mapOf("speakers" to speakers)
            frogLivePlugin.channel.invokeMethod("onAudioVolumeIndication",result)
        }
    }


    override fun onBeautyCreated(error: String?, code: Int) {
        super.onBeautyCreated(error, code)
        handler.post {
            // error may be null. mapOf keeps the key with a null value, so Dart always finds both
            // "error" and "code".
            val result = mapOf("error" to error,"code" to code)
            frogLivePlugin.channel.invokeMethod("onBeautyCreated",result)
        }

    }

    override fun onComplete() {
        super.onComplete()
        handler.post {
            // onComplete passes null as its arguments, while onLeaveChannel and onRequestToken
            // pass an empty map. A Dart handler must treat these cases differently.
            frogLivePlugin.channel.invokeMethod("onComplete",null)
        }
    }


    override fun onConnectionStateChanged(state: Int, reason: Int) {
        super.onConnectionStateChanged(state, reason)
        handler.post {
            val result = mapOf("state" to state,"reason" to reason)
            frogLivePlugin.channel.invokeMethod("onConnectionStateChanged",result)
        }
    }

    override fun onError(errorCode: Int) {
        super.onError(errorCode)
        handler.post {
            val result = mapOf("errorCode" to errorCode)
            frogLivePlugin.channel.invokeMethod("onError",result)
        }
    }

    override fun onFacePositionChanged( imageWidth: Int, imageHeight: Int, faceRectArr: Array<RtcEventHandler.RtcFacePositionInfo>) {
        super.onFacePositionChanged(imageWidth, imageHeight, faceRectArr)
        handler.post {
            // Only the number of face rectangles crosses the channel, not their positions. With
            // two detected faces, Dart receives faceRectArrLength = 2 and no coordinates.
            val result = mapOf("imageWidth" to imageWidth,"imageHeight" to imageHeight,"faceRectArrLength" to faceRectArr.size)
            frogLivePlugin.channel.invokeMethod("onFacePositionChanged",result)
        }

    }

    override fun onFirstLocalAudioFramePublished(elapsed: Int) {
        super.onFirstLocalAudioFramePublished(elapsed)
        handler.post {
            val result = mapOf("elapsed" to elapsed)
            frogLivePlugin.channel.invokeMethod("onFirstLocalAudioFramePublished",result)
        }
    }

    override fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {
        super.onFirstLocalVideoFrame(width, height, elapsed)
        handler.post {
            val result = mapOf("width" to width,"height" to height,"elapsed" to elapsed)
            frogLivePlugin.channel.invokeMethod("onFirstLocalVideoFrame",result)
        }
    }

    override fun onFirstLocalVideoFramePublished(elapsed: Int) {
        super.onFirstLocalVideoFramePublished(elapsed)
        handler.post {
            val result = mapOf("elapsed" to elapsed)
            frogLivePlugin.channel.invokeMethod("onFirstLocalVideoFramePublished",result)
        }
    }

    override fun onFirstRemoteAudioFrame(uid: Int, elapsed: Int) {
        super.onFirstRemoteAudioFrame(uid, elapsed)
        handler.post {
            val result = mapOf("uid" to uid,"elapsed" to elapsed)
            frogLivePlugin.channel.invokeMethod("onFirstRemoteAudioFrame",result)
        }
    }

    override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
        super.onFirstRemoteVideoDecoded(uid, width, height, elapsed)
        handler.post {
            val result = mapOf("uid" to uid,"width" to width,"height" to height,"elapsed" to elapsed)
            frogLivePlugin.channel.invokeMethod("onFirstRemoteVideoDecoded",result)
        }
    }

    override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        super.onFirstRemoteVideoFrame(uid, width, height, elapsed)
        handler.post {
            val result = mapOf("uid" to uid,"width" to width,"height" to height,"elapsed" to elapsed)
            frogLivePlugin.channel.invokeMethod("onFirstRemoteVideoFrame",result)
        }
    }

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        handler.post {
            val result = mapOf("channel" to channel,"uid" to uid,"elapsed" to elapsed)
            frogLivePlugin.channel.invokeMethod("onJoinChannelSuccess",result)
        }
    }

    override fun onLeaveChannel() {
        super.onLeaveChannel()
        handler.post {
            // An empty mutable map is sent rather than null, so Dart receives an empty argument
            // map for this event.
            val result = hashMapOf<String,Any>()
            frogLivePlugin.channel.invokeMethod("onLeaveChannel",result)
        }
    }

    override fun onLocalVideoStateChanged(state: Int, error: Int) {
        super.onLocalVideoStateChanged(state, error)
        handler.post {
            val result = mapOf("state" to state,"error" to error)
            frogLivePlugin.channel.invokeMethod("onLocalVideoStateChanged",result)
        }
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        super.onNetworkQuality(uid, txQuality, rxQuality)
        handler.post {
            val result = mapOf("uid" to uid,"txQuality" to txQuality,"rxQuality" to rxQuality)
            frogLivePlugin.channel.invokeMethod("onNetworkQuality",result)
        }
    }

    override fun onNetworkTypeChanged(type: Int) {
        super.onNetworkTypeChanged(type)
        handler.post {
            val result = mapOf("type" to type)
            frogLivePlugin.channel.invokeMethod("onNetworkTypeChanged",result)
        }
    }

    override fun onProgress(position: Double, total: Double) {
        super.onProgress(position, total)
        handler.post {
            // position and total are sent as Doubles unchanged. Any ratio, such as 30.0 of 120.0
            // giving 0.25, must be computed on the Dart side.
            val result = mapOf("position" to position,"total" to total)
            frogLivePlugin.channel.invokeMethod("onProgress",result)
        }
    }

    override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        super.onRejoinChannelSuccess(channel, uid, elapsed)
        handler.post {
            val result = mapOf("channel" to channel,"uid" to uid,"elapsed" to elapsed)
            frogLivePlugin.channel.invokeMethod("onRejoinChannelSuccess",result)
        }
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
        handler.post {
            val result = mapOf("uid" to uid,"state" to state,"reason" to reason,"elapsed" to elapsed)
            frogLivePlugin.channel.invokeMethod("onRemoteVideoStateChanged",result)
        }
    }

    override fun onRequestToken() {
        super.onRequestToken()
        handler.post {
            val result = hashMapOf<String,Any>()
            frogLivePlugin.channel.invokeMethod("onRequestToken",result)
        }
    }

    override fun onTokenPrivilegeWillExpire(token: String?) {
        super.onTokenPrivilegeWillExpire(token)
        handler.post {
            // token is nullable and is still placed under the "token" key. Dart must handle a null
            // value.
            val result = mapOf("token" to token)
            frogLivePlugin.channel.invokeMethod("onTokenPrivilegeWillExpire",result)
        }
    }


    /**
     * This override does not call super, unlike the Int-uid callbacks. Here uid is a nullable
     * String and goes to Dart as given.
     */
    override fun onUserAudioAvailable(uid: String?, available: Boolean) {
        handler.post {
            val result = mapOf("uid" to uid,"available" to available)
            frogLivePlugin.channel.invokeMethod("onUserAudioAvailable",result)
        }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        handler.post {
            // Only uid is forwarded and elapsed is dropped, so Dart cannot see join timing from
            // this event.
            val result = mapOf("uid" to uid)
            frogLivePlugin.channel.invokeMethod("onUserJoined",result)
        }
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        super.onUserOffline(uid, reason)
        handler.post {
            val result = mapOf("uid" to uid,"reason" to reason)
            frogLivePlugin.channel.invokeMethod("onUserOffline",result)
        }
    }

    /**
     * This override also skips super. Like the audio variant, it sends a nullable String uid
     * together with the availability flag.
     */
    override fun onUserVideoAvailable(uid: String?, available: Boolean) {
        handler.post {
            val result = mapOf("uid" to uid,"available" to available)
            frogLivePlugin.channel.invokeMethod("onUserVideoAvailable",result)
        }
    }

    override fun onVideoSizeChanged(uid: Int, width: Int, height: Int, rotation: Int) {
        super.onVideoSizeChanged(uid, width, height, rotation)
        handler.post {
            // rotation is passed through as the raw Int from the engine, next to the new width and
            // height.
            val result = mapOf("uid" to uid,"width" to width,"height" to height,"rotation" to rotation)
            frogLivePlugin.channel.invokeMethod("onVideoSizeChanged",result)
        }
    }

    override fun onViewClick(uid: String?) {
        handler.post {
            val result = mapOf("uid" to uid)
            // The Dart method name is onVideoViewClick, which differs from the override's name.
            // Dart listeners must register under that name.
            frogLivePlugin.channel.invokeMethod("onVideoViewClick",result)
        }
    }

    override fun onWarning(warningCode: Int) {
        super.onWarning(warningCode)
        handler.post {
            val result = mapOf("warningCode" to warningCode)
            // The warning code goes over the channel as the raw Int, with no mapping or filtering.
            frogLivePlugin.channel.invokeMethod("onWarning",result)
        }
    }
}
