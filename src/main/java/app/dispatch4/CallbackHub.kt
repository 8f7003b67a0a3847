package app.dispatch4

import app.results.ResultHolder

/** Owner of a result callback (TaskDispatcher kind 21 fails it). */
interface CallbackHub {
    fun callback(): Callback

    interface Callback {
        fun onError(result: ResultHolder)
    }
}
