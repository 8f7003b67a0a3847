package app.media2

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.dalvenix.core.log.L
import io.flutter.plugin.common.MethodChannel
import tz.MainTask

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

    /**
     * Queries the external audio library for the MIME types above and keeps the cursor for
     * getAudioList; a cursor left by an earlier query is closed first. Replies with the number of
     * rows found (0 when the provider gives no cursor).
     */
    fun startQuery(arguments: Map<String, Any>?, result: MethodChannel.Result) {
        cursor?.close()
        val selection = MediaStore.Audio.Media.MIME_TYPE + " IN (" + mimeTypes.joinToString(",") { "?" } + ")"
        cursor = context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            columns,
            selection,
            mimeTypes.toTypedArray(),
            null
        )
        val count = cursor?.count ?: 0
        L.debug(logTag(), "media=== startQuery count: $count")
        Handler(Looper.getMainLooper()).post(MainTask(result, 8, count))
    }

    /** Reads the next page of rows from the kept cursor. */
    fun loadAudioList(arguments: Map<String, Any>?, result: MethodChannel.Result) {
        MediaListLoader(this, arguments, result).load()
    }

    companion object {
        var instanceCount = 0
    }
}
