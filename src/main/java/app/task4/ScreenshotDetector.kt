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

class ScreenshotDetector(
    val context: MainActivity
) {
    var observer: d4_2? = null
    var handler: Handler? = null
    var lastPermissionTime: Long = 0
    val seen = LinkedHashSet<Uri>()
    var initialized = false
    val cooldownSeconds = 120L//防抖间隔
    var lastScreenshotTime: Long = 0
    val sentinelValue = 100000001

    val projection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.DATE_TAKEN
    )

    fun checkForRecentScreenshots(uri: Uri, poster: MediaInfoPoster) {
        Log.d("ScreenshotDetector", "checkForRecentScreenshots")
        val resolver = context.contentResolver
        // On the pre-Q path there is no selection, so the newest row of any age is read and then
        // filtered by diffTime.
        val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC LIMIT 1"
        val selection: String? = null
        val selectionArgs: Array<String>? = null

        val cursor =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val queryArgs = Bundle().apply {
                    putStringArray(
                        ContentResolver.QUERY_ARG_SORT_COLUMNS,
                        arrayOf(MediaStore.Images.Media.DATE_ADDED)
                    )
                    putInt(
                        ContentResolver.QUERY_ARG_SORT_DIRECTION,
                        ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                    )
                    putInt(ContentResolver.QUERY_ARG_LIMIT, 1)
                }
                // From Q the fixed external images URI is queried, and the uri argument is not
                // used.
                resolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    queryArgs,
                    null
                )
            } else {
                resolver.query(
                    uri,
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder
                )
            }
        if (cursor == null) {
            Log.d("ScreenshotDetector", "cursor: null")
            return
        }
        // Taken after the query, in seconds to match DATE_ADDED.
        val currentTime = System.currentTimeMillis() / 1000
        // An empty result sends a placeholder report, throttled by cooldownSeconds (120 s) through
        // lastPermissionTime.
        if (cursor.moveToFirst().not()) {
            cursor.close()
            if (currentTime - lastPermissionTime < cooldownSeconds) { //防抖间隔
                return
            }
            lastPermissionTime = currentTime
            Log.d("ScreenshotDetector", "没有权限重置冷却时间: $currentTime")
            poster.invoke(CaptureMediaInfo("无权限模糊上报"))
            return
        }

        //获取第一条数据的索引
        val nameColumn = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
        val dateAddedColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)

        if (nameColumn != -1 && dateAddedColumn != -1) {
            val fileName = cursor.getString(nameColumn)
            val dateAdded = cursor.getLong(dateAddedColumn)
            val isScreenshot = fileName.lowercase().let {
                // This is a name-only match, so "myscreenshot.png" also counts.
                it.contains("screenshot") || it.contains("screen_shot")
            }
            val diffTime = currentTime - dateAdded
            // A 2-second gap is needed since the last reported screenshot: last at 500, a hit at
            // 501 is dropped and one at 502 passes.
            val hasCooledDown = currentTime - lastScreenshotTime >= 2//确保之前检测时间戳不同

            Log.d(
                "ScreenshotDetector",
                "fileName: $fileName dateAdded: $dateAdded" +
                        " currentTime: $currentTime diff:$diffTime" +
                        " hasCooledDown: $hasCooledDown"
            )

            //这里主要判断diff就行了最新的时间和添加的时间差小于等于10s
            if (isScreenshot && diffTime <= 10 && hasCooledDown) {
                lastScreenshotTime = currentTime
                Log.d("ScreenshotDetector", "检测到截屏: $fileName")
                // The cursor is closed before posting; the isClosed check below then skips closing
                // it again.
                cursor.close()
                poster.invoke(CaptureMediaInfo(fileName))

            }
        }
        if (!cursor.isClosed) cursor.close()
    }
}
