/*
 * Keeps one process-wide scope on the main dispatcher, and launch starts blocks in it.
 */
package zensafen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 基于主线程的协程作用域
 */
object CoroutineHelper {
    val scope = CoroutineScope(Dispatchers.Main)
    /**
     * 全局协程方法
     */
    fun launch(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job {
        // A passed context is merged over the scope's, so giving a dispatcher moves the block off
        // main.
        return scope.launch(context, block = block)
    }

    val lazyValue = lazy { Dispatchers.Main }
}
