package monitor

import android.os.Handler
import android.os.HandlerThread
import app.task4.ScreenRecordingDetector
import app.task4.ScreenshotDetector
import app.util2.CommonHelper

/**
 * The screenshot and screen-recording watch: both detectors, the background thread their
 * observers run on, and the main-thread handler that reports findings.
 */
class CaptureDispatcher {
    lateinit var screenshotDetector: ScreenshotDetector
    lateinit var recordingDetector: ScreenRecordingDetector
    var mainHandler: Handler? = null
    var listener: CommonHelper? = null
    var running = false
    var thread: HandlerThread? = null
}
