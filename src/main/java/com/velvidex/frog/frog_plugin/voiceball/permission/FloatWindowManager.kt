/*
 * Shows at most one floating app-icon view over other apps and removes it on request, through a
 * single shared instance. applyOrShowFloatWindow either asks for the overlay permission or calls
 * showWindow. showWindow adds the view through the WindowManager and records both the manager and
 * the view. dismissWindow removes the view and clears that record. floatView being non-null is the
 * only sign that the ball is on screen.
 */
package com.velvidex.frog.frog_plugin.voiceball.permission

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import com.dalvenix.core.log.L

/**
 * The floating voice ball: one overlay view over other apps. Tapping it brings the app back to
 * the front.
 */
class FloatWindowManager private constructor() {
    /**
     * This and floatView are set together after a successful addView and cleared together in
     * dismissWindow.
     */
    private var windowManager: WindowManager? = null
    private var floatView: View? = null

    /**
     * Shows the ball when the overlay permission is held, otherwise asks for it. Without an
     * Activity nothing happens.
     */
    fun applyOrShowFloatWindow(activity: Activity?) {
        if (activity == null) {
            L.warn(TAG, "applyOrShowFloatWindow: no activity")
            return
        }
        if (FloatPermissionUtil.canDrawOverlays(activity)) {
            // The view is built on the application context, so it is not tied to the Activity that
            // asked for it.
            showWindow(activity.applicationContext)
        } else {
            FloatPermissionUtil.requestDrawOverlays(activity)
        }
    }

    private fun showWindow(context: Context) {
        // A second call while the ball is showing does nothing, which keeps it to a single view.
        if (floatView != null) {
            return
        }
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Android 8 and later accept only TYPE_APPLICATION_OVERLAY for windows drawn over other
        // apps, so the deprecated TYPE_PHONE is used only on older releases.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        // FLAG_NOT_FOCUSABLE keeps key input going to whatever window is behind the ball.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        // The ball sits against the right edge of the screen, centred vertically.
        params.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        val ball = ImageView(context)
        ball.setImageDrawable(context.applicationInfo.loadIcon(context.packageManager))
        ball.setOnClickListener {
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            if (launch != null) {
                // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                launch.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(launch)
            }
        }
        wm.addView(ball, params)
        // The fields are set only after addView returns, so if addView throws, no ball is recorded
        // and a later call can try again.
        windowManager = wm
        floatView = ball
        L.info(TAG, "float window shown")
    }

    fun dismissWindow() {
        val view = floatView ?: return
        try {
            // A failed removeView is only logged, and the fields below are still cleared, so the
            // next show adds a fresh view.
            windowManager?.removeView(view)
        } catch (e: Exception) {
            L.error(TAG, "dismissWindow error:$e")
        }
        floatView = null
        windowManager = null
        L.info(TAG, "float window dismissed")
    }

    companion object {
        private const val TAG = "FloatWindowManager"
        /**
         * The instance is created eagerly with the companion object, and getInstance always
         * returns it.
         */
        private val instance = FloatWindowManager()

        @JvmStatic
        fun getInstance(): FloatWindowManager = instance
    }
}
