/*
 * Creates SudGameView instances for Flutter's platform-view registry and keeps them tied to the
 * current Activity. Each created view goes into the plugin's gameViewMap and into this factory's
 * gameViews list, and the view removes itself from both on dispose. Activity binding events arrive
 * from SudMGPFlutterPlugin and are applied to every tracked view. A view created while a binding
 * exists is attached to its Activity at once.
 */
package app.channel3

import android.util.Log
import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class SudGameViewFactory(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val plugin: SudMGPPlugin,
    eventSinkHandler: EventStreamHandler
) :
    PlatformViewFactory(StandardMessageCodec.INSTANCE), ActivityAware {
    val gameViews = ArrayList<SudGameView>()
    private var activityBinding: ActivityPluginBinding? = null

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // The creation params arrive decoded by StandardMessageCodec, and the cast assumes that
        // Dart passed a map or null.
        @Suppress("UNCHECKED_CAST")
        val creationParams = args as Map<String?, Any?>?
        val view = SudGameView(context, viewId, creationParams, plugin, this)
        plugin.gameViewMap[viewId] = view
        Log.d("sud", "Game view registered with id: $viewId")
        gameViews.add(view)
        activityBinding?.let { binding ->
            binding.activity?.let { view.attachActivity(it) }
        }
        return view
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityBinding = binding
        gameViews.forEach { it.attachActivity(binding.activity) }
    }

    /**
     * Nothing is done here, so each view keeps its Activity until a reattach replaces it.
     */
    override fun onDetachedFromActivityForConfigChanges() {
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activityBinding = binding
        gameViews.forEach { it.attachActivity(binding.activity) }
    }

    override fun onDetachedFromActivity() {
        // Each view drops its Activity and callbacks, so no view registers callbacks on the
        // departed Activity's application.
        gameViews.forEach {
            it.activity?.application?.unregisterActivityLifecycleCallbacks(it.lifecycleCallbacks)
            it.activity = null
        }
        activityBinding = null
    }


}
