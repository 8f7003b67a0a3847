/*
 * Hosts a game inside a Flutter platform view. A FrameLayout container receives the SDK's game
 * view. The attached Activity's application delivers lifecycle callbacks, so destroying that
 * Activity disposes this view. dispose unregisters those callbacks, removes the view from the
 * plugin's gameViewMap under its viewId and from the factory's gameViews list, then empties and
 * drops the container.
 */
package app.channel3

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import io.flutter.plugin.platform.PlatformView

class SudGameView(
    context: Context,
    private val viewId: Int,
    private val params: Map<String?, Any?>?,
    private val plugin: SudMGPPlugin,
    private val factory: SudGameViewFactory
) : PlatformView {
    /**
     * The container is non-null until dispose, and getView depends on that.
     */
    private var container: FrameLayout? = FrameLayout(context)
    var activity: Activity? = null
    /**
     * Only onActivityDestroyed does anything; the other methods are empty because the interface
     * requires them.
     */
    val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityPostStopped(activity: Activity) {}
        override fun onActivityPostSaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {
        }

        override fun onActivityPreDestroyed(activity: Activity) {}
        override fun onActivityCreated(
            activity: Activity,
            savedInstanceState: Bundle?
        ) {
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // This is an identity check, because every Activity of the same application fires
            // these callbacks.
            if (activity === this@SudGameView.activity) {
                dispose()
            }
        }
    }

    init {
        Log.d("sud", "SudGameView created with viewId: $viewId")
    }

    fun attachActivity(activity: Activity) {
        // Unregistering from the previous Activity first keeps repeated attaches from stacking
        // registrations of the same callbacks.
        this.activity?.application?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        this.activity = activity
        activity.application?.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }


    /** Shows the loaded game's view in this platform view, in place of any earlier one. */
    fun attachGameView(gameView: View) {
        // Removing the old children first keeps at most one game view inside the container.
        container?.removeAllViews()
        container?.addView(gameView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    override fun dispose() {
        Log.d("sud", "SudGameView dispose")
        activity?.application?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        plugin.gameViewMap.remove(viewId)
        Log.d("sud", "Game view removed with id: $viewId")
        factory.gameViews.remove(this)
        container?.removeAllViews()
        // After this, the view must not be requested again, because the !! in getView would throw.
        container = null
    }

    override fun getView(): View {
        Log.d("sud", "kt sud getView: $container")
        return container!!
    }

}
