/*
 * Exposes audio queries to Flutter over the "media_plugin" method channel, routing each call by
 * name. The version is answered at once. The two audio calls pass their map arguments and the
 * channel result to one shared MediaStoreQuery on an IO coroutine, which then owns the reply.
 * endAudioQuery closes and clears that object's cursor.
 */
package media

import android.os.Build
import androidx.annotation.NonNull
import app.media2.MediaStoreQuery
import com.dalvenix.core.app.BaseApp
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dalvenix.core.log.L as Logger2

/**
 *  Flutter 媒体插件。
 */
class MediaPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    private lateinit var channel: MethodChannel

    private var repository : MediaStoreQuery? = null

    /**
     * Created on first use with the application context and then reused, so its cursor field
     * carries over between calls until endAudioQuery clears it.
     */
    private fun getRepository(): MediaStoreQuery{
        if (repository == null){
            repository = MediaStoreQuery(BaseApp.gContext)
        }
        return repository!!
    }

    override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "media_plugin")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: MethodChannel.Result) {
        when (call.method) {
            "getPlatformVersion" -> result.success("Android ${Build.VERSION.RELEASE}")
            "startAudioQuery" -> {
                // A non-map argument becomes null rather than throwing, and the query receives
                // that null.
                val arguments = call.arguments as? Map<String, Any>
                val query = getRepository()
                // A fresh IO scope for each call keeps the query work off the thread that
                // delivered the call.
                CoroutineScope(Dispatchers.IO).launch {
                    query.startQuery(arguments, result)
                }
            }
            "getAudioList" -> {
                val arguments = call.arguments as? Map<String, Any>
                val query = getRepository()
                CoroutineScope(Dispatchers.IO).launch {
                    query.loadAudioList(arguments, result)
                }
            }
            "endAudioQuery"->{
                val query = getRepository()
                Logger2.info(query.logTag(), "media=== endQuery")
                // Nulling the field after closing means a second endAudioQuery finds nothing to
                // close.
                query.cursor?.close()
                query.cursor = null
            }
            else -> result.notImplemented()
        }
    }
}
