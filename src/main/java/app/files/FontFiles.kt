/*
 * Maps a content uri's file into memory read-only and returns the buffer, or null when the uri is
 * null or the file cannot be opened; closing the descriptor and channel afterwards leaves the
 * mapping usable.
 */
package app.files

import android.content.Context
import android.net.Uri
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

object FontFiles {
    /** Maps the file at uri read-only; null when it cannot be opened. */
    @JvmStatic
    fun mapFile(context: Context, uri: Uri?): ByteBuffer? {
        if (uri == null) return null
        return try {
            // openFileDescriptor can return null, which skips use and gives null; any exception
            // from opening or mapping is caught below and also gives null.
            context.contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
                FileInputStream(pfd.fileDescriptor).channel.use { it.map(FileChannel.MapMode.READ_ONLY, 0, it.size()) }
            }
        } catch (e: Exception) {
            null
        }
    }
}
