/*
 * Decodes creation args with StandardMessageCodec and builds a SyviVikPlatformView. It then reads
 * the view at once, so the player and channels already exist when create returns. The resulting
 * Android view takes the viewId as its id and fills its parent.
 */
package app.syvivik

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/**
 * 创建原生播放视图实例。
 */
class SyviVikViewFactory(private val messenger: BinaryMessenger): PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        Log.i("SyviVikView", "SyviVikView create, viewId=$viewId, args=$args")
        return SyviVikPlatformView(
            context,
            messenger,
            viewId,
            args as? Map<String, Any?>
        ).also {
            it.view?.let { view ->
                view.id = viewId
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }
}
