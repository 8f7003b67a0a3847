/*
 * Wraps a Volcano Engine RTC engine, its RTCRoom and one IMediaPlayer behind the LiveManager
 * contract, covering room join and leave, mic mute, publish and capture role, user visibility, ear
 * monitoring, voice changing, audio scenario and accompaniment playback. The engine itself lives
 * in the shared VolcanoRtcVideoManager, and this class reaches it only through getRTCVideo. Most
 * public methods update cached flags at once and queue the engine work on a main-looper
 * WorkerHandler, so calls reach the engine in the order they were made. Queued work other than
 * createRtcEngine, joinChannel and leaveChannel is checked by isCanOperate against
 * operationLockId. createRtcEngine must run before joinChannel, and joinChannel re-applies the
 * cached mute, visibility and role flags, because setters called before a room exists only store
 * them.
 */
package com.sytetor.rtc.rtc_live_video_plugin.volcangine

import android.os.Looper

import com.qualara.lib.liveapi.agora.sound.SoundEffect
import com.qualara.lib.liveapi.constant.LiveConfig
import com.qualara.lib.liveimpl.LiveManager
import com.qualara.lib.liveimpl.LiveSession
import com.ss.bytertc.engine.IMediaPlayerEventHandler
import com.ss.bytertc.engine.RTCRoom
import com.ss.bytertc.engine.RTCRoomConfig
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.UserInfo
import com.ss.bytertc.engine.audio.IMediaPlayer
import com.ss.bytertc.engine.data.AudioMixingType
import com.ss.bytertc.engine.data.AudioPropertiesConfig
import com.ss.bytertc.engine.data.AudioReportMode
import com.ss.bytertc.engine.data.EarMonitorMode
import com.ss.bytertc.engine.data.MediaPlayerConfig
import com.ss.bytertc.engine.data.PlayerError
import com.ss.bytertc.engine.data.PlayerState
import com.ss.bytertc.engine.data.StreamIndex
import com.ss.bytertc.engine.type.AudioScenarioType
import com.ss.bytertc.engine.type.ChannelProfile
import com.ss.bytertc.engine.type.MediaStreamType
import com.ss.bytertc.engine.type.VoiceChangerType
import com.dalvenix.core.CoreValue
import com.dalvenix.core.log.L
import com.dalvenix.core.util.WorkerHandler

import d.g_2

import f0.c

import g.h_2

import h.e

import j.d_2

/**
 * Passes 4 to the LiveManager constructor, the same value getSdkType returns.
 */
class VolcangineRoomManager(liveSession: LiveSession<String, Int>): LiveManager<String, Int>(liveSession, 4) {

    /**
     * Fixed id of the single engine media player this manager asks for; every accompaniment call
     * goes through that one player.
     */
    private val PLAYER_ID = 1

    /**
     * Queues work on the main looper so engine calls run on the main thread in issue order; most
     * public methods return before their engine work has run.
     */
    private val mMainHandler: WorkerHandler = WorkerHandler(Looper.getMainLooper())

    /**
     * Zero until createRtcEngine stamps it with the current millisecond time and passes it to
     * d_2.d.g; isCanOperate passes it to d_2.d.c when each queued block runs.
     */
    private var operationLockId = 0L

    /**
     * The room handler is recreated on every joinChannel, while the video handler is created only
     * in createRtcEngine, so joinChannel skips its uid setup through ?. if createRtcEngine never
     * ran.
     */
    private var volcangineRoomEventHandler: VolcangineRoomEventHandler? = null
    private var volcangineVideoEventHandler: VolcangineVideoEventHandler? = null
    /**
     * Set by joinChannel and cleared by leaveChannel; while null, every room call through ?. does
     * nothing.
     */
    private var rtcRoom: RTCRoom? = null

    /**
     * 是否可见
     */
    private var userVisibility = false

    /**
     * Stored by createRtcEngine, handed to each new room event handler on join, and notified from
     * the media player callback when playback finishes.
     */
    private var mAudioHandler: e? = null

    /**
     * 是否静音
     */
    private var isMuteAudioCapture = false

