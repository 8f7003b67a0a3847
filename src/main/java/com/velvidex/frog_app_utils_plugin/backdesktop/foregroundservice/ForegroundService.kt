/*
 * Runs an Android service that, on API 26 and above, promotes itself to the foreground with a
 * silent high-importance notification. The notification's text comes from the "content" intent
 * extra, and tapping it opens the package's MainActivity. Once in the foreground, the service
 * holds a partial wake lock until onDestroy releases it. It sets MicrophoneState.created on
 * create and on destroy, so the helper knows whether an instance exists. Swiping the task away
 * stops the service.
 */
package com.velvidex.frog_app_utils_plugin.backdesktop.foregroundservice

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.os.PowerManager

import androidx.annotation.DrawableRes

import com.dalvenix.core.log.L
import com.dalvenix.core.app.BaseApp
import com.beldeza.breathing.R
import foreground.MicrophoneState

class ForegroundService : Service() {
    /**
     * Lazy because a Service has no base context while its properties are initialised, so
     * getSystemService must wait until first use.
     */
    private val managerLazy = lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    private val manager: NotificationManager
        get() = managerLazy.value

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            L.info("ForegroundService", "onCreate")
            MicrophoneState.created = true
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            L.info("ForegroundService", "onStartCommand")
            // A missing extra or a null intent gives an empty notification text.
            val content = intent?.getStringExtra("content") ?: ""
            startForeground(content)
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // true also removes the ongoing notification.
        stopForeground(true)
        L.info("ForegroundService", "onDestroy")
        MicrophoneState.created = false
        releaseLock()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        stopForeground(true)
        stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Holds the lock acquired in wakeLock so that onDestroy can release it; stays null if
     * acquiring failed.
     */
    private var heldWakeLock: PowerManager.WakeLock? = null
    private fun releaseLock() {
        try {
            // WakeLock.release throws when the lock is not held, for example when it was never
            // acquired; the throw is logged instead.
            heldWakeLock?.release()
        } catch (th: Throwable) {
            L.error("ForegroundService", "releaseLock() error:$th")
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun startForeground(content: String) {
        // The id "channel_id" must match the one given to Notification.Builder. Recreating an
        // existing channel keeps its earlier importance.
        val channel = NotificationChannel(
            "channel_id",
            resources.getString(R.string.app_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.enableLights(false)
        channel.enableVibration(false)
        // A single zero-length pattern together with the null sound keeps a high-importance
        // channel silent.
        channel.vibrationPattern = LongArray(1) { 0 }
        channel.setSound(null, null)
        manager.createNotificationChannel(channel)
        val intent = Intent()
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // Explicit component built from the package name; for package p it targets p.MainActivity,
        // so a different activity class name would not resolve.
        intent.setClassName(BaseApp.getContext().packageName, "${BaseApp.getContext().packageName}.MainActivity")
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same request code.
        // FLAG_IMMUTABLE is required when targeting API 31 and above.
        val pendingIntent = PendingIntent.getActivity(
            this,
            -1,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // One mipmap serves as both the small icon and the large bitmap icon.
        @DrawableRes
        val appLogo = R.mipmap.app_logo
        val notification = Notification.Builder(this, "channel_id")
            .setContentIntent(pendingIntent)
            .setContentTitle(resources.getString(R.string.app_name))
            .setContentText(content)
            .setLargeIcon(BitmapFactory.decodeResource(resources, appLogo))
            .setSmallIcon(appLogo)
            .build()
        L.info("ForegroundService", "startForeground")
        // Notification id 1; each later onStartCommand replaces this notification rather than
        // adding another.
        startForeground(1, notification)
        wakeLock()
    }

    private fun wakeLock() {
        // A later start command keeps the lock already held, so onDestroy releases the only one.
        if (heldWakeLock?.isHeld == true) {
            return
        }
        try {
            val pm: PowerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            // A partial lock keeps the CPU running with the screen off. acquire has no timeout, so
            // the lock lasts until releaseLock runs.
            val wl = pm.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "Yes::WakelockTag"
            )
            wl.acquire()
            heldWakeLock = wl
        }catch (th: Throwable) {
            L.error("ForegroundService", "wakeLock() error:$th")
        }
    }
}
