/*
 * Static helpers around platform APIs. They cover notification channels, instant-app detection,
 * menu item tint, shortcuts and tooltips, Location accuracy, atomic file moves, activity
 * screenshots and colour-mode merging between configurations. Most helpers are single stateless
 * calls. Only isInstantApp2 keeps state, in appContext and instantAppCache, and that method is
 * synchronized on this object. takeScreenshot blocks its caller for up to one second while the
 * drawing runs on a handler thread or the UI thread.
 */
package app.device

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Icon
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.View

import app.dispatch3.DispatchRunnable
import app.platform.SdkVersions

import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.d0_2
import io.sentry.android.core.internal.util.j_2
import io.sentry.util.thread.a_2

import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Static wrappers around platform APIs from newer Android versions, plus a few helpers built on them.
 */
object AndroidCompat {
    /**
     * Only a channel that exists and has importance IMPORTANCE_NONE gives false.
     */
    @JvmStatic
    fun isNotificationChannelEnabled(notificationManager: NotificationManager, channelId: String): Boolean {
        // A channel that does not exist counts as enabled.
        return notificationManager.getNotificationChannel(channelId)?.let { channel ->
            channel.importance != NotificationManager.IMPORTANCE_NONE
        } ?: true
    }

    /**
     * The cached answer is reused only while it is set and the same application context is passed
     * in. A different context, or no answer yet, clears the cache and works the answer out again.
     */
    @JvmStatic
    @Synchronized
    fun isInstantApp2(context: Context): Boolean {
        val applicationContext = context.applicationContext
        // cache check
        if (appContext != null && instantAppCache != null && appContext === applicationContext) {
            return instantAppCache!!
        }
        instantAppCache = null
        if (SdkVersions.isAtLeastO()) {
            instantAppCache = applicationContext.packageManager.isInstantApp
        } else {
            // Without the platform API, look for the instant apps runtime class.
            try {
                context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                instantAppCache = true
            } catch (e: ClassNotFoundException) {
                instantAppCache = false
            }
        }
        // Storing the context after the answer ties the cached value to this application context
        // for the next call.
        appContext = applicationContext
        return instantAppCache!!
    }

    /**
     * This is the application context that the value in instantAppCache belongs to. Both fields
     * are written only by isInstantApp2.
     */
    @JvmField
    var appContext: Context? = null

    /**
     * Null means no answer has been worked out yet.
     */
    @JvmField
    var instantAppCache: Boolean? = null

    @JvmStatic
    fun setIconTintList(item: android.view.MenuItem, tint: android.content.res.ColorStateList) {
        item.iconTintList = tint
    }

    @JvmStatic
    fun setIconTintMode(item: android.view.MenuItem, tintMode: android.graphics.PorterDuff.Mode) {
        item.iconTintMode = tintMode
    }

    @JvmStatic
    fun setAlphabeticShortcut(
        item: android.view.MenuItem,
        alphaChar: Char,
        alphaModifiers: Int
    ) {
        item.setAlphabeticShortcut(alphaChar, alphaModifiers)
    }

    @JvmStatic
    fun setNumericShortcut(item: android.view.MenuItem, numericChar: Char, numericModifiers: Int) {
        item.setNumericShortcut(numericChar, numericModifiers)
    }

    @JvmStatic
    fun getCurrentWebViewPackage(): android.content.pm.PackageInfo? {
        return android.webkit.WebView.getCurrentWebViewPackage()
    }

    @JvmStatic
    fun moveFile(srcFile: File, dstFile: File): Boolean {
        // An existing destination is replaced. An IOException yields false instead of propagating,
        // so the caller cannot tell why the move failed.
        try {
            Files.move(
                srcFile.toPath(), dstFile.toPath(), StandardCopyOption.REPLACE_EXISTING
            )
            return true
        } catch (e: IOException) {
            // ignored.
        }
        return false
    }

    @JvmStatic
    val Location.speedAccuracy: Float
        get() {
            return getSpeedAccuracyMetersPerSecond()
        }

    @JvmStatic
    val Location.bearingAccuracy: Float
        get() {
            return getBearingAccuracyDegrees()
        }

    @JvmStatic
    val Location.verticalAccuracy: Float
        get() {
            return getVerticalAccuracyMeters()
        }

    @JvmStatic
    fun Location.hasSpeedAccuracy(): Boolean {
        // Each has- extension resolves to the platform member of the same name and reports whether
        // the matching accuracy value is present.
        return hasSpeedAccuracy()
    }

    @JvmStatic
    fun Location.hasBearingAccuracy(): Boolean {
        return hasBearingAccuracy()
    }

    @JvmStatic
    fun Location.hasVerticalAccuracy(): Boolean {
        return hasVerticalAccuracy()
    }

    @JvmStatic
    fun rebuildNotificationWithChannel(
        context: Context,
        notificationManager: NotificationManager,
        notification: Notification,
        channelId: String,
        channelName: String
    ): Notification? {
        // The channel is created before its importance is read, so the lookup finds it. If the
        // channel is blocked, no notification is rebuilt and null is returned.
        notificationManager.createNotificationChannel(NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT))
        if (notificationManager.getNotificationChannel(channelId).importance == NotificationManager.IMPORTANCE_NONE) {
            return null
        }

