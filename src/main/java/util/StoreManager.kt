package util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs short background jobs in call order on one worker thread; kind names the job in the thread. */
object StoreManager {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, "StoreManager").apply { isDaemon = true }
    }

    @JvmStatic
    fun execute(task: () -> Unit, kind: Int) {
        executor.execute {
            val thread = Thread.currentThread()
            thread.name = "StoreManager-$kind"
            task()
        }
    }
}
