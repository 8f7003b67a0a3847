/*
 * Drains MarsClient.taskQueue on whichever thread runs it. Each admitted HttpFunction becomes a
 * StnLogic.Task, is registered in pendingTasks and is started in Mars.
 */
package app.scheduler

import app.dispatch.CallbackDispatcher
import app.http2.HttpFunctionTask
import com.dalvenix.core.log.L as Logger2
import com.tencent.mars.stn.StnLogic

class TaskSender : java.lang.Runnable {
    override fun run() {
        // take blocks, so the loop re-checks initialized only after each item or after an
        // interrupt. The catch below logs an interrupt's exception and the loop goes on.
        while (java.lang.Boolean.TRUE == MarsClient.initialized.get()) {
            try {
                val httpFunction = MarsClient.taskQueue.take()
                if (MarsClient.canStartTask(httpFunction)) {
                    val task = StnLogic.Task()
                    task.needAuthed = httpFunction.isRetryable()
                    task.limitFlow = false
                    task.limitFrequency = false
                    task.channelSelect = 2
                    task.serverProcessCost = httpFunction.getTimeout()
                    task.totalTimeout = httpFunction.getTimeout()
                    task.cmdID = httpFunction.getPriority()
                    task.headers = httpFunction.buildHeaders()
                    task.retryCount = 0
                    // The ID comes from the new StnLogic.Task. It is registered before startTask
                    // so that req2Buf, buf2Resp and onTaskEnd can find the function.
                    httpFunction.taskId = task.taskID
                    MarsClient.pendingTasks[httpFunction.taskId] = httpFunction
                    try {
                        Logger2.debug("MarsClient", "startTask start, httpFunction=$httpFunction")
                        val callback = httpFunction.callback
                        if (null != callback) {
                            // The request-start notification runs on CallbackDispatcher's
                            // executor, so it may run alongside the Mars task.
                            CallbackDispatcher.executor.execute(HttpFunctionTask(callback.httpFunction, 2))
                        }
                    } catch (e: Exception) {
                        Logger2.error(4, "MarsClient", "startTask onCallRequest error, httpFunction=$httpFunction", e)
                    }
                    StnLogic.startTask(task)
                }
            } catch (e: Exception) {
                Logger2.error(4, "MarsClient", "TaskSender run error", e)
            }
        }
    }

}
