/*
 * Serves one Flutter method channel with two jobs: it opens the system document picker or save
 * dialog and answers with the chosen URIs, and it adjusts WebViews that webview_flutter created,
 * found by numeric identifier through the engine. The activity lifecycle callbacks keep the
 * current activity and at most one pending chooser request, and releasing the activity answers
 * that request with an empty list. "configure" resets a WebView's settings, wraps its client for
 * render-process loss and attaches a JavaScript bridge kept in bridges, so dispose or engine
 * detach can stop the bridge's handler.
 */
package app.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.WebView
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import io.flutter.plugins.webviewflutter.WebViewFlutterAndroidExternalApi
import util.StoreManager
import java.util.Collections
import java.util.Locale
import java.util.WeakHashMap

class WebViewCompatPlugin
    : FlutterPlugin,
    ActivityAware,
    PluginRegistry.ActivityResultListener {

    companion object {
        /**
         * Request code that marks activity results as answers to this plugin's chooser.
         */
        private const val FILE_REQ = 19141

        @JvmStatic
        fun handleMethodCall(plugin: WebViewCompatPlugin, call: MethodCall, result: MethodChannel.Result) {
            val bridges = plugin.bridges
            val args = call.arguments as? Map<*, *>
            if (call.method == "selectFiles") {
                val activity = plugin.activity
                if (activity == null) {
                    result.error("activity_unavailable", "Activity is unavailable", null)
                    return
                }
                // Only one chooser can be open at a time. A second call gets an empty list at
                // once, and the first request stays pending.
                if (plugin.pendingRequest != null) {
                    result.success(emptyList<String>())
                    return
                }
                // Entries may hold comma-separated lists, and entries without a slash are dropped.
                // For example, ["image/png, IMAGE/jpeg", ".pdf"] becomes ["image/png",
                // "image/jpeg"].
                val acceptTypes = (args?.get("acceptTypes") as? List<*>)
                    ?.mapNotNull { it as? String }
                    ?.flatMap { it.split(',') }
                    ?.map { it.trim().lowercase(Locale.ROOT) }
                    ?.filter { it.contains('/') && !it.isBlank() }
                    ?.distinct()
                    ?: emptyList()
                val allowMultiple = args?.get("allowMultiple") == true
                val saveMode = args?.get("mode") == "save"
                val request = FileChooserRequest(result, acceptTypes, allowMultiple, saveMode)
                // The request is stored before launching so that onActivityResult can find it. It
                // is cleared again if no app can handle the intent.
                plugin.pendingRequest = request
                val intent = Intent(if (saveMode) Intent.ACTION_CREATE_DOCUMENT else Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = if (saveMode && acceptTypes.size == 1) {
                    acceptTypes.first()
                } else {
                    acceptTypes.map { it.substringBefore('/') }.distinct().singleOrNull()?.let { "$it/*" } ?: "*/*"
                }
                if (acceptTypes.isNotEmpty()) {
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes.toTypedArray())
                }
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, request.allowMultiple)
                (args?.get("filenameHint") as? String)
                    ?.takeUnless { it.isBlank() }
                    ?.let { intent.putExtra(Intent.EXTRA_TITLE, it) }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                try {
                    activity.startActivityForResult(intent, FILE_REQ)
                } catch (e: ActivityNotFoundException) {
                    plugin.pendingRequest = null
                    result.error("file_chooser_unavailable", e.message, null)
                }
                return
            }

            val identifier = (args?.get("identifier") as? Number)?.toLong()
            val engine = plugin.binding?.flutterEngine
            if (identifier == null || engine == null) {
                result.error("webview_unavailable", "WebView identifier or Flutter engine is unavailable", null)
                return
            }
            // The bridge is released before the WebView lookup, so a dispose still stops the
            // bridge even when the WebView is already gone.
            if (call.method == "dispose") {
                bridges.remove(identifier)?.let {
                    it.destroyed = true
                    it.handler.removeCallbacksAndMessages(null)
                }
            }
            val webView = WebViewFlutterAndroidExternalApi.getWebView(engine, identifier)
            if (webView == null) {
                result.error("webview_not_found", "WebView $identifier is not available", null)
                return
            }
            // A terminated WebView rejects every method except dispose and stopLoading, and those
            // two return success without touching the WebView.
            if (webView in plugin.terminatedWebViews) {
                if (call.method != "dispose" && call.method != "stopLoading") {
                    result.error("webview_terminated", "WebView $identifier has terminated", null)
                    return
                }
                result.success(null)
                return
            }
            when (call.method) {
                "stopLoading" -> {
                    webView.stopLoading()
                    result.success(null)
                }
                "resume" -> {
                    webView.onResume()
                    result.success(null)
                }
                "configure" -> {
                    val eventChannelName = args?.get("eventChannel") as? String
                    // Any earlier bridge for this identifier is destroyed, so a repeated configure
                    // leaves only the new bridge able to post events.
                    bridges.remove(identifier)?.let {
                        it.destroyed = true
                        it.handler.removeCallbacksAndMessages(null)
                    }
                    webView.settings.allowFileAccess = true
                    webView.settings.allowContentAccess = true
                    webView.settings.allowFileAccessFromFileURLs = false
                    webView.settings.allowUniversalAccessFromFileURLs = false
                    webView.settings.mediaPlaybackRequiresUserGesture = false
                    // The interface is removed before it may be added again. Without an
                    // eventChannel argument, the WebView ends up with no NativeBridge.
                    webView.removeJavascriptInterface("NativeBridge")
                    val eventChannel = eventChannelName?.let { MethodChannel(plugin.binding!!.binaryMessenger, it) }
                    val sdk = Build.VERSION.SDK_INT
                    // The render-process callback needs API 26. The type check stops repeated
                    // configure calls from nesting wrappers, so the first wrapper keeps the event
                    // channel it was built with.
                    if (sdk >= 26 && webView.webViewClient !is DelegatingWebViewClient) {
                        val original = webView.webViewClient
                        val callback = RenderProcessGoneHandler(plugin, identifier, webView, eventChannel)
                        webView.webViewClient = DelegatingWebViewClient(original, callback)
                    }
                    if (eventChannel != null) {
                        val bridge = GameJsBridge(identifier, eventChannel)
                        bridges[identifier] = bridge
                        webView.addJavascriptInterface(bridge, "NativeBridge")
                    }
                    // Both flags are reported to the Dart side. disableSurfaceSynchronization
                    // holds only when hybridComposition is true and the host activity renders in
                    // texture mode.
                    val hybridComposition = sdk <= 29 && "HUAWEI".equals(Build.MANUFACTURER, ignoreCase = true)
                    val textureMode = (plugin.activity as? FlutterActivity)?.renderMode == RenderMode.texture
                    result.success(
                        mapOf(
                            "hybridComposition" to hybridComposition,
                            "disableSurfaceSynchronization" to (hybridComposition && textureMode)
                        )
                    )
                }
                "pause" -> {
                    webView.onPause()
                    result.success(null)
                }
                "dispose" -> {
                    webView.removeJavascriptInterface("NativeBridge")
                    result.success(null)
                }
                else -> result.notImplemented()
            }
        }
    }

    // Set only between engine attach and detach. Method calls read it for the engine and the
    // messenger.
    var binding: FlutterPlugin.FlutterPluginBinding? = null
    var activity: Activity? = null
    var pluginBinding: ActivityPluginBinding? = null
    var channel: MethodChannel? = null
    // The chooser call that is waiting for an activity result. It is null when no chooser is open.
    var pendingRequest: FileChooserRequest? = null
    // Bridges keyed by WebView identifier. Entries are removed by configure, dispose and engine
    // detach.
    val bridges = LinkedHashMap<Long, GameJsBridge>()
    // Weak keys mean a WebView recorded here does not stay in memory because of this set.
    val terminatedWebViews: MutableSet<WebView> = Collections.newSetFromMap(WeakHashMap())

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        this.binding = binding
        channel = MethodChannel(binding.binaryMessenger, "byme/webview_compat").apply {
            setMethodCallHandler { call, result -> handleMethodCall(this@WebViewCompatPlugin, call, result) }
        }
    }

    // Every bridge is marked destroyed and its queued messages are dropped before the map is
    // cleared, so no bridge posts events after the engine is gone.
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        releaseActivity()
        bridges.values.forEach {
            it.destroyed = true
            it.handler.removeCallbacksAndMessages(null)
        }
        bridges.clear()
        channel?.setMethodCallHandler(null)
        channel = null
        this.binding = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        pluginBinding = binding
        activity = binding.activity
        binding.addActivityResultListener(this)
    }
    // A config-change detach also releases the activity, so an open chooser is answered with an
    // empty list even though the activity comes back.
    override fun onDetachedFromActivityForConfigChanges() = releaseActivity()
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) = onAttachedToActivity(binding)
    override fun onDetachedFromActivity() = releaseActivity()

    // Removes the listener first so that a late result cannot reach a request that has already
    // been answered.
    fun releaseActivity() {
        pluginBinding?.removeActivityResultListener(this)
        pendingRequest?.result?.success(emptyList<String>())
        pendingRequest = null
        pluginBinding = null
        activity = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Returns false for other request codes, or when nothing is pending, so other result
        // listeners can take the result.
        if (requestCode != FILE_REQ) return false
        val request = pendingRequest ?: return false
        // A cancel or any result other than OK answers with an empty list, not an error.
        if (resultCode != Activity.RESULT_OK) {
            pendingRequest = null
            request.result.success(emptyList<String>())
            return true
        }
        // Multi-select results arrive in clipData and single picks in data. The list is
        // de-duplicated in case one URI appears in both, and it is cut to one entry when multiple
        // selection was not requested.
        val uris = buildList<Uri> {
            data?.clipData?.let { clip -> for (i in 0 until clip.itemCount) add(clip.getItemAt(i).uri) }
            data?.data?.let(::add)
        }.distinct().let { if (request.allowMultiple) it else it.take(1) }
        val resolver = activity?.contentResolver
        if (!request.isSave && request.acceptTypes.isNotEmpty() && "*/*" !in request.acceptTypes && uris.isNotEmpty()) {
            // The task completes the pending request itself.
            StoreManager.execute(FileChooserTask(uris, this, resolver, request), 23)
            return true
        }
        pendingRequest = null
        request.result.success(uris.map(Uri::toString))
        return true
    }

}
