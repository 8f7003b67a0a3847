/*
 * Starts and stops a room-bound foreground service by posting to the shared handler in
 * MicrophoneState and switching its microphone type through ForegroundServiceController. enterRoom
 * records the room id and posts message 1 with the notification texts. exitRoom acts for the
 * current room or when no room is named: it turns the type off, sets stopRequested and posts
 * message 2. mRoomId ties the calls together, since the microphone enable call and the exit steps
 * act only while it is non-empty.
 */
package com.velvidex.frog_app_utils_plugin.backdesktop

import android.os.Build
import android.os.Bundle
import android.os.Message
import base.BaseRoomService
import app.task.ForegroundServiceController
import foreground.MicrophoneState
import com.dalvenix.core.log.L as Logger
import app.lifecycle3.RuntimeFlags

public class IxroRioService : BaseRoomService() {
    /**
     * Current room id. Empty means no room, which makes enableMicrophoneForegroundService return
     * false and exitRoom skip its stop steps.
     */
    var mRoomId = ""
    /**
     * 启用麦克风前台服务类型
     */
    override fun enableMicrophoneForegroundService(): Boolean {
        Logger.info("IxroRioService", "启用麦克风前台服务类型")
        // No room has been entered, so there is no service to change.
        if (mRoomId.length == 0) {
            return false
        }
        if (Build.VERSION.SDK_INT < 26) {
            return true
        }
        // Returns false while the service has not been created. Otherwise the result follows the
        // microphone permission check.
        return if (!MicrophoneState.created) {
            Logger.info("ForegroundServiceHelp", "忽略启用麦克风前台服务类型，前台服务尚未创建")
            false
        } else {
            if (MicrophoneState.hasMicrophonePermission()) {
                ForegroundServiceController.updateForeground(true);
            } else {
                false
            }
        }
    }

    /**
     * 禁用麦克风前台服务类型
     */
    override fun disableMicrophoneForegroundService(): Boolean {
        Logger.info("IxroRioService", "关闭麦克风前台服务类型")
        // Below API 26, or before the service is created, there is nothing to disable, so the call
        // reports success.
        return if (Build.VERSION.SDK_INT < 26) {
            true
        } else if (!MicrophoneState.created) {
            true
        } else {
            ForegroundServiceController.updateForeground(false);
        }
    }

    override fun enterRoom(
        roomId: String, notificationChannelName: String, notificationContentTitle: String,
        notificationContentText: String, enableMicrophoneForegroundService: Boolean
    ) {
        mRoomId = roomId
        Logger.info(
            "IxroRioService",
            "enterRoom, roomId=" + roomId
                    + ", notificationChannelName=" + notificationChannelName
                    + ", notificationContentTitle=" + notificationContentTitle
                    + ", notificationContentText=" + notificationContentText
                    + ", enableMicrophoneForegroundService=" + enableMicrophoneForegroundService
        )
        if (mRoomId.length <= 0) {
            return
        }
        if (Build.VERSION.SDK_INT < 26) {
            return
        }
        // Above Android 12 the service is not started while the app is in the background
        if (Build.VERSION.SDK_INT > 31 && RuntimeFlags.inBackground) {
            return
        }
        // The microphone type is requested only if the caller asks for it and the permission is
        // held. For example, a request of true without the permission gives false.
        val shouldEnableMicrophoneForegroundService =
            enableMicrophoneForegroundService && MicrophoneState.hasMicrophonePermission()
        Logger.info("ForegroundServiceHelp",
            "启动前台服务"
                    + "，notificationChannelName=" + notificationChannelName
                    + ", notificationContentTitle=" + notificationContentTitle
                    + ", notificationContentText=" + notificationContentText
                    + ", enableMicrophoneForegroundService=" + enableMicrophoneForegroundService
                    + ", shouldEnableMicrophoneForegroundService=" + shouldEnableMicrophoneForegroundService
        )
        // Clears a stop flag left by an earlier exitRoom before starting again.
        MicrophoneState.stopRequested = false
        MicrophoneState.handler.run {
            // Drops a pending message 2, the one exitRoom posts, so it is not handled after this
            // start message.
            if (hasMessages(2)) {
                removeMessages(2)
            }

            val data = Bundle()
            data.putString(
                "notificationChannelName",
                notificationChannelName
            )
            data.putString(
                "notificationContentTitle",
                notificationContentTitle
            )
            data.putString(
                "notificationContentText",
                notificationContentText
            )
            data.putBoolean(
                "enableMicrophoneForegroundService",
                shouldEnableMicrophoneForegroundService
            )

            val msg = Message.obtain()
            msg.what = 1
            msg.obj = data
            sendMessage(msg)
        }
    }

    override fun exitRoom(roomId: String?) {
        Logger.info("IxroRioService", "exitRoom, roomId=$roomId, currentRoomId=$mRoomId")
        // A null or empty roomId exits whatever room is current. A different non-empty id is
        // ignored.
        if (!roomId.isNullOrEmpty() && roomId != mRoomId) {
            Logger.info(
                "IxroRioService",
                "忽略退出前台服务，退出的房间不是当前前台服务房间，roomId=$roomId, currentRoomId=$mRoomId"
            )
            return
        }
        if (mRoomId.length > 0) {
            if (Build.VERSION.SDK_INT >= 26 && MicrophoneState.created) {
                ForegroundServiceController.updateForeground(false)
            }
            if (Build.VERSION.SDK_INT >= 26) {
                Logger.info("ForegroundServiceHelp", "停止前台服务")
                MicrophoneState.handler.run {
                    removeMessages(2)
                    // Message 2 is posted only once the service has been created. Any earlier one
                    // is removed first, so at most one stays queued.
                    if (MicrophoneState.created) {
                        MicrophoneState.stopRequested = true
                        sendEmptyMessage(2)
                    }
                }
            }
        }
        // Also reached when no room was active, so the id ends up empty either way.
        mRoomId = ""
    }
}
