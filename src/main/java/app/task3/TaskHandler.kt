package app.task3

import android.os.Handler
import android.os.HandlerThread

/** A handler holder: empty, or with a name, on a new thread of that name. */
class TaskHandler() {
    var handler: Handler? = null

    constructor(name: String) : this() {
        val thread = HandlerThread(name)
        thread.start()
        handler = Handler(thread.looper)
    }
}
