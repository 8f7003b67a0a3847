/*
 * Bridges a Flutter method channel to a live audio room service, turning each named call from Dart
 * into a call on the service and a reply. The service is looked up once at construction, and every
 * handler goes through it. The channel is opened when the plugin attaches to the engine. Each call
 * name in onMethodCall picks one branch. Sound effects are cached by getSoundEffectList and then
 * read by setSoundEffect, so that list call must come first. Channel switching and channel entry
 * reply only from the service's session callback, posted to the main thread.
 */
package com.ralnetra.frog_live_plugin

import androidx.annotation.NonNull
import com.qualara.lib.liveapi.agora.sound.SoundEffect
import com.qualara.lib.liveapi.constant.LiveConfig
import com.qualara.lib.liveimpl.LiveSession
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.L
import com.dalvenix.core.service.SC
import com.dalvenix.core.service.ServiceCenter
import join.JoinParams
import room.RoomShare
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class FrogLivePlugin : FlutterPlugin, MethodCallHandler {
    private lateinit var channel: MethodChannel  //  声明Plugin与Flutter通信的接口变量channel，用于Plugin与Flutter间的方法回调
    /**
     * Service instance fetched in init. It may be null, and most branches then skip the service
     * call with a safe call but still reply.
     */
    private var liveService: RoomShare?
    private var eventHandler: LiveEventHandler? = null
    /**
     * Filled only by getSoundEffectList. Until then it is null, and setSoundEffect changes
     * nothing.
     */
    private var soundEffects: List<SoundEffect>? = null

    init {
        // Runs once per plugin instance, before any attach, so every later handler shares this
        // service.
        liveService = SC.get(RoomShare::class.java)
        liveService?.setHandler(ServiceCenter.instance().handler)
    }

    override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "plugins.flutter.frog.io/frog_live_plugin")
        channel.setMethodCallHandler(this)

        // The handler is built only on the first attach. A later attach to an engine reuses the
        // existing handler, which keeps the channel it was given first.
        if (eventHandler == null) {
            eventHandler = LiveEventHandler(channel)
        }
    }

    override fun onDetachedFromEngine(@NonNull binding: FlutterPluginBinding) {
        // Clearing the handler stops further calls from Dart reaching this object after detach.
        channel.setMethodCallHandler(null)
        eventHandler?.onDetach()
    }

    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
        when (call.method) {
            // 初始化配置
            "initLiveConfig" -> {
                initLiveConfig(call, result)
            }

            // 反初始化
            "deinit" -> {
                liveService?.deinit()
                result.success(true)
            }

            "getLiveSdkType" -> {
                // Replies with the service's current SDK type, or null when the service is
                // missing.
                result.success(liveService?.liveManager?.sdkType)
            }

            "setSoundEffect" -> {
                // A missing soundType skips the change but still replies null. The effect is
                // looked up by matching soundType in the cached list, e.g. soundType 3 selects the
                // first cached effect whose soundType is 3.
                call.argument<Int>("soundType")?.let {
                    soundEffects?.let { list ->
                        getSoundEffect(list, it).let { e ->
                            liveService?.setSoundType(e)
                        }
                    }
                }
                result.success(null)
            }

            "setSpeakVolume" -> {
                // Here the arguments are a bare Int, not a map, so the Dart side must pass the
                // volume directly.
                val variable = call.arguments as Int
                liveService?.adjustPlaybackSignalVolume(variable)
                result.success(true)
            }

            "setLiveManager" -> {
                call.argument<Int>("sdkType")?.let {
                    liveService?.setLiveManger(it)
                }
                result.success(true)
            }

            "switchLiveSdk" -> {
                // roomToken may be null and is passed through as is.
                val sdkType = call.argument<Int>("sdkType")
                val token = call.argument<String>("roomToken")
                if (sdkType != null) {
                    liveService?.switchSdkType(sdkType, token, object : RoomShare.SessionCallback {
                        override fun onJoinFail(code: Int) {
                            // Posted to the main handler because a Flutter Result is answered on
                            // the platform main thread. A join failure becomes false, whatever the
                            // code.
                            BaseApp.gMainHandle.post {
                                replyJoinFailed(result)
                            }
                        }

                        override fun onJoinSuccess() {
                            BaseApp.gMainHandle.post {
                                replyJoinSucceeded(result)
                            }
                        }

                        private fun replyJoinFailed(result: Result) {
                            result.success(false)
                        }

                        private fun replyJoinSucceeded(result: Result) {
                            result.success(true)
                        }
                    })
                }
            }

            "muteAllRemoteAudioStreams" -> {
                call.argument<Boolean>("muteAll")?.let {
                    liveService?.muteAllRemoteAudioStreams(it)
                }
                result.success(null)
            }

            "addAudioBlackListWithUserId" -> {
                // The bare Int argument is the remote user id. Adding it to the blacklist mutes
                // that user's audio stream, and the remove branch unmutes it with false.
                val variable = call.arguments as Int
                liveService?.muteRemoteAudioStream(variable, true)
                result.success(true)
            }

            "removeAudioBlackListWithUserId" -> {
                val variable = call.arguments as Int
                liveService?.muteRemoteAudioStream(variable, false)
                result.success(true)
            }

            "changeSoundQuality" -> {
                call.argument<Int>("type")?.let {
                    liveService?.changeAudioProfile(it)
                }
                result.success(null)
            }

            "enterChannel" -> {
                enterLiveChannel(call, result)
            }

            "switchRole" -> {
                // The role flag is forced non-null and passed straight to the service.
                val isBroadcast = call.argument<Boolean>("isBroadcast")
                liveService?.switchRole(isBroadcast!!)
                result.success(null)
            }

            "exitChannel" -> {
                liveService?.leaveChannel()
                result.success(true)
            }

            "enable3AParams" -> {
                // AEC and ANS are read first, but all three flags go to the service only when
                // enableAGC is present.
                val enableAEC = call.argument<Boolean>("enableAEC")
                val enableANS = call.argument<Boolean>("enableANS")
                call.argument<Boolean>("enableAGC")?.let {
                    liveService?.enable3AParams(it, enableAEC!!, enableANS!!)
                }
                result.success(null)
            }

            "disableMic" -> {
                // A missing accompany flag defaults to true.
                call.argument<Boolean>("accompany").let {
                    liveService?.disableMic(it ?: true)
                }
                result.success(null)
            }

            "enableMic" -> {
                liveService?.enableMic()
                result.success(null)
            }

            "isLiveConnected" -> {
                // Casts the service's session to LiveSession to read its connection state.
                result.success((liveService?.liveSession as LiveSession).isConnected)
            }

            "enableInEarMonitoring" -> {
                call.argument<Boolean>("monitoring")?.let {
                    liveService?.enableInEarMonitoring(it)
                }
                result.success(null)
            }

            "playAccompanyMusic" -> {
                val musicURL = call.argument<String>("musicURL")
                // Accompaniment starts only when isLoopBack is given. musicURL is passed even if
                // null.
                call.argument<Boolean>("isLoopBack")?.let {
                    liveService?.startAccompany(musicURL, it, false, 1)
                }
                result.success(null)
            }

            "stopAccompanyMusic" -> {
                liveService?.stopAccompany(0)
                result.success(null)
            }

            "pauseAccompanyMusic" -> {
                liveService?.pauseAccompany()
                result.success(null)
            }

            "resumeAccompanyMusic" -> {
                liveService?.resumeAccompany()
                result.success(null)
            }

            "accompanyMusicTotalDuration" -> {
                // The value is sent as a string. With no service the safe call yields null, and
                // toString turns it into "null".
                result.success(liveService?.accompanyFileTotalTimeByMs.toString())
            }

            "accompanyMusicCurrentPosition" -> {
                result.success(liveService?.accompanyFileCurrentPlayedTimeByMs.toString())
            }

            "setAccompanyMusicVolume" -> {
                // A missing volume falls back to 100.
                liveService?.adjustAudioMixingVolume(call.argument<Int>("volume") ?: 100)
                result.success(null)
            }

            "setAccompanyMusicPosition" -> {
                call.argument<Int>("pos")?.let {
                    liveService?.setAccompanyFileCurrentPlayedTimeByMs(it)
                }
                result.success(null)
            }

            "getSoundEffectList" -> {
                // Stores the list so that setSoundEffect can later resolve a soundType against it.
                soundEffects = liveService?.soundEffectList
                val soundEffectList = mutableListOf<Map<String, Any>>()
                soundEffects?.forEach { s ->
                    val map = mutableMapOf<String, Any>()
                    // Each effect becomes a map with keys soundType and soundChangeName, which is
                    // the shape the Dart side receives.
                    map["soundType"] = s.soundType
                    map["soundChangeName"] = s.name
                    soundEffectList.add(map)
                }
                result.success(soundEffectList)
            }

            else -> {
                result.notImplemented()
            }
        }
    }

    // 处理特征都一样，只返回一个
    private fun getSoundEffect(list: List<SoundEffect>, value: Int): SoundEffect =
        list.first {
            it.soundType == value
        }

    // 初始化配置
    fun initLiveConfig(call: MethodCall, result: Result) {
        val tmgAppId: String? = call.argument("tmgAppId")
        val tmgAppKey: String? = call.argument("tmgAppKey")
        val zegoAppId: String? = call.argument("zegoAppId")
        val zegoAppKey: String? = call.argument("zegoAppKey")
        val uid: String? = call.argument("uid")
        val tmgAccountType: Int? = call.argument("tmgAccountType")
        val serviceAppId: Int? = call.argument("serviceAppId")
        val agoraAppId: String? = call.argument("agoraAppId")
        val agoraAppKey: String? = call.argument("agoraAppKey")
        val defaultSdkType: Int? = call.argument("defaultSdkType")
        val neteaseAppKey: String? = call.argument("neteaseAppKey")
        val isTestConfig: Boolean? = call.argument("isTestConfig")
        val enableSetRegion: Boolean? = call.argument("enableSetRegion")
        // Logs uid, the test flag and the default SDK type only. No keys are logged.
        L.info("LiveService", "initLiveConfig -- uid: %s,，isTestConfig：%b, defaultSdkType:%d", uid, isTestConfig, defaultSdkType)
        if (uid != null && serviceAppId != null) {
            // uid arrives as a String and is parsed with toLong, so it must hold digits.
            // isTestConfig, enableSetRegion and defaultSdkType are forced non-null here, and
            // tmgAccountType is passed as its string form.
            liveService?.init(
                LiveConfig.Builder()
                    .setUid(uid.toLong())
                    .setRtcAppId(agoraAppKey)
                    .setNeteaseAppKey(neteaseAppKey)
                    .setRtcAppId(agoraAppId)
                    .setTestEnv(isTestConfig!!)
                    .setEnableRegion(enableSetRegion!!)
                    .setServiceAppId(serviceAppId)
                    .setDefaultSdkType(defaultSdkType!!)
                    .setZegoAppId(zegoAppId)
                    .setZegoAppKey(zegoAppKey)
                    .setTmgAccountType(tmgAccountType.toString())
                    .setTmgAppId(tmgAppId)
                    .setTmgAppKey(tmgAppKey)
                    .build()
            )
            result.success(null)
        }
    }


    // 进入频道
    private fun enterLiveChannel(call: MethodCall, result: Result) {
        val channelId: String? = call.argument("channelId")
        val myUid: String? = call.argument("myUid")
        val isBroadcaster: Boolean? = call.argument("isBroadcaster")
        val isRejoin: Boolean? = call.argument("isRejoin")
        val roomType: Int? = call.argument("roomType")
        val permissionKey: String? = call.argument("permissionKey")
        val sdkType: Int? = call.argument("sdkType")
        val tmgAuthBuffer: ByteArray? = call.argument("tmgAuthBuffer")

        // Leaves the current channel first unless isRejoin is explicitly true. A null isRejoin
        // counts as a fresh join.
        if (isRejoin == null || !isRejoin) {
            liveService!!.leaveChannel()
        }

        L.debug("LiveService", "onEnterRoom -- isRejoin:$isRejoin, channelId:$channelId, isBroadcaster:$isBroadcaster, sdkTYpe: $sdkType" + ", myUid:" + myUid)
        // Without myUid the method returns after the leave step, before joining, and sends no
        // reply.
        myUid ?: return
        liveService!!.joinChannel(
            object : JoinParams() {
                override fun uid(): Long {
                    return myUid.toLong()
                }

                override fun channelId(): String {
                    return channelId!!
                }

                override fun isBroadcaster(): Boolean {
                    return isBroadcaster!!
                }

                override fun roomType(): Int {
                    return roomType!!
                }

                override fun permissionKey(): String {
                    // Logs only whether a permission key is present, never its value.
                    L.debug("LiveService", "permissionKey set:${!permissionKey.isNullOrEmpty()}")
                    return permissionKey!!
                }

                override fun sdkType(): Int {
                    L.debug("LiveService", "sdkTYpe: %d", sdkType)
                    return sdkType!!
                }

                override fun tmgAuthBuffer(): ByteArray? {
                    // The only join parameter that may be null, so it is returned unchecked.
                    return tmgAuthBuffer
                }
            },
            object : RoomShare.SessionCallback {
                // Each outcome is logged, then the reply is posted to the main handler.
                override fun onJoinFail(code: Int) {
                    L.debug("LiveService", "onEnterRoom -- fail  code: %d", code)
                    BaseApp.gMainHandle.post {
                        replyJoinError(result, code)
                    }
                }

                override fun onJoinSuccess() {
                    L.debug("LiveService", "onEnterRoom -- onJoinSuccess  ")
                    BaseApp.gMainHandle.post {
                        replyJoinSuccess(result)
                    }
                }

                private fun replyJoinError(result: Result, code: Int) {
                    // Failure goes to Dart as an error whose code is the numeric join code as a
                    // string, e.g. code 17 becomes "17", with message "audioRoomEnterFail".
                    result.error(code.toString(), "audioRoomEnterFail", null)
                }

                private fun replyJoinSuccess(result: Result) {
                    result.success(true)
                }
            })
    }
}
