package app.bridge

import android.content.ContentResolver
import android.net.Uri
import app.webview.WebViewCompatPlugin

/**
 * The MIME type the ContentResolver gives a chosen file; "" when it knows none (or there is no
 * resolver because the activity was released), so such a file matches no accepted type.
 */
class ActionFunction(
    private val registry: WebViewCompatPlugin,
    private val resolver: ContentResolver?,
) : Function1<Uri, String> {
    override fun invoke(uri: Uri): String = resolver?.getType(uri) ?: ""
}
