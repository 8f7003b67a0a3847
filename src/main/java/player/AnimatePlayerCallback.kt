package player

/** Playback events of a video view (VAP or MediaPlayer), as the plugin's views report them. */
interface AnimatePlayerCallback {
    fun onStart()

    fun onPause()

    fun onResume()

    fun onPrepared()

    fun onRepeat()

    fun onCompleted()

    fun onFail(error: Throwable?, errorInfo: String?)

    fun onStep(frameIndex: Int, percentage: Double)
}
