/*
 * Reads rows from the cursor kept by a MediaStoreQuery into a list of column-name-to-value maps,
 * then hands the list to MainTask on the main thread to answer the Flutter call. The cursor is
 * neither reset nor closed here, so each load carries on where the previous one stopped.
 */
package app.media2

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.dalvenix.core.log.L as Logger
import io.flutter.plugin.common.MethodChannel
import tz.MainTask

class MediaListLoader(
    private val mediaQuery: MediaStoreQuery,
    private val arguments: Map<String, *>?,
    private val result: MethodChannel.Result
) {
    fun load() {
        val list: MutableList<Map<String, Any?>> = mutableListOf()
        val c = mediaQuery.cursor
        if (c != null) {
            Logger.debug(mediaQuery.logTag(), "media=== getData cursor != null")
            // At most "size" rows are read (15 by default); at least one row is always attempted.
            val size = arguments?.get("size")
            // A missing or non-Int size falls back to 15; with size 3 the loop stops after the
            // third row, or sooner if the cursor runs out.
            var count = if (size is Int) size else 15
            while (c.moveToNext()) {
                val data: MutableMap<String, Any?> = mutableMapOf()
                // Every queried column gets an entry, and any column not matched below maps to
                // null.
                mediaQuery.columns.forEach { column ->
                    data[column] = when (column) {
                        MediaStore.Audio.Media._ID ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                c.getLong(c.getColumnIndex(column))
                            } else c.getInt(c.getColumnIndex(column))

                        MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.ALBUM,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.ARTIST -> c.getString(c.getColumnIndex(column))

                        MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.SIZE -> c.getInt(c.getColumnIndex(column))

                        else -> null
                    }
                }
                Logger.debug(mediaQuery.logTag(), "media=== data: $data ")
                list.add(data)
                count--
                if (count <= 0) break
            }
        }
        Logger.debug(mediaQuery.logTag(), "media=== getList list.count(): ${list.count()}")
        // Flutter method-channel results are answered on the platform thread, hence the post; a
        // null cursor still replies with an empty list.
        Handler(Looper.getMainLooper()).post(MainTask(result, 8, list))
    }
}
