/*
 * Gives the plugin a shared coroutine entry point. launch starts blocks on a scope bound to the
 * main dispatcher unless the caller passes another context. IO is a single-thread executor
 * dispatcher created on first access, so blocks sent to it run one after another.
 */
package com.example.vap_plugin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal object VapScope {
    private var mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    val IO: ExecutorCoroutineDispatcher by lazy {
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    /**
     * Passing IO as context moves the block off the main thread.
     */
    fun launch(context: CoroutineContext = EmptyCoroutineContext, start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScope.() -> Unit): Job {
        return mainScope.launch(context, start, block)
    }

}