        // The notification's builder is recovered and the notification rebuilt under channelId.
        return Notification.Builder.recoverBuilder(context, notification)
            .setChannelId(channelId).build()
    }

    @JvmStatic
    fun createAdaptiveIcon(bitmap: Bitmap): Icon {
        return Icon.createWithAdaptiveBitmap(bitmap)
    }

    @JvmStatic
    fun setTooltipText(item: android.view.MenuItem, tooltipText: CharSequence?) {
        item.tooltipText = tooltipText
    }

    @JvmStatic
    fun setContentDescription(item: android.view.MenuItem, contentDescription: CharSequence?) {
        item.contentDescription = contentDescription
    }

    @JvmStatic
    fun takeScreenshot(
        activity: Activity,
        threadChecker: a_2,
        logger: ILogger,
        options: d0_2
    ): Bitmap? {
        // Five checks run in turn: the activity is live, the window exists, the decor view exists,
        // the root view exists, and the size is above zero. Each failure logs at DEBUG and returns
        // null before any bitmap is allocated.
        if (activity.isFinishing || activity.isDestroyed) {
            logger.j(SentryLevel.DEBUG, "Activity isn't valid, not taking screenshot.")
            return null
        }
        val window = activity.window
        if (window == null) {
            logger.j(SentryLevel.DEBUG, "Activity window is null, not taking screenshot.")
            return null
        }
        val decorView: View? = window.peekDecorView()
        if (decorView == null) {
            logger.j(SentryLevel.DEBUG, "DecorView is null, not taking screenshot.")
            return null
        }
        val view: View? = decorView.rootView
        if (view == null) {
            logger.j(SentryLevel.DEBUG, "Root view is null, not taking screenshot.")
            return null
        }

        if (view.width <= 0 || view.height <= 0) {
            logger.j(SentryLevel.DEBUG, "View's width and height is zeroed, not taking screenshot.")
            return null
        }
        try {
            val bitmap = Bitmap.createBitmap(
                view.width, view.height, Bitmap.Config.ARGB_8888
            )

            // Whichever drawing path runs releases this latch, so the calling thread waits at most
            // 1000 ms for the pixels.
            val latch = CountDownLatch(1)

            // On O and later, PixelCopy fills the bitmap from the window. The copy's callback is
            // handled on a dedicated HandlerThread, and the success flag and latch are passed to
            // the listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val thread = HandlerThread("SentryScreenshot")
                thread.start()
                try {
                    val handler = Handler(thread.looper)

                    val success = AtomicBoolean(false)
                    PixelCopy.request(
                        window,
                        bitmap,
                        j_2(success, 0, latch),
                        handler
                    )

                    val waitSuccess = latch.await(1000, TimeUnit.MILLISECONDS)
                    // The result is null if the latch did not open within 1000 ms or the success
                    // flag stayed false.
                    if (!waitSuccess || !success.get()) {
                        return null
                    }
                } catch (e: Throwable) {
                    logger.d(SentryLevel.ERROR, "Taking screenshot using PixelCopy failed.", e)
                    return null
                } finally {
                    // The handler thread is quit in every case, including the early returns.
                    thread.quit()
                }
            } else {
                // Before O, the view is drawn into a canvas backed by the bitmap.
                val canvas = Canvas(bitmap)
                when {
                    // When threadChecker.a() is true, the view is drawn here and the latch is
                    // released at once. Otherwise a DispatchRunnable holding the view, canvas,
                    // logger and latch is posted with runOnUiThread.
                    threadChecker.a() -> {
                        val safeView = view
                        safeView.draw(canvas)
                        latch.countDown()
                    }

                    else -> activity.runOnUiThread(DispatchRunnable(view, canvas, logger, latch, 15))
                }
                // If the UI-thread draw does not release the latch within 1000 ms, null is
                // returned instead of a partly drawn bitmap.
                if (!latch.await(1000, TimeUnit.MILLISECONDS)) {
                    return null
                }
            }
            return bitmap
        } catch (e: Throwable) {
            // Any throwable from allocation or drawing is logged at ERROR, and the method falls
            // through to return null.
            logger.d(SentryLevel.ERROR, "Taking screenshot failed.", e)
        }
        return null
    }

    /**
     * The wide-colour-gamut and HDR fields of colorMode are checked separately. When the
     * override's bits differ from the base's, the override's bits are ORed into the delta. For
     * example, if base and override differ only in their HDR bits, the delta gains the override's
     * HDR bits and its gamut bits stay unchanged. Equal fields leave the delta as it is, and the
     * OR only adds bits, so bits already in the delta are never cleared.
     */
    @JvmStatic
    fun mergeScreenLayoutFlags(
        baseConfiguration: Configuration,
        overrideConfiguration: Configuration,
        deltaConfiguration: Configuration
    ) {
        // Check the wide color gamut bits of the color mode.
        val baseScreenLayoutSize = baseConfiguration.colorMode and Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_MASK
        val diffScreenLayoutSize =
            overrideConfiguration.colorMode and Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_MASK
        if (baseScreenLayoutSize != diffScreenLayoutSize) {
            deltaConfiguration.colorMode = deltaConfiguration.colorMode or (diffScreenLayoutSize)
        }

        // Check the HDR bits of the color mode.
        val baseScreenLayoutLong = baseConfiguration.colorMode and Configuration.COLOR_MODE_HDR_MASK
        val diffScreenLayoutLong = overrideConfiguration.colorMode and Configuration.COLOR_MODE_HDR_MASK
        if (baseScreenLayoutLong != diffScreenLayoutLong) {
            deltaConfiguration.colorMode = deltaConfiguration.colorMode or (diffScreenLayoutLong)
        }
    }
}
