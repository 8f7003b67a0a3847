/*
 * Turns the creation map Flutter sends, decoded by StandardMessageCodec, into an AnimPlatformView,
 * resolving the asset key to its packaged asset path first.
 */
package zensafen

import android.content.Context
import com.tencent.qgame.animplayer.util.ALog
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class AnimViewFactory(private val flutterAssets: FlutterPlugin.FlutterAssets) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // All keys except traceId are cast without checks, so a missing or wrongly typed value
        // makes create throw.
        val creationParams = args as Map<String, Any>
        val delegateId = creationParams["delegateId"] as Int
        val asset = creationParams["asset"] as String
        val file = creationParams["file"] as String
        val fit = creationParams["fit"] as Int
        val repeatCount = creationParams["repeatCount"] as Int
        // An empty asset stays empty, which AnimPlatformView takes as file playback.
        val assetsPath = if (asset.isNotEmpty()) flutterAssets.getAssetFilePathBySubpath(asset) else asset
        val text = creationParams["replaceTextElementMap"] as Map<String, Any>
        ALog.i("VapPluginView",
            "接收融合创建 traceId=${creationParams["traceId"]} viewId=$viewId delegateId=$delegateId"
        )
        // Without a String traceId one is built; for example, viewId 3 and delegateId 7 give
        // "fusion-3-7".
        val traceId = creationParams["traceId"] as? String
            ?: "fusion-$viewId-$delegateId"
        return AnimPlatformView(context, delegateId, assetsPath, file, fit, repeatCount, text, traceId)
    }
}
