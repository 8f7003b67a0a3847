package base

/**
 * A room service found through the service locator: it keeps the current room's foreground
 * service running while the user is in a room.
 */
abstract class BaseRoomService {
    abstract fun enterRoom(
        roomId: String, notificationChannelName: String, notificationContentTitle: String,
        notificationContentText: String, enableMicrophoneForegroundService: Boolean
    )

    abstract fun exitRoom(roomId: String?)

    abstract fun enableMicrophoneForegroundService(): Boolean

    abstract fun disableMicrophoneForegroundService(): Boolean
}
