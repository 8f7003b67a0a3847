package app.work

/** Work handed to TaskDispatcher (kind 0) to be run later. */
interface DeferredTask {
    fun execute()
}
