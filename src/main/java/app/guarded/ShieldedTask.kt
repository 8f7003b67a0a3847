package app.guarded

/** Work TaskDispatcher (kind 1) runs under CrashShield. */
interface ShieldedTask {
    fun runTask()
}
