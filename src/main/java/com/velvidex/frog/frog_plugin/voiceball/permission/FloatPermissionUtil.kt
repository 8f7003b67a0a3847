package com.velvidex.frog.frog_plugin.voiceball.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import com.dalvenix.core.log.L

/**
 * Draw-over-other-apps permission: the check, and the system settings page that grants it.
 */
object FloatPermissionUtil {
    private const val TAG = "FloatPermissionUtil"
    const val REQUEST_CODE_DRAW_OVERLAYS = 10101

    /** Below Android 6 the permission is granted at install; with no context the answer is false. */
    @JvmStatic
    fun canDrawOverlays(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        return Settings.canDrawOverlays(context)
    }

    /**
     * Opens the app's "display over other apps" settings page; the result comes back to the
     * Activity under REQUEST_CODE_DRAW_OVERLAYS. Nothing is opened when there is no Activity or
     * the permission is already held.
     */
    @JvmStatic
    fun requestDrawOverlays(activity: Activity?) {
        if (activity == null) {
            L.warn(TAG, "requestDrawOverlays: no activity")
            return
        }
        if (canDrawOverlays(activity)) {
            return
        }
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + activity.packageName)
        )
        activity.startActivityForResult(intent, REQUEST_CODE_DRAW_OVERLAYS)
    }
}
