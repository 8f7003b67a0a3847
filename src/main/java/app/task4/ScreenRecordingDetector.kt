package app.task4

import android.content.ContentResolver
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import com.beldeza.breathing.MainActivity
import com.google.android.gms.internal.measurement.d4_2

class ScreenRecordingDetector(
    val context: MainActivity
) {
    var observer: d4_2? = null
    var handler: Handler? = null
    var lastVideoTime: Long = 0
    var lastPermissionTime: Long = 0

    val projection = arrayOf(
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.DATE_ADDED,
        MediaStore.Video.Media.DURATION,
        MediaStore.Video.Media._ID,
    )

    companion object {
        @JvmStatic
        fun checkForRecentVideos(detector: ScreenRecordingDetector, uri: Uri, poster: MediaInfoPoster) {
            Log.d("ScreenRecordingDetector", "checkForRecentVideos: $uri")
            val resolver = detector.context.contentResolver
            // Seconds since the epoch, the same unit as MediaStore DATE_ADDED.
            val currentTime = System.currentTimeMillis() / 1000

            // The bundle form with QUERY_ARG_* keys is used from Q; older levels put the LIMIT
            // inside the sort string instead.
            val sortArgAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            // Only rows added in the last 3 seconds match: at 1000 the selection is DATE_ADDED >=
            // 997. The 10-second check below is therefore looser than this filter.
            val selectionArgs = arrayOf((currentTime - 3).toString())
            val cursor = if (sortArgAvailable) {
                val queryArgs = Bundle().apply {
                    putInt(ContentResolver.QUERY_ARG_LIMIT, 1)
                    putStringArray(
                        ContentResolver.QUERY_ARG_SORT_COLUMNS,
                        arrayOf(MediaStore.Video.Media.DATE_ADDED)
                    )
                    putInt(
                        ContentResolver.QUERY_ARG_SORT_DIRECTION,
                        ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                    )
                    putString(
                        ContentResolver.QUERY_ARG_SQL_SELECTION,
                        "${MediaStore.Video.Media.DATE_ADDED} >= ?"
                    )
                    putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
                }
                resolver.query(
                    uri, detector.projection,
                    queryArgs,
                    null
                )
            } else {
                resolver.query(
                    uri,
                    detector.projection,
                    "${MediaStore.Video.Media.DATE_ADDED} >= ?",
                    selectionArgs,
                    "${MediaStore.Video.Media.DATE_ADDED} DESC LIMIT 1"
                )
            }
            if (cursor == null) {
                Log.d("ScreenRecordingDetector", "cursor: null")
                return
            }
            // An empty result is treated as missing access and sends a placeholder report, at most
            // once per 120 seconds. Any check inside that window returns without reporting.
            if (cursor.moveToFirst().not()) {
                cursor.close()
                if (currentTime - detector.lastPermissionTime < 120) { //防抖间隔
                    return
                }
                detector.lastPermissionTime = currentTime
                Log.d("ScreenRecordingDetector", "没有权限重置冷却时间: $currentTime")
                poster.invoke(CaptureMediaInfo("无权限模糊上报"))
                return
            }
            // This is always true here, because the empty case has already returned; it moves back
            // to the single row.
            if (cursor.moveToFirst()) {

                // 获取列索引
                val displayNameColumn = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)
                val durationColumn = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
                val dateAddedColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)

                if (displayNameColumn != -1 && dateAddedColumn != -1) {
                    val name = cursor.getString(displayNameColumn)
                    val videoDateAdded = cursor.getLong(dateAddedColumn)
                    val diffTime = currentTime - videoDateAdded
                    // A missing duration column gives 0, which fails the duration > 0 test below.
                    val videoDuration = if (durationColumn != -1) cursor.getLong(durationColumn) else 0L
                    // The name is already lowercased, so the mixed-case patterns match only
                    // because of ignoreCase. Any name matched by "ScreenRecord_" is also matched
                    // by "Record_".
                    val isScreenRecording =
                        name.lowercase().let {
                            it.contains("SVID_", ignoreCase = true) ||
                                    it.contains("screenrecorder", ignoreCase = true) ||
                                    it.contains("ScreenRecord_", ignoreCase = true) ||
                                    it.contains("Record_", ignoreCase = true) ||
                                    it.contains("video_", ignoreCase = true)
                        }
                    val isRecentlyAdded = diffTime <= 10 // 只检查最近10秒内添加的视频
                    // A 2-second gap is needed since the last reported video. With the last report
                    // at 500, a hit at 501 is dropped and one at 502 passes.
                    val hasCooledDown = currentTime - detector.lastVideoTime >= 2 // 确保之前检测时间戳不同

                    Log.d(
                        "ScreenRecordingDetector",
                        "fileName: $name dateAdded:$videoDateAdded" +
                                " duration: $videoDuration" +
                                "  diffTime:$diffTime" +
                                " currentTime:$currentTime"
                    )
                    //存在录屏文件、10秒内新增、已过冷却时间且时长大于0
                    if (isScreenRecording && isRecentlyAdded && hasCooledDown && videoDuration > 0) {
                        // The cooldown starts only when a video is reported, not on every check.
                        detector.lastVideoTime = currentTime
                        Log.d("ScreenRecordingDetector", "检测到新录频: $name, 时长: ${videoDuration} ms")
                        // The cursor is closed before posting, so the isClosed check at the end
                        // skips a second close.
                        cursor.close()
                        poster.invoke(CaptureMediaInfo(CaptureType.VIDEO, name, videoDuration))

                    }

                }
            }
            if (!cursor.isClosed) cursor.close()

        }
    }
}
