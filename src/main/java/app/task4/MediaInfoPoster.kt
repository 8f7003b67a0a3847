package app.task4

import android.os.Handler
import monitor.CaptureDispatcher

class MediaInfoPoster(
    val dispatcher: CaptureDispatcher,
    val mode: Int,
) : (CaptureMediaInfo) -> Unit {
    override fun invoke(media: CaptureMediaInfo) {
        // Mode 0 posts task variant 1; every other mode posts variant 0.
        val t = TaskRunnable(dispatcher, media, if (mode == 0) 1 else 0)
        (dispatcher.mainHandler as Handler).post(t)
    }

}
