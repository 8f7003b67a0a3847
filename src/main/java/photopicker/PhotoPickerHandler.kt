package photopicker

import app.photo.UriUtils
import app.plugin.FlutterHandlerPlugin
import com.beldeza.breathing.MainActivity
import com.dalvenix.core.util.Config
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The activity's side of picking and capturing media: the camera's output files, the paths of
 * the capture in progress, and the results sent back to Dart.
 */
class PhotoPickerHandler {
    lateinit var activity: MainActivity
    var store: Config? = null

    /** The file the camera writes the photo (request 9002) or video (9003) to, until its result. */
    var imagePath: String? = null
    var videoPath: String? = null

    /** Before a pick, copies older than a day are removed from the picker cache. */
    fun prepare() {
        UriUtils.clearOldCache(activity)
    }

    fun createImageFile(): File = createFile("IMG_", ".jpg")

    fun createVideoFile(): File = createFile("VID_", ".mp4")

    private fun createFile(prefix: String, suffix: String): File {
        val dir = File(activity.cacheDir, "camera")
        dir.mkdirs()
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        return File.createTempFile(prefix + stamp + "_", suffix, dir)
    }

    companion object {
        /** Sends a media result (a list of file paths, or an error name) to Dart. */
        @JvmStatic
        fun deliver(method: String, paths: List<String>) {
            FlutterHandlerPlugin.channel?.invokeMethod(method, paths)
        }
    }
}
