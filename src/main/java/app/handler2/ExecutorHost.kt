package app.handler2

import android.content.Context
import android.os.ResultReceiver
import app.dispatch4.CallbackHub
import java.util.concurrent.Executor

/** Owner of a result callback (TaskDispatcher kind 26 fails it). */
interface ExecutorHost {
    fun callback(): CallbackHub.ErrorCallback
    val context: Context
    val tag: ResultReceiver
    val executor: Executor
}
