package app.emoji

import android.content.Context
import android.net.Uri
import app.metadata.EmojiMetadata

/**
 * Loads the emoji font's metadata (TaskDispatcher kind 6): fetchFontInfo returns the font to load,
 * the result goes to callback, and cleanUp runs after either outcome.
 */
class FontMetadataLoader(val context: Context, private val fontUri: Uri?) {
    val lock = Any()
    var callback: Callback? = null

    interface Callback {
        fun onLoaded(metadata: EmojiMetadata)
        fun onFailed(throwable: Throwable?)
    }

    /** resultCode 0 is found; 1 is no font known. */
    class FontInfo(val uri: Uri?, val resultCode: Int)

    fun fetchFontInfo(): FontInfo = if (fontUri != null) FontInfo(fontUri, 0) else FontInfo(null, 1)

    fun cleanUp() {
        synchronized(lock) {
            callback = null
        }
    }
}
