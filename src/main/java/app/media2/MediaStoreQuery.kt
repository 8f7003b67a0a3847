package app.media2

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore

class MediaStoreQuery(context: Application) {
    val context: Context = context
    /**
     * Takes the counter, then increments it, so the first instance gets 0 and logTag() returns
     * "MediaStoreQuery_0".
     */
    val instanceId: Int = instanceCount++
    var cursor: Cursor? = null
    /**
     * MediaListLoader reads exactly these columns; a name without a branch there is stored as
     * null.
     */
    val columns: Array<String> = arrayOf(
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.TITLE,
        MediaStore.Audio.Media.DISPLAY_NAME,
        MediaStore.Audio.Media.ARTIST,
        MediaStore.Audio.Media.ALBUM,
        MediaStore.Audio.Media.DURATION,
        MediaStore.Audio.Media.DATA,
        MediaStore.Audio.Media.SIZE
    )
    val mimeTypes: List<String> = listOf("audio/mpeg", "audio/x-wav", "audio/mp4")

    fun logTag(): String = "${MediaStoreQuery::class.simpleName}_$instanceId"

    companion object {
        var instanceCount = 0
    }
}
