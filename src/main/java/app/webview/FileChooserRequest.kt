/*
 * Holds one pending file-chooser call: its channel reply, the accepted MIME types and two mode
 * flags.
 */
package app.webview

import io.flutter.plugin.common.MethodChannel

data class FileChooserRequest(
    val result: MethodChannel.Result,
    val acceptTypes: List<String>,
    val allowMultiple: Boolean,
    val isSave: Boolean,
)
