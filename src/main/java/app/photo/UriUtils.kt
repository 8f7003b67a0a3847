/*
 * Copies content URIs into a "photo_picker" folder under the app cache and hands back absolute
 * paths, and prunes files there older than a day. convertUrisToPaths asks getFileName for each
 * URI's name, which reads the display name from the content resolver or builds a timestamped name
 * from the MIME type. Errors are logged at info level and swallowed, so a URI that fails to copy
 * is left out and the returned list can be shorter than the input.
 */
package app.photo

import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import android.webkit.MimeTypeMap
import com.beldeza.breathing.MainActivity
import com.dalvenix.core.log.L as Logger2
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

object UriUtils {
    /**
     * 清理旧缓存
     */
    fun clearOldCache(context: MainActivity) {
        // Cleanup is best-effort: any exception while listing or deleting is logged and the method
        // returns normally.
        try {
            val cacheDir = File(context.cacheDir, "photo_picker")
            if (cacheDir.exists()) {
                val currentTime = System.currentTimeMillis()
                // listFiles gives null for a non-directory or on an I/O error, which skips the
                // loop; the age limit is 86,400,000 ms, so a file last modified 25 hours ago is
                // deleted.
                cacheDir.listFiles()?.forEach { file ->
                    // 删除超过1天的缓存文件
                    if (currentTime - file.lastModified() > 24 * 60 * 60 * 1000) {
                        file.delete()
                        Logger2.info("UriUtils", "Deleted old cache file: ${file.name}")
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.log(Log.INFO, "UriUtils", "Failed to clean cache: ${e.message}", e)
        }
    }

    /**
     * 获取文件名
     */
    fun getFileName(context: MainActivity, uri: Uri): String? {
        // Stays null unless the first cursor row has a display-name column.
        var fileName: String? = null

        try {
            // 从Content URI获取文件名
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // getColumnIndex returns -1 when the provider lacks the column, which is
                    // checked next.
                    val displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (displayNameIndex != -1) {
                        fileName = cursor.getString(displayNameIndex)
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.log(Log.INFO, "UriUtils", "Failed to get file name from cursor: ${e.message}", e)
        }

        // 如果没获取到文件名，生成一个
        if (fileName.isNullOrEmpty()) {
            val extension = try {
                val mimeType = context.contentResolver.getType(uri)
                // An unmapped MIME type falls back to "jpg"; "image/png" would give "png".
                MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: "jpg"
            } catch (e: Exception) {
                Logger2.log(Log.INFO, "UriUtils", "Failed to get extension: ${e.message}", e)
                "jpg"
            }
            // For example "photo_picker_<millis>.png".
            fileName = "photo_picker_${System.currentTimeMillis()}.${extension}"
        }

        // Always non-null here, because the fallback above fills any null or empty name.
        return fileName
    }

    /**
     * 将URIs转换为实际文件路径的辅助函数
     */
    fun convertUrisToPaths(context: MainActivity, uris: ArrayList<Uri>): ArrayList<String> {
        // Holds only successfully copied paths, in the same order as the input.
        val paths = ArrayList<String>()
        uris.forEach { uri ->
            val startTime = System.currentTimeMillis()
            // 复制到app缓存目录
            val filePath = try {
                // The isVideo check below changes only the log wording; images and videos are
                // copied the same way.
                val fileName = getFileName(context, uri)
                    ?: "photo_picker_${System.currentTimeMillis()}"

                // 检查是否为视频文件
                val isVideo = fileName.lowercase(Locale.ROOT).let { lowerName: String ->
                    lowerName.endsWith(".mp4") || lowerName.endsWith(".mov") ||
                        lowerName.endsWith(".avi") || lowerName.endsWith(".3gp") ||
                        lowerName.endsWith(".mkv") || lowerName.endsWith(".webm")
                }

                Logger2.info("UriUtils", "Start copying ${
                    if (isVideo) "video" else "image"
                }: $fileName")

                // 使用app缓存目录
                val cacheDir = File(context.cacheDir, "photo_picker")
                // If creating the folder fails, opening the output stream throws and the catch
                // below drops this URI.
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs()
                }

                // 创建缓存文件（只取文件名部分，防止路径穿越）
                val cacheFile = File(cacheDir, File(fileName).name)

                // 从ContentResolver复制数据到缓存文件
                val fileSize = context.contentResolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(cacheFile).use { output ->
                        input.copyTo(output)
                    }
                } ?: 0L

                // fileSize is the byte count from copyTo, or 0 when openInputStream returned null;
                // duration also counts the name lookup.
                val duration = System.currentTimeMillis() - startTime
                // Bytes to mebibytes: 5,242,880 bytes gives 5.00.
                val fileSizeMB = fileSize / 1024.0 / 1024.0

                // String.format uses the default locale, so the decimal separator may be a comma.
                Logger2.info("UriUtils", "Copied ${
                    if (isVideo) "video" else "image"
                } file: $fileName (${
                    String.format("%.2f", fileSizeMB)
                } MB) in ${duration}ms to: ${cacheFile.absolutePath}")

                cacheFile.absolutePath
            } catch (e: Exception) {
                val duration = System.currentTimeMillis() - startTime
                Logger2.log(Log.INFO, "UriUtils", "Failed to convert URI to file path after ${duration}ms: ${e.message}", e)
                // Null makes the check below skip this URI instead of ending the whole batch.
                null
            }

            if (filePath != null) {
                paths.add(filePath)
            }
        }
        return paths
    }

}
