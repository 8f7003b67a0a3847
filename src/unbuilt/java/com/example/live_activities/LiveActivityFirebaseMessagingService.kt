package com.example.live_activities

import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Firebase 推送接收服务（适用于 Android 8.0+）
 *
 * 本类继承自 [FirebaseMessagingService]，用于接收来自 Firebase 的推送消息，
 * 并在 Android 8.0 及以上设备中异步处理。
 */
class LiveActivityFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * 当设备接收到 Firebase 推送消息时被系统调用。
     *
     * 调用父类实现后，仅在 Android 8.0（API 26）及以上版本异步处理该消息。
     *
     * @param remoteMessage Firebase 发送的 [RemoteMessage] 实例
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Messages are ignored below API 26 after the base call. Handling runs on an IO-dispatched
        // coroutine, so this callback returns without waiting for it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            remoteMessage.handleRemoteMessage(applicationContext)
        }
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