    /**
     * 是否允许发流和采集
     */
    private var isPublishAndCapture = false


    /**
     * 媒体播放器
     */
    private var mediaPlayer: IMediaPlayer? = null

    /**
     * 播放器状态
     */
    private var playerState: PlayerState? = null

    /**
     * Only requests engine destruction from the shared manager with a null argument and does not
     * leave the room, unlike deinitManager, which leaves first and passes 0L.
     */
    override fun destroy() {
        log("=======destroy======")
        VolcanoRtcVideoManager.getInstance().hopeDestroyRTCVideo(null)
    }

    /**
     * mixingType 0 sets local playout volume, 1 the published volume, and 2 sets both plus the
     * combined type; other values change nothing but are still logged. For example volume 50 with
     * type 2 makes three setVolume calls.
     */
    override fun adjustAudioMixingVolume(volume: Int, mixingType: Int) {
        super.adjustAudioMixingVolume(volume, mixingType)
        mMainHandler.optPost {
            if (!isCanOperate()) {
                log("=======adjustAudioMixingVolume-设置音量-被拦截======volume:${volume} type:${mixingType}")
                return@optPost
            }
            when (mixingType) {
                0 -> {
                    setVolume(volume, AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT)
                }

                1 -> {
                    setVolume(volume, AudioMixingType.AUDIO_MIXING_TYPE_PUBLISH)
                }

                2 -> {
                    setVolume(volume, AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT)
                    setVolume(volume, AudioMixingType.AUDIO_MIXING_TYPE_PUBLISH)
                    setVolume(volume, AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH)
                }
            }
            // Reads back through getVolume, which gives 0 when there is no player, so a zero here
            // can also mean the engine is absent.
            log("=======adjustAudioMixingVolume-设置音量======volume:${volume} type:${mixingType} " +
                    "local_volume:${getVolume(AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT)} " +
                    "push_volume:${getVolume(AudioMixingType.AUDIO_MIXING_TYPE_PUBLISH)} " +
                    "local_and_push_volume:${getVolume(AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH)}")
        }
    }

    /**
     * Sets the engine-wide playback volume, not the accompaniment player volume; the isCanOperate
     * check runs when the posted block executes, not at call time.
     */
    fun adjustPlaybackSignalVolume(volume: Int) {
        mMainHandler.optPost {
            if (!isCanOperate()) {
                log("=======adjustPlaybackSignalVolume-被拦截======volume:${volume} getRTCVideo():${getRTCVideo()}")
                return@optPost
            }
            log("=======adjustPlaybackSignalVolume======volume:${volume} getRTCVideo():${getRTCVideo()}")
            getRTCVideo()?.setPlaybackVolume(volume)
        }
    }

    /**
     * The cached flag and the video event handler are updated at once on the caller's thread,
     * while the engine mute is queued; if the check blocks it, a later joinChannel still applies
     * the cached flag.
     */
    override fun disableMic(disable: Boolean) {
        super.disableMic(disable)
        isMuteAudioCapture = true
        volcangineVideoEventHandler?.setMuteAudioCapture(isMuteAudioCapture)
        mMainHandler.optPost {
            if (!isCanOperate()) {
                log("=======disableMic-关闭麦克风静音-被拦截======")
                return@optPost
            }
            log("=======disableMic-关闭麦克风静音======")
            getRTCVideo()?.muteAudioCapture(StreamIndex.STREAM_INDEX_MAIN, isMuteAudioCapture)
        }
    }

    /**
     * 开启/关闭耳返
     * @param enable true:开启; false:关闭
     */
    override fun enableInEarMonitoring(enable: Boolean) {
        super.enableInEarMonitoring(enable)
        mMainHandler.optPost {
            if (!isCanOperate()) {
                L.info(tag, "enableInEarMonitoring-设置耳返-enabled-被拦截:$enable")
                return@optPost
            }
            // The engine's return code is only kept for the log and is null when no engine exists.
            var monitorMode = getRTCVideo()?.setEarMonitorMode(if (enable) EarMonitorMode.EAR_MONITOR_MODE_ON else EarMonitorMode.EAR_MONITOR_MODE_OFF);
            L.info(tag, "enableInEarMonitoring-设置耳返-enabled:$enable monitorMode：$monitorMode")
        }
    }

