/*
 * Handles the end of a Glide bitmap load for a share. It sets the share content's bitmap and, for
 * image shares, a saved copy of the image, then runs the share request. Both the failure and
 * success paths call execute, so a failed load still shares without a picture. Both also return
 * true, so Glide treats the event as handled and does not pass it on to the target.
 */
package app.social

import android.graphics.Bitmap
import android.os.Environment
import app.imaging.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.file.FileUtils2
import image.ImageData
import app.handler.ShareRequest
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ShareImageTarget(
    private val shareData: ShareRequest, helper: WeChatHelper?, private val scene: Int
) : RequestListener<Bitmap> {

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean
    ): Boolean {
        // The share goes out with whatever content was set before loading began.
        shareData.execute()
        return true
    }

    override fun onResourceReady(
        resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        val shareContent = shareData.shareContent
        if (resource.isRecycled) {
            // A recycled bitmap returns here without calling execute, so this load sends no share.
            return true
        }
        //压缩bitmap
        if (resource.width > 150 || resource.height > 150) {
            var imgLongSide = resource.width
            if (imgLongSide <= resource.height) imgLongSide = resource.height
            var calc = 1
            // calc is the smallest divisor that brings the long side to 150 or less. For a
            // 1000x600 image, 1000/6 is 166 and 1000/7 is 142, so calc is 7 and the result is
            // 142x85.
            while (imgLongSide / calc > 150) calc += 1
            shareContent.bitmap = Bitmap.createScaledBitmap(
                resource, resource.width / calc, resource.height / calc, true
            )
        } else {
            shareContent.bitmap = resource
        }
        // For content type 2, the full unscaled bitmap is written to a timestamped file under the
        // pictures cache dir. pictureData then points at that path, while the scaled copy stays in
        // bitmap.
        if (shareContent.contentType == 2) {
            val localDir = FileUtils2.getCacheDir(Environment.DIRECTORY_PICTURES).absolutePath + "/sharePictures"
            val filePath = localDir + File.separator + System.currentTimeMillis() + "_share.jpg"
            val dir = File(localDir)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val f = File(filePath)
            if (f.exists()) {
                f.delete()
            }
            val out = FileOutputStream(f)
            try {
                resource.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                out.close()
            }
            shareContent.pictureData = ImageData(filePath, false)
            // Scene 4 also switches the content type to 1 once the file is saved.
            if (scene == 4) {
                shareContent.contentType = 1
            }
        }
        shareData.execute()
        return true
    }

}
