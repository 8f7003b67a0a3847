package live.events

import rtc.ChannelBuilder

/**
 * The enterChannel arguments as a join request: channelId is the room id, tmgAuthBuffer the
 * permission data.
 */
class JoinRequest(
    channelId: String?,
    uid: String,
    isBroadcaster: Boolean?,
    roomType: Int?,
    permissionKey: String?,
    sdkType: Int?,
    tmgAuthBuffer: ByteArray?
) : ChannelBuilder(channelId, uid, isBroadcaster, roomType, permissionKey, sdkType, tmgAuthBuffer)
