package app.task4

import android.util.Log
import app.util2.CommonHelper
import monitor.CaptureDispatcher

/**
 * Reports one capture to Dart on the main thread. Variant 1 comes from the screenshot detector,
 * variant 0 from the screen-recording detector.
 */
class TaskRunnable(
    val dispatcher: CaptureDispatcher,
    val media: CaptureMediaInfo,
    val variant: Int,
) : Runnable {
    override fun run() {
        Log.d(if (variant == 1) "ScreenshotDetector" else "ScreenRecordingDetector", "report: $media")
        CommonHelper.sendScreenshotInfo(media)
    }
}
