package app.handler2

import app.dispatch4.CallbackHub

/** Owner of a result callback (TaskDispatcher kind 26 fails it). */
interface ExecutorHost {
    fun callback(): CallbackHub.ErrorCallback
}