    /**
     * Clears the cached mute flag before queuing, so a later joinChannel unmutes capture even if
     * this queued call is blocked.
     */
    override fun enableMic() {
        super.enableMic()
        isMuteAudioCapture = false
        volcangineVideoEventHandler?.setMuteAudioCapture(isMuteAudioCapture)
        mMainHandler.optPost {
            if (!isCanOperate()) {
                log("=======enableMic-开启麦克风静音-被拦截======")
                return@optPost
            }
            log("=======enableMic-开启麦克风静音======")
            getRTCVideo()?.muteAudioCapture(StreamIndex.STREAM_INDEX_MAIN, isMuteAudioCapture)
        }
    }

    /**
     * These player getters fall back to 0 when the engine or the player is missing, so callers
     * cannot tell an absent player from a real zero.
     */
    private fun getAudioTrackCount(): Int {
        return getMediaPlayer()?.audioTrackCount ?: 0
    }

    private fun getPlaybackDuration(): Int {
        return getMediaPlayer()?.playbackDuration ?: 0
    }

    private fun getPosition(): Int {
        return getMediaPlayer()?.position ?: 0
    }

    private fun getTotalDuration(): Int {
        return getMediaPlayer()?.totalDuration ?: 0
    }

    override fun getSdkType(): Int {
        log("=======getSdkType-火山======4")
        return 4
    }

    private fun getVolume(type: AudioMixingType): Int {
        return getMediaPlayer()?.getVolume(type) ?: 0
    }

    /**
     * Reads operationLockId when the queued block runs, not when it was posted, so work queued
     * before a createRtcEngine is checked against the newer id.
     */
    private fun isCanOperate(): Boolean {
        return d_2.d.c(operationLockId)
    }

