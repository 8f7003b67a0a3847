package pickertask

import android.net.Uri
import app.photo.UriUtils
import photopicker.PhotoPickerHandler

/** Copies the picked media into the app cache and sends their paths to Dart. */
class PhotoPickedTask(
    val picker: PhotoPickerHandler,
    val uris: List<Uri>,
) : Runnable {
    override fun run() {
        val paths = UriUtils.convertUrisToPaths(picker.activity, ArrayList(uris))
        PhotoPickerHandler.deliver("photoPickerResultCallback", paths)
    }
}
