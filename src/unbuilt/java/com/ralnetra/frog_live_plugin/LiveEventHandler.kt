/*
 * Relays live-audio events to Dart. Each @Subscribe method receives one event type and forwards it
 * over the MethodChannel under a fixed method name. The instance registers itself with CoreUtils
 * when it is constructed, and onDetach unregisters it, so it should be called before the channel
 * is discarded.
 */
package com.ralnetra.frog_live_plugin

import com.qualara.lib.liveapi.LiveEvent.OnAudioNetworkDelay
import com.qualara.lib.liveapi.LiveEvent.OnRemoteAudioMute
import com.qualara.lib.liveapi.LiveEvent.OnSpeakerVolume
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import accompany.AccompanyFinishEvent
import liveusers.LiveUsersUpdateEvent
import reconnect.ReconnectDisconnectEvent
import reconnect.ReconnectStartEvent
import reconnect.ReconnectSuccessEvent
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveEventHandler(var channel: MethodChannel) {

    init {
        CoreUtils.register(this)
    }

    fun onDetach() {
        CoreUtils.unregister(this)
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, which is where Flutter requires invokeMethod to
     * be called; every handler here uses it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveEventReconnectDisconnectEvent(event: ReconnectDisconnectEvent?) {
        L.info(
            "LiveService",
            "onLiveEventReconnectDisconnectEvent --> gme主动断开，断网之类的不会回调"
        )
        channel.invokeMethod(
            "onLiveEventReconnectDisconnectEvent",
            mapOf("resultCode" to event?.resultCode, "errorInfo" to event?.errorInfo)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveEventReconnectStartEvent(event: ReconnectStartEvent?) {
        L.info(
            "LiveService",
            "onLiveEventReconnectStartEvent --> gme断开连接（断网）或者开始重连"
        )
        channel.invokeMethod(
            "onLiveEventReconnectStartEvent",
            mapOf("resultCode" to event?.resultCode, "errorInfo" to event?.errorInfo)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveEventReconnectSuccessEvent(event: ReconnectSuccessEvent?) {
        L.info("LiveService", "onLiveEventReconnectSuccessEvent --> gme重连成功")
        channel.invokeMethod(
            "onLiveEventReconnectSuccessEvent",
            mapOf("resultCode" to event?.resultCode, "errorInfo" to event?.errorInfo)
        )
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetWorkQualityUpdateEvent(event: OnAudioNetworkDelay) {
        // Only the delay value is sent, not a map.
        channel.invokeMethod("onNetworkQualityEvent", event.delay)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTMGPlayerStartSoundEvent(mute: OnRemoteAudioMute?) {
        L.debug("LiveService", "onPlayerStartSoundEvent -- uid:${mute?.uid}, channelId:${mute?.isMuted}")
        // The values are sent as a positional list with uid first and the mute flag second, so the
        // Dart side must read them by index.
        channel.invokeMethod("onPlayerStartSoundEvent", listOf(mute?.uid, mute?.isMuted))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTMGSpeakerBackEvent(volume: OnSpeakerVolume?) {
        L.debug("LiveService", "onLiveSpeakingBackEvent -- uid:${volume?.uid}, channelId:${volume?.volume}")
        channel.invokeMethod("onLiveSpeakingBackEvent", listOf(volume?.uid, volume?.volume))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTMGUserUpdateEvent(event: LiveUsersUpdateEvent?) {
        L.debug("LiveService", "onLiveUsersUpdateEvent -- uid:${event?.eventId}, channelId:${event?.userList}")
        // A null event is sent as event_id 0 with an empty user_list; the array is converted to a
        // List for the channel codec.
        val eventId = event?.eventId ?: 0
        val users = event?.userList ?: emptyArray()
        channel.invokeMethod(
            "onLiveUsersUpdateEvent",
            mapOf("event_id" to eventId, "user_list" to users.toList())
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccompanyFinishEvent(event: AccompanyFinishEvent) {
        // No payload is sent, and the event's contents are not used.
        channel.invokeMethod("onAccompanyFinishEvent",null)
    }
}