    /**
     * Needs an engine from createRtcEngine; without one it logs and returns without touching the
     * session. Not subject to isCanOperate.
     */
    override fun joinChannel() {
        mMainHandler.optPost {
            if (getRTCVideo() == null) {
                log("=======joinChannel======异常:${getRTCVideo()}")
                return@optPost
            }

            // A fresh room handler per join gets the audio handler stored by createRtcEngine and
            // the local uid from mLiveSession.c() narrowed to Int.
            volcangineRoomEventHandler = VolcangineRoomEventHandler(mAudioHandler)
            volcangineRoomEventHandler?.setmLocalUid(mLiveSession.c().toInt())

            volcangineVideoEventHandler?.setmLocalUid(mLiveSession.c().toInt())

            // Both outcomes notify through mLiveSession.a() and then call mLiveSession.b(null);
            // only success marks the session connected.
            volcangineRoomEventHandler?.setOnJoinCallback(object : c.a_2 {
                override fun onJoinFail(errorCode: Int) {
                    mLiveSession.a()?.onJoinFail(errorCode)
                    mLiveSession.b(null)
                }

                override fun onJoinSuccess() {
                    mLiveSession.setIsConnected(true)
                    mLiveSession.a()?.onJoinSuccess()
                    mLiveSession.b(null)
                }
            })

            // Called with true here and with false in leaveChannel, bracketing the room's
            // lifetime.
            d_2.d.h(true, h_2.d)

            //配置音量提示信息的回调间隔。
            // interval：音量提示间隔。
            // enableVAD：是否开启本地语音端点检测（Voice Activity Detection）。
            //	 - true：开启本地语音端点检测。
            //	 - false：关闭本地语音端点检测。
            val audioPropertiesConfig =  AudioPropertiesConfig( 700, true, true, AudioReportMode.AUDIO_REPORT_MODE_DISCONNECT)
            // Audio property reports go to the engine before the room is created; the existing
            // comment gives 700 as the report interval.
            getRTCVideo()?.enableAudioPropertiesReport(audioPropertiesConfig)

            // The room id is the session's channel id; if no room results, joinRoom is skipped and
            // returnStatus falls back to -1.
            rtcRoom = getRTCVideo()?.createRTCRoom(mLiveSession.getChannelId())
            rtcRoom?.setRTCRoomEventHandler(volcangineRoomEventHandler)

            //初始化 User 对象。
            val user = UserInfo(mLiveSession.c().toString(), "")

            // 房间类型
            val roomConfig = RTCRoomConfig(ChannelProfile.CHANNEL_PROFILE_CHAT_ROOM, false, true, false,)
            //加入 RTCRoom。
            val returnStatus = rtcRoom?.joinRoom(mLiveSession.b(), user, roomConfig) ?: -1

            //设置是否静音关闭麦克风
            getRTCVideo()?.muteAudioCapture(StreamIndex.STREAM_INDEX_MAIN, isMuteAudioCapture)

            //设置用户是否可见
            setUserVisibility(userVisibility = userVisibility)

            // Re-applies the cached role from switchRole, because a switchRole before join had no
            // room to publish to; mute and visibility were re-applied on the lines above for the
            // same reason.
            if(isPublishAndCapture) {
                getRTCVideo()?.startAudioCapture()
                rtcRoom?.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO)
            } else {
                getRTCVideo()?.stopAudioCapture()
                rtcRoom?.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO)
            }
            log("=======joinChannel-进房======" +
                    "returnStatus:${returnStatus}"+
                    " channelId:${mLiveSession.getChannelId()}"+
                    " uid:${mLiveSession.c()}" +
                    " isMuteAudioCapture:${isMuteAudioCapture}" +
                    " isPublishAndCapture:${isPublishAndCapture}" +
                    " roomConfig:${roomConfig}")
        }
    }

    /**
     * Acts only when a room exists, so a second leave does nothing. It marks the session
     * disconnected, leaves and destroys the room, then requests engine destruction with null. Not
     * subject to isCanOperate.
     */
    override fun leaveChannel() {
        log("=======leaveChannel-退房======rtcRoom:${rtcRoom}")
        mMainHandler.optPost {
            if (rtcRoom != null) {
                mLiveSession.setIsConnected(false)
                rtcRoom?.leaveRoom()
                rtcRoom?.destroy()
                rtcRoom = null
                VolcanoRtcVideoManager.getInstance().hopeDestroyRTCVideo(null)
                //退房状态修改
                d_2.d.h(false, h_2.d)
            }
        }
    }

    private fun log(content: String) {
        L.info(TAG, content)
    }

    /**
     * 打开文件开始播放
     *
     * @param mediaUrl 播放地址
     * @param isAutoPlay 是否自动播放
     */
    private fun openMedia(mediaUrl: String, isAutoPlay: Boolean) {
        // Starts at 0, plays once, mixes into both local playout and the published stream, and
        // reports progress every 500 ms; open is skipped when no player can be obtained.
        val config = MediaPlayerConfig()
        config.startPos = 0
        config.autoPlay = isAutoPlay
        config.playCount = 1
        config.type = AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH
        config.callbackOnProgressInterval = 500
        getMediaPlayer()?.open(mediaUrl, config)
    }

    /**
     * Always returns 0 because the pause is only queued; a block by isCanOperate or a missing
     * player is never reported back.
     */
    override fun pauseAccompany(): Int {
        super.pauseAccompany()
        mMainHandler.optPost {
            if (!isCanOperate()) {
                log("=======pauseAccompany-暂停-被拦截======")
                return@optPost
            }
            log("=======pauseAccompany-暂停======")
            pauseMedia()
        }
        return 0
    }

    private fun pauseMedia() {
        getMediaPlayer()?.pause()
    }

    private fun playMedia() {
        getMediaPlayer()?.start()
    }

    /**
     * Same pattern as pauseAccompany: returns 0 at once while the resume runs later on the main
     * thread.
     */
    override fun resumeAccompany(): Int {
        super.resumeAccompany()
        mMainHandler.optPost {
            if (!isCanOperate()) {
                log("=======resumeAccompany-恢复播放-被拦截======")
                return@optPost
            }
            log("=======resumeAccompany-恢复播放======")
            resumeMedia()
        }
        return 0
    }

    private fun resumeMedia() {
        getMediaPlayer()?.resume()
    }

    private fun selectAudioTrack(index: Int) {
        getMediaPlayer()?.selectAudioTrack(index)
    }

    private fun setPlaybackSpeed(speed: Int) {
        getMediaPlayer()?.setPlaybackSpeed(speed)
    }

    /**
     * The engine is owned by VolcanoRtcVideoManager and may be null, so every engine call in this
     * class is guarded with ?..
     */
    private fun getRTCVideo(): RTCVideo? {
        return VolcanoRtcVideoManager.getInstance().getRTCVideo()
    }

    /**
     * Returns -1 when there is no player, otherwise the player's own return code.
     */
    private fun setPosition(position: Int): Int {
        return getMediaPlayer()?.setPosition(position) ?: -1
    }

    private fun setVolume(volume: Int, type: AudioMixingType) {
        getMediaPlayer()?.setVolume(volume, type)
    }

    /**
     * Both accompaniment times are in milliseconds from the player and are 0 when no player
     * exists.
     */
    override fun getAccompanyFileCurrentPlayedTimeByMs(): Long {
        return getPosition().toLong()
    }

    override fun getAccompanyFileTotalTimeByMs(): Long {
        return getTotalDuration().toLong()
    }

    /**
     * True only while the last reported player state is FINISHED; playerState is written by the
     * callback installed in getMediaPlayer and stays null until the first state change.
     */
    override fun isAccompanyPlayEnd(): Boolean {
        val isPlayEnd = playerState == PlayerState.FINISHED
        log("=======isAccompanyPlayEnd-是否播放完毕======isPlayEnd:${isPlayEnd}")
        return isPlayEnd
    }

    /**
     * Returns a new empty list each time; voice changes go through setSoundType instead.
     */
    override fun getSoundEffectList(): List<SoundEffect> {
        log("=======getSoundEffectList-获取变声类型======")
        return ArrayList()
    }

    /**
     * Unlike the other player operations, this runs on the caller's thread without queuing, so the
     * caller gets the check result and the player's code, with -1 meaning blocked or no player.
     */
    override fun setAccompanyFileCurrentPlayedTimeByMs(times: Int): Int {
        if (!isCanOperate()) {
            log("=======setAccompanyFileCurrentPlayedTimeByMs-设置播放进度-被拦截======times:$times")
            return -1
        }
        val setPosition = setPosition(times)
        log("=======setAccompanyFileCurrentPlayedTimeByMs-设置播放进度======times:$times - $setPosition")
        return setPosition
    }

    /**
     * Maps 0 to 5 onto scenario types; any other value, for example 9, gets the music scenario
     * like 0. Runs at once without queuing, and the engine's result is only logged.
     */
    override fun setAudioScenario(chatScenario: Int) {
        val audioScenario = when (chatScenario) {
            0 -> AudioScenarioType.AUDIO_SCENARIO_MUSIC
            1 -> AudioScenarioType.AUDIO_SCENARIO_HIGHQUALITY_COMMUNICATION
            2 -> AudioScenarioType.AUDIO_SCENARIO_COMMUNICATION
            3 -> AudioScenarioType.AUDIO_SCENARIO_MEDIA
            4 -> AudioScenarioType.AUDIO_SCENARIO_GAME_STREAMING
            5 -> AudioScenarioType.AUDIO_SCENARIO_HIGHQUALITY_CHAT
            else -> AudioScenarioType.AUDIO_SCENARIO_MUSIC
        }
        val setAudioScenario = getRTCVideo()?.setAudioScenario(audioScenario)
        log("=======setAudioScenario-设置声音场景======${setAudioScenario}")
    }

    /**
     * These four overrides have empty bodies, so calls to them have no effect with this engine.
     */
    override fun enableNoiseReduce(enable: Boolean, noiseReduceTime: Long) {
    }

    override fun setEnableSpeakerphone(enable: Boolean) {
    }

    override fun enableMicEnforce(micOpen: Boolean) {
    }

    override fun enableEchoRemove(enableEchoRemove: Boolean) {
    }

    /**
     * soundType is matched against each VoiceChangerType's numeric value, and unknown numbers fall
     * back to the original voice.
     */
    override fun setSoundType(soundType: Int) {
        mMainHandler.optPost {
            if (!isCanOperate()) {
                L.info(tag, "setVoiceChangerType-设置变声类型-soundType-被拦截:$soundType")
                return@optPost
            }
            L.info(tag, "setVoiceChangerType-设置变声类型-soundType:$soundType")
            val voiceChangerType = when (soundType) {
                VoiceChangerType.VOICE_CHANGER_ORIGINAL.value() -> VoiceChangerType.VOICE_CHANGER_ORIGINAL
                VoiceChangerType.VOICE_CHANGER_GIANT.value() -> VoiceChangerType.VOICE_CHANGER_GIANT
                VoiceChangerType.VOICE_CHANGER_CHIPMUNK.value() -> VoiceChangerType.VOICE_CHANGER_CHIPMUNK
                VoiceChangerType.VOICE_CHANGER_MINIONST.value() -> VoiceChangerType.VOICE_CHANGER_MINIONST
                VoiceChangerType.VOICE_CHANGER_VIBRATO.value() -> VoiceChangerType.VOICE_CHANGER_VIBRATO
                VoiceChangerType.VOICE_CHANGER_ROBOT.value() -> VoiceChangerType.VOICE_CHANGER_ROBOT
                else -> VoiceChangerType.VOICE_CHANGER_ORIGINAL
            }
            getRTCVideo()?.setVoiceChangerType(voiceChangerType)
        }
    }

    override fun getTagSuffix(): String {
        return "volcangine"
    }

    /**
     * Caches the flag at once so joinChannel can re-apply it; the queued room call does nothing
     * while rtcRoom is null. The block reads this.userVisibility when it runs, so the last of
     * several quick calls wins.
     */
    fun setUserVisibility(userVisibility: Boolean) {
        this.userVisibility = userVisibility
        mMainHandler.optPost {
            if (!isCanOperate()) {
                log("=======setUserVisibility-是否可见-被拦截======enable:$userVisibility")
                return@optPost
            }
            log("=======setUserVisibility-是否可见======enable:$userVisibility")
            rtcRoom?.setUserVisibility(this.userVisibility)
        }
    }

    /**
     * The arguments go to super and into the log; a null fileName is opened as an empty path, and
     * the position is set to 0 right after open.
     */
    override fun startAccompany(fileName: String?, isAutoPlay: Boolean, isEcho: Boolean, totalMs: Int) {
        super.startAccompany(fileName, isAutoPlay, isEcho, totalMs)
        mMainHandler.optPost {
            if (!isCanOperate()) {
                log("=======startAccompany-播放音乐-被拦截======$fileName - $isAutoPlay - $isEcho - $totalMs")
                return@optPost
            }
            log("=======startAccompany-播放音乐======$fileName - $isAutoPlay - $isEcho - $totalMs")
            openMedia(fileName ?: "", true)
            setPosition(0)
        }
    }

    /**
     * delayMs goes to super and into the log; the player stop here is queued to run as soon as
     * isCanOperate allows.
     */
    override fun stopAccompany(delayMs: Int) {
        super.stopAccompany(delayMs)
        mMainHandler.optPost {
            if (!isCanOperate()) {
                log("=======stopAccompany-停止音乐-被拦截======currentTimeMs：${delayMs}")
                return@optPost
            }
            log("=======stopAccompany-停止音乐======currentTimeMs：${delayMs}")
            stopMedia()
        }
    }

    private fun stopMedia() {
        getMediaPlayer()?.stop()
    }

    /**
     * Caches the role for joinChannel. Publishing makes the user visible and then starts capture
     * and publishing; stopping stops capture, unpublishes, then hides. The nested
     * setUserVisibility posts again, so its room call runs after this block.
     */
    override fun switchRole(isPublishAndCapture: Boolean) {
        super.switchRole(isPublishAndCapture)
        this.isPublishAndCapture = isPublishAndCapture
        mMainHandler.optPost {
            if (!isCanOperate()) {
                log("=======switchRole-修改推拉流和采集状态-被拦截======toBroadcaster:$isPublishAndCapture")
                return@optPost
            }
            log("=======switchRole-修改推拉流和采集状态======toBroadcaster:$isPublishAndCapture")
            if (this.isPublishAndCapture) {
                setUserVisibility(true)
                getRTCVideo()?.startAudioCapture()
                rtcRoom?.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO)
            } else {
                //停止音频采集
                getRTCVideo()?.stopAudioCapture()
                rtcRoom?.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO)
                setUserVisibility(false)
            }
        }
    }

    /**
     * Must run before joinChannel. A null config returns before operationLockId is refreshed. The
     * new id is stamped and passed to d_2.d.g on the caller's thread, before the queued engine
     * setup runs.
     */
    fun createRtcEngine(mConfig: LiveConfig?, mHandler: e?) {
        if (mConfig == null) {
            L.error(TAG, "createRtcEngine mConfig=null,return!")
            return
        }
        operationLockId = System.currentTimeMillis()
        d_2.d.g(operationLockId)
        this.mAudioHandler = mHandler
        mMainHandler.optPost {
            volcangineVideoEventHandler = VolcangineVideoEventHandler(mHandler)
            volcangineVideoEventHandler?.setmMainHandler(mMainHandler)
            //创建引擎
            if (getRTCVideo() == null) {
                log("重新创建引擎")
                // Only creates an engine when none exists; otherwise the existing engine is kept
                // and only its event handler is swapped for the new one.
                VolcanoRtcVideoManager.getInstance().createRTCVideo(CoreValue.a, mConfig?.b()?:"", volcangineVideoEventHandler!!)
            } else {
                VolcanoRtcVideoManager.getInstance().setRtcVideoEventHandler(volcangineVideoEventHandler!!)
            }
            log("=======createRtcEngine-创建引擎======")
        }
    }

    /**
     * leaveChannel only queues its work, so the 0L destroy request here is issued before the
     * queued leave runs.
     */
    fun deinitManager() {
        log("=======deinitManager-销毁======")
        leaveChannel()
        VolcanoRtcVideoManager.getInstance().hopeDestroyRTCVideo(0L)
    }

    private val TAG: String = "VolcangineRoomManager"


    /**
     * Returns openId unchanged; channelId and dynamicCode are only logged, and composePcOpenId
     * below does the same.
     */
    fun composeOpenId(openId: Long, channelId: Int, dynamicCode: Long): Long {
        log("=======composeOpenId======$openId - $channelId - $dynamicCode")
        return openId
    }

    fun composePcOpenId(openId: Long, channelId: Int, dynamicCode: Long): Long {
        log("=======composePcOpenId======$openId - $channelId - $dynamicCode")
        return openId
    }

    /**
     * Fetches player PLAYER_ID lazily and installs its event handler once; if no engine exists,
     * nothing is cached and the next call tries again.
     */
    private fun getMediaPlayer(): IMediaPlayer? {
        if (mediaPlayer == null) {
            mediaPlayer = getRTCVideo()?.getMediaPlayer(PLAYER_ID)

            mediaPlayer?.setEventHandler(object : IMediaPlayerEventHandler {
                // The state is stored at once for isAccompanyPlayEnd, and the main-thread block
                // reads playerState again, so if a newer state arrives before it runs, the finish
                // notice to mAudioHandler is skipped.
                override fun onMediaPlayerStateChanged(playerId: Int, state: PlayerState, error: PlayerError) {
                    playerState = state
                    mMainHandler.optPost {
                        if(playerState == PlayerState.FINISHED) {
                            mAudioHandler?.a(g_2())
                            log("=======onMediaPlayerStateChanged-音乐播放完毕======")
                        }
                    }
                }

                override fun onMediaPlayerPlayingProgress(playerId: Int, progress: Long) {
                }
            })
        }


        return mediaPlayer
    }
}
