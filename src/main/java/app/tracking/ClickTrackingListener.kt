/*
 * Wraps a view's existing touch listener so that a release on the host view is reported to
 * ClickTracker with the mapping and root view, while the event still reaches the listener the host
 * had before.
 */
package app.tracking

import android.view.MotionEvent
import android.view.View
import mapping.MappingImpl
import mapping.ViewHelper
import java.lang.ref.WeakReference

class ClickTrackingListener(
    val mapping: MappingImpl,
    rootView: View,
    hostView: View
) : View.OnTouchListener {

    /**
     * Weak references let both views be collected while this listener stays attached; once either
     * is gone, tracking stops but forwarding continues.
     */
    val hostViewRef = WeakReference(hostView)
    val rootViewRef = WeakReference(rootView)
    val originalListener = ViewHelper.getTouchListener(hostView)
    val trackingEnabled = true

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val root = rootViewRef.get()
        val host = hostViewRef.get()

        // Report the click on release, then hand the event to the listener the view already had
        if (root != null && host != null) {
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                ClickTracker.trackClick(mapping, root, host)
            }
        }

        // With no earlier listener this returns false, leaving the event to the view's default
        // handling.
        return originalListener?.onTouch(view, motionEvent) ?: false
    }
}
