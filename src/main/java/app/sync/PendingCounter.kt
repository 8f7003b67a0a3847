package app.sync

/** Counts down pending calls (TaskDispatcher kind 18); finish runs when the last one arrives. */
class PendingCounter(var remaining: Int, private val onFinish: Runnable) {
    val lock = Any()
    var completed = false
    var failure: Throwable? = null

    fun finish() {
        completed = true
        onFinish.run()
    }
}
