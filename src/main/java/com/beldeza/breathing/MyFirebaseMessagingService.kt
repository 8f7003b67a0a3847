/*
 * Turns incoming push messages that carry a notification payload with a body into system
 * notifications that open MainActivity. A "url" data entry becomes the intent's data, which
 * MainActivity treats as a deep link. The "push_type" and "bigPicture" data entries decide whether
 * to show no image, a custom image layout, or BigPictureStyle. The image is downloaded
 * synchronously with Glide before the notification is built.
 */
package com.beldeza.breathing

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dalvenix.core.log.L as Logger2

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * get() blocks the calling thread until the download finishes. Any failure is logged and
     * returns null, which makes the caller fall back to a text-only notification.
     */
    fun loadBitmap(url: String): Bitmap? {
        return try {
            // Int.MIN_VALUE for both dimensions is Glide's original-size marker, so the bitmap is
            // not scaled down.
            Glide.with(applicationContext)
                .asBitmap()
                .load(url).submit(Int.MIN_VALUE, Int.MIN_VALUE)
                .get()
        } catch (e: Exception) {
            Logger2.error("MyFirebaseMessagingService", "loadBitmap error: $e")
            null
        }
    }

    fun showNotification(remoteMessage: RemoteMessage) {
        // The non-null assertion relies on onMessageReceived having already checked that the
        // notification and its body are present.
        val notification = remoteMessage.notification!!
        val title = notification.title
        val message = notification.body

        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP brings an existing MainActivity to the front, so the tap can reach it through
        // onNewIntent.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (remoteMessage.data.containsKey("url")) {
            intent.data = Uri.parse(remoteMessage.data["url"]!!)
        }

        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        // A channel id sent with the message is used as given; otherwise the app's default channel
        // id resource is used.
        val channelId = notification.channelId ?: getString(R.string.default_notification_channel_id)
        // A sound string from the payload is parsed as a URI; without one, the device's default
        // notification sound is used.
        val uriSound = notification.sound?.let { sound ->
            Uri.parse(sound)
        } ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // when push_type == 3:
        //   - 使用 layoutPushBigImage：标题/副文仍为文字，仅图片区域展示 bigPicture 图片
        val pushType = remoteMessage.data["push_type"]?.toString()
        val bigPictureUrl = remoteMessage.data["bigPicture"]?.toString()

        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.splash)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setSound(uriSound)
            .setContentIntent(pendingIntent)

        // The branches are exclusive. If push_type is "3" but the image fails to load, the
        // BigPictureStyle branch is not tried, and the notification stays text-only.
        when {
            // push_type == 3：仅在大图区域展示 bigPicture，标题/副文为文本
            pushType == "3" && !bigPictureUrl.isNullOrEmpty() -> {
                val bitmap = loadBitmap(bigPictureUrl)
                if (bitmap != null) {
                    // 使用 RemoteViews 仅将图片放入展开状态的图片区域
                    val bigRemoteViews = RemoteViews(packageName, R.layout.layout_push_big_image)
                    // The custom layout shows only the bitmap, and the same view is used for both
                    // the collapsed and expanded states.
                    bigRemoteViews.setImageViewBitmap(R.id.imgBigPicture, bitmap)
                    builder
                        .setContentTitle(title)
                        .setContentText("")
                        .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                        .setCustomBigContentView(bigRemoteViews)
                        .setCustomContentView(bigRemoteViews) // 折叠态同样显示该视图（仍只有图片）
                }
            }
            // 其它带 bigPicture 的场景：走系统 BigPictureStyle
            !bigPictureUrl.isNullOrEmpty() -> {
                val bitmap = loadBitmap(bigPictureUrl)
                if (bitmap != null) {
                    // BigPictureStyle with a null large icon shows the picture when the
                    // notification is expanded, without a large icon in that view.
                    builder.setStyle(
                        NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmap)
                            .bigLargeIcon(null as Bitmap?)
                            .setBigContentTitle(title)
                    )
                }
            }
        }

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only on API 26 and later. The message title is used as the channel name,
        // and creating a channel with an existing id does not create a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }
        // Every notification uses id 0, so each new push replaces the one currently shown.
        notificationManager.notify(0, builder.build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Logger2.debug("MyFirebaseMessagingService", "onMessageReceived:${remoteMessage.data}")
        try {
            // Data-only messages and notifications without a body are logged and produce nothing.
            if (remoteMessage.notification != null) {
                val notification = remoteMessage.notification
                if (notification?.body != null) {
                    showNotification(remoteMessage)
                }
            }
        } catch (t: Exception) {
            // Any exception from building or showing the notification is logged here, so a failed
            // notification does not crash the service.
            Logger2.error("MyFirebaseMessagingService", "error $t")
        }

    }

}
