/*
 * Bridges Flutter method-channel calls to a LiveRoomManager fetched from ServiceLocator when the
 * plugin is constructed. onAttachedToEngine opens the channel, makes this the call handler, and
 * creates and registers one LiveEventBridge on EventBus that holds the channel.
 * onDetachedFromEngine clears the handler and unregisters the bridge only when the bus still lists
 * it. onMethodCall dispatches by method name, forwards arguments to liveApi and replies through
 * Result. Many branches skip the call when liveApi is null and still reply, while enterChannel and
 * initRtcManager reply with an error instead.
 */
package live.events

import android.text.TextUtils
import app.ocr.ActivityBinding
import app.rtc.LiveRoomManager
import com.qualara.lib.liveapi.agora.sound.SoundEffect
import com.qualara.lib.liveimpl.LiveManagerRegistry
import com.qualara.lib.liveimpl.LiveSession
import com.dalvenix.core.log.L as Logger2
import org.greenrobot.eventbus.EventBusException as EventRegistryException
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import servicelocator.ServiceLocator
import eventbus.EventBus

class LivePlugin : FlutterPlugin, MethodCallHandler {
    /**
     * Assigned in onAttachedToEngine, so onDetachedFromEngine must not run before an attach.
     */
    lateinit var channel: MethodChannel
    /**
     * Created on the first attach only; the null check prevents a second bridge from being
     * registered.
     */
    var liveHandler: LiveEventBridge? = null
    /**
     * Resolved once in init and may be null, which is why the branches use ?. or explicit null
     * checks.
     */
    val liveApi: LiveRoomManager?
    var soundEffects: List<SoundEffect>? = null
    /**
     * Passed to initRtcManager as the receiver for that manager's events.
     */
    val eventSender = ActivityBinding(9, this)

