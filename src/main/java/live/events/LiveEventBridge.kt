package live.events

import app.rtc.CodeAndArgs
import app.rtc.IsEnabledMessage
import app.rtc.ItemList
import app.rtc.KeyLogMessage
import app.rtc.ModeHolder
import app.rtc.NamedCode
import app.rtc.StringPair
import app.rtc.TimedFlag
import app.rtc.TimedValue
import app.rtc.ValueList
import com.dalvenix.core.log.L as Logger2
import org.greenrobot.eventbus.Subscribe as k_2
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.ThreadMode
import app.records.IntStringRecordA
import app.records.IntStringRecordB
import app.records.IntStringRecordC

class LiveEventBridge {
    /**
     * Assign this before any event arrives. Reading an unset lateinit property throws
     * UninitializedPropertyAccessException, so an early event would fail instead of being dropped.
     */
    lateinit var channel: MethodChannel

    fun dispatch(method: String, args: List<Any?>?) {
        channel.invokeMethod(method, args)
    }

    /**
     * The handlers ask for ThreadMode.MAIN because Flutter's MethodChannel.invokeMethod must be
     * called on the platform main thread.
     */
    @k_2(threadMode = ThreadMode.MAIN)
    fun onAccompanyFinishEvent(event: IsEnabledMessage){
        // The event's fields are not forwarded, so the Dart side always receives null arguments.
        channel.invokeMethod("onAccompanyFinishEvent",null)
    }

    @k_2(threadMode = ThreadMode.MAIN)
    fun onCurrentEngineEvent(event: StringPair){
        // These map keys are what the Dart handler reads. "code" carries event.value, not a code
        // field.
        val map = mapOf("key" to event.key, "code" to event.value)
        channel.invokeMethod("onCurrentEngine",map)
    }
    @k_2(threadMode = ThreadMode.MAIN)
    fun onDestroyingEngineEvent(event: NamedCode){
        val map = mapOf("key" to event.name, "countDown" to event.code)
        channel.invokeMethod("onDestroyingEngine",map)
    }
    @k_2(threadMode = ThreadMode.MAIN)
    fun onEngineListEvent(event: ItemList){
        // This is the only handler that catches errors. If items holds something the channel codec
        // cannot encode, invokeMethod throws, and the error is logged instead of propagating.
        try{
            val map = mapOf("engineList" to event.items)
            channel.invokeMethod("onEngineList",map)
        } catch (e: Exception) {
            Logger2.info("", "错误：$e")
        }
    }
    @k_2(threadMode = ThreadMode.MAIN)
    fun onKeyLogEvent(event: KeyLogMessage){
        val map = mapOf("message" to event.message)
        channel.invokeMethod("onKeyLog",map)
    }

    // 重连
    @k_2(threadMode = ThreadMode.MAIN)
    fun onLiveEventReconnectDisconnectEvent(event: IntStringRecordA?) {
        Logger2.info("LiveService", "onLiveEventReconnectDisconnectEvent --> gme主动断开，断网之类的不会回调")

        // A null event still calls the Dart side, with both map values set to null.
        channel.invokeMethod("onLiveEventReconnectDisconnectEvent", mapOf(
            "resultCode" to event?.code, "errorInfo" to event?.label))
    }

    @k_2(threadMode = ThreadMode.MAIN)
    fun onLiveEventReconnectStartEvent(event: IntStringRecordB?) {
        Logger2.info("LiveService", "onLiveEventReconnectStartEvent --> gme断开连接（断网）或者开始重连")

        channel.invokeMethod("onLiveEventReconnectStartEvent", mapOf(
            "resultCode" to event?.code, "errorInfo" to event?.label,))
    }

    @k_2(threadMode = ThreadMode.MAIN)
    fun onLiveEventReconnectSuccessEvent(event: IntStringRecordC?) {
        Logger2.info("LiveService", "onLiveEventReconnectSuccessEvent --> gme重连成功")

        channel.invokeMethod("onLiveEventReconnectSuccessEvent", mapOf(
            "resultCode" to event?.code, "errorInfo" to event?.label))
    }

    @k_2(threadMode = ThreadMode.MAIN)
    fun onNetWorkQualityUpdateEvent(event: ModeHolder) {
        channel.invokeMethod("onNetworkQualityEvent",event.mode)
    }

    @k_2(threadMode = ThreadMode.MAIN)
    fun onSpeakerListEvent(event: ValueList){
        // Each entry renames timestamp to "mUid" and status to "mVolume". An empty values list
        // sends an empty list.
        val list = event.values.map { mapOf("mUid" to it.timestamp, "mVolume" to it.status) }
        channel.invokeMethod("onSpeakerListEvent", list)
    }
    @k_2(threadMode = ThreadMode.MAIN)
    fun onTMGPlayerStartSoundEvent(event: TimedFlag?) {
        Logger2.debug("LiveService", "onPlayerStartSoundEvent -- uid:${event?.timestamp}, channelId:${event?.enabled}")

        // The arguments are positional: index 0 is timestamp and index 1 is enabled. Both are null
        // when event is null.
        channel.invokeMethod("onPlayerStartSoundEvent", listOf(
            event?.timestamp, event?.enabled))
    }
    @k_2(threadMode = ThreadMode.MAIN)
    fun onTMGSpeakerBackEvent(event: TimedValue?) {
        Logger2.debug("LiveService", "onLiveSpeakingBackEvent -- uid:${event?.timestamp}, channelId:${event?.status}")

        channel.invokeMethod("onLiveSpeakingBackEvent", listOf(
            event?.timestamp, event?.status))
    }
    @k_2(threadMode = ThreadMode.MAIN)
    fun onTMGUserUpdateEvent(event: CodeAndArgs?) {
        Logger2.debug("LiveService", "onLiveUsersUpdateEvent -- uid:${event?.code}, channelId:${event?.args}")

        // A null event becomes event_id 0 and an empty user_list, so Dart never gets null for
        // either key.
        val event_id: Int = event?.code ?: 0
        // The array is turned into a List because the standard codec encodes Lists, not arbitrary
        // object arrays.
        val user_list: List<String> = (event?.args ?: emptyArray<String>()).asList()
        channel.invokeMethod("onLiveUsersUpdateEvent", mapOf(
            "event_id" to event_id, "user_list" to user_list))
    }
}