    init {
        liveApi = ServiceLocator.get(LiveRoomManager::class.java)
        // The handler is set here, before any method call can reach liveApi.
        liveApi?.setHandler(ServiceLocator.threads.handler())
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // The Dart side must open a channel with exactly this name for calls to arrive here.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "plugins.flutter.frog.io/frog_live_plugin")
        channel.setMethodCallHandler(this)
        if (this.liveHandler == null) {
            this.liveHandler = LiveEventBridge()
            // The bridge is given the channel before it is registered, so it already has it when
            // EventBus first delivers to it.
            this.liveHandler!!.channel = this.channel
            EventBus.register(this.liveHandler!!)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null as MethodCallHandler?)
        if (this.liveHandler != null) {
            try {
                val bus = EventBus.getBus()
                // The subscribers map is read while holding the bus lock; unregister runs only
                // when the bridge is present, and an EventBusException from it is ignored.
                val contains = synchronized(bus) {
                    bus.subscribers.containsKey(this.liveHandler!!)
                }
                if (contains) {
                    EventBus.getBus().unregister(this.liveHandler)
                }
            } catch (e: EventRegistryException) {
            } catch (e: Exception) {
                Logger2.log(4, "CoreUtils", "unregister error", e)
            }
        }
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        val method = call.method

        // These two position and duration queries are not logged; every other call is logged with
        // its name and arguments.
        if (!TextUtils.equals("accompanyMusicTotalDuration", method) && !TextUtils.equals(
                "accompanyMusicCurrentPosition", method
            )
            ) {
            Logger2.info("LiveService", "onMethodCall:" + call.method + " - " + call.arguments + " ")
        }

        when (method) {
            "setUserVisibility" -> {
                val callArg = call.argument<Boolean>("userVisibility")
                // A missing userVisibility argument counts as false.
                val enable = callArg ?: false
                liveApi?.setUserVisibility(enable)
            }

            "enterChannel" -> {
                val channelId = call.argument<String>("channelId")
                val uid = call.argument<String>("myUid")
                val isBroadcaster = call.argument<Boolean>("isBroadcaster")
                val isRejoin = call.argument<Boolean>("isRejoin")
                val roomType = call.argument<Int>("roomType")
                val permissionKey = call.argument<String>("permissionKey")
                val sdkType = call.argument<Int>("sdkType")
                val tmgAuthBuffer: ByteArray? = call.argument("tmgAuthBuffer")
                // Unless isRejoin is exactly true (null counts as false), the current channel is
                // left first, even when the uid check below then returns.
                if (isRejoin != true) {
                    liveApi?.leaveChannel()
                }

                Logger2.info(
                    "LiveService",
                    "onEnterRoom -- isRejoin:$isRejoin, channelId:$channelId, isBroadcaster:$isBroadcaster, sdkTYpe: $sdkType, myUid:$uid"
                )
                // With no myUid, the call returns without replying through result.
                if (uid == null) {
                    return
                }
                if (liveApi != null) {
                    // The reply is left to the ReportCallback wrapping result.
                    liveApi.joinChannel(
                        JoinRequest(
                            channelId,
                            uid,
                            isBroadcaster,
                            roomType,
                            permissionKey,
                            sdkType,
                            tmgAuthBuffer
                        ), ReportCallback(result)
                    )
                    return
                }
                // Reached only when liveApi is null.
                result.error("-999", "audioRoomEnterFail", null)
            }

            "isEnteredAudioRoom" -> result.success(liveApi?.isEnterRoom ?: false)

            "accompanyMusicTotalDuration" -> result.success(
                (liveApi?.accompanyFileTotalTimeByMs).toString()
            )

            "accompanyMusicCurrentPosition" -> result.success(
                (liveApi?.accompanyFileCurrentPlayedTimeByMs).toString()
            )

            "initRtcManager" -> {
                // The SDK type is read from "rtcType" and defaults to 1; the secret is read from
                // "appKey".
                val sdkType = call.argument<Int>("rtcType") ?: 1
                val appId = call.argument<String>("appId")
                val appSecret = call.argument<String>("appKey")
                val openId = call.argument<String>("openId")

                // The error details list the supported keys of
                // LiveManagerRegistry.managerClassNames.
                if(liveApi == null || !liveApi.checkSupportSdk(sdkType)){
                    result.error("-1", "sdkType错误",
                        "不支持的sdkType：$sdkType 目前仅支持：${LiveManagerRegistry.managerClassNames.keys}")
                }else{
                    liveApi.initRtcManager(sdkType, appId, appSecret, openId, eventSender)
                    result.success(0)
                }
            }
            "setLiveManager" -> {
                // The manager changes only when sdkType is sent, but the reply is true either way.
                call.argument<Int>("sdkType")?.let {
                    liveApi?.setLiveManger(it)
                }
                result.success(true)
            }

            "deinit" -> {
                liveApi?.deinit()
                result.success(true)
            }

            "destroy" -> {
                liveApi?.destroy()
                result.success(true)
            }

            "exitChannel" -> {
                // Defaults to false when the argument is missing.
                val isImmediatelyDestroyEngine = call.argument<Boolean>("isImmediatelyDestroyEngine") ?: false
                liveApi?.leaveChannel(isImmediatelyDestroyEngine)
                result.success(true)
            }

            "getLiveSdkType" -> result.success(liveApi?.liveManager?.sdkType)
            "isLiveConnected" -> result.success((liveApi?.liveSession as LiveSession).sessionState.connected)

            "setSoundEffect" -> {
                // A missing soundType becomes 0.
                liveApi?.setSoundType(call.argument<Int>("soundType") ?: 0)
                result.success(null)
            }
            "getSoundEffectList" -> {
                @Suppress("UNCHECKED_CAST")
                soundEffects = liveApi?.soundEffectList as List<SoundEffect>?
                result.success(soundEffects?.mapNotNull {
                    hashMapOf(
                            "soundType" to it.soundType,
                            "soundChangeName" to it.name
                    )
                } ?: emptyList<HashMap<String, Any>>())
            }

            "setAudioScenario" -> {
                liveApi?.setAudioScenario(call.argument<Int>("scenarioType") ?: 0)
                result.success(true)
            }

            "enable3AParams" -> {
                val openAGC = call.argument<Boolean>("enableAGC")
                val openAEC = call.argument<Boolean>("enableAEC")
                val openANS = call.argument<Boolean>("enableANS")
                // Only enableAGC is null-checked; when it is present, enableAEC and enableANS must
                // be sent too, because they are unwrapped with !!.
                if (openAGC != null && liveApi != null) {
                    liveApi.enable3AParams(openAGC, openAEC!!, openANS!!)
                }
                result.success(null)
            }

            "resumeAccompanyMusic" -> {
                liveApi?.resumeAccompany()
                result.success(null)
            }

            "stopAccompanyMusic" -> {
                liveApi?.stopAccompany(0)
                result.success(null)
            }

            "pauseAccompanyMusic" -> {
                liveApi?.pauseAccompany()
                result.success(null)
            }

            "playAccompanyMusic" -> {
                val musicURL = call.argument<String>("musicURL")
                // Defaults are looping on and a loop count of 1.
                val isLoopBack = call.argument<Boolean>("isLoopBack") ?: true
                val loopCount = call.argument<Int>("loopCount") ?: 1
                liveApi?.startAccompany(musicURL, isLoopBack, loopCount)
                result.success(null)
            }

            "setAccompanyMusicVolume" -> {
                // Defaults are a volume of 100 and a type of 2.
                val volume = call.argument<Int>("volume") ?: 100
                val type = call.argument<Int>("type") ?: 2

                liveApi?.adjustAudioMixingVolume(volume, type)
                result.success(true)
            }

            "setAccompanyMusicPosition" -> {
                val targetPosMs = call.argument<Int>("pos")
                // A missing "pos" leaves the playback position unchanged, but the call still
                // replies.
                if (targetPosMs != null) {
                    liveApi?.setAccompanyFileCurrentPlayedTimeByMs(targetPosMs)
                }
                result.success(null)
            }

            "setSpeakVolume" -> {
                // Expects the volume as the bare call argument, not as a map entry.
                val volume = call.arguments as Int
                liveApi?.adjustPlaybackSignalVolume(volume)
                result.success(true)
            }

            "changeSoundQuality" -> {
                val type = call.argument<Int>("type")
                if (type != null) {
                    liveApi?.changeAudioProfile(type)
                }
                result.success(null)
            }

            "switchRole" -> {
                // isBroadcast is required; a missing value throws.
                liveApi?.switchRole(call.argument<Boolean>("isBroadcast")!!)
                result.success(null)
            }

            //耳返
            "enableInEarMonitoring" -> {
                val enable = call.argument<Boolean>("monitoring")
                if (enable != null) {
                    liveApi?.enableInEarMonitoring(enable)
                }
                result.success(null)
            }

            "enableMic" -> {
                liveApi?.enableMic()
                result.success(null)
            }

            "disableMic" -> {
                // Defaults to true when "accompany" is missing.
                val isAccompany = call.argument<Boolean>("accompany") ?: true
                liveApi?.disableMic(isAccompany)
                result.success(null)
            }

            "removeAudioBlackListWithUserId" -> {
                // The bare Int user id is widened to Long, and false unmutes that user's stream.
                val userId = call.arguments as Int
                liveApi?.muteRemoteAudioStream(userId.toLong(), false)
                result.success(true)
            }

            "muteAllRemoteAudioStreams" -> {
                //true为这静音所有人，false为取消静音所有人
                val mute = call.argument<Boolean>("muteAll")
                // A missing muteAll changes nothing, but the call still replies.
                if (mute != null) {
                    liveApi?.muteAllRemoteAudioStreams(mute)
                }
                result.success(null)
            }

            "addAudioBlackListWithUserId" -> {
                // Same id handling as the remove branch, but true mutes the stream.
                val userId = call.arguments as Int
                liveApi?.muteRemoteAudioStream(userId.toLong(), true)
                result.success(true)
            }

            else -> {
                // Any method name not listed above is reported to Flutter as not implemented.
                result.notImplemented()
            }
        }
    }
}
