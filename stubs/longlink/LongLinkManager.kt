// Stand-in for the long-link library over Tencent Mars (longlink.LongLinkManager): keeps the push and status listeners, records the tasks sent, and lets a test fire pushes, status changes and task replies.
package longlink

class LongLinkManager {

    interface PushListener {
        fun onPush(cmd: Int, rawByteArray: ByteArray, subCmd: Int, byteArray: ByteArray, opt: MutableMap<String, String>)
    }

    interface LongLinkListener {
        fun onLinkStatus(status: Int)
    }

    /** One task sent over the link: its command id, its packet and where its reply goes. */
    class Task(val id: Int, val cmdId: Int, val packet: ByteArray, val callback: (ByteArray?, Int, String?) -> Unit) {
        var cancelled = false
    }

    object holder {
        private val manager = LongLinkManager()
        fun getManager(): LongLinkManager = manager
    }

    private val pushListeners = mutableListOf<PushListener>()
    private var longLinkListener: LongLinkListener? = null
    private var nextTaskId = 0
    val tasks = mutableListOf<Task>()

    /** 4 is connected. */
    @Volatile
    var status = 0
        private set

    fun addPushListener(listener: PushListener) {
        synchronized(pushListeners) { pushListeners.add(listener) }
    }

    fun removePushListener(listener: PushListener) {
        synchronized(pushListeners) { pushListeners.remove(listener) }
    }

    fun setLongLinkListener(listener: LongLinkListener) {
        longLinkListener = listener
    }

    fun clearLongLinkListener(listener: LongLinkListener) {
        if (longLinkListener === listener) {
            longLinkListener = null
        }
    }

    fun isConnected(): Boolean = status == 4

    @Synchronized
    fun send(cmdId: Int, packet: ByteArray, callback: (ByteArray?, Int, String?) -> Unit): Int {
        val task = Task(nextTaskId++, cmdId, packet, callback)
        tasks.add(task)
        return task.id
    }

    /** A cancelled task ends with an error, as a stopped Mars task does. */
    @Synchronized
    fun cancel(taskId: Int) {
        tasks.firstOrNull { it.id == taskId && !it.cancelled }?.let {
            it.cancelled = true
            it.callback(null, -1, "Canceled")
        }
    }

    // The link's side (Mars callbacks).

    fun changeStatus(newStatus: Int) {
        status = newStatus
        longLinkListener?.onLinkStatus(newStatus)
    }

    fun push(cmd: Int, subCmd: Int, body: ByteArray, opt: MutableMap<String, String>) {
        val listeners = synchronized(pushListeners) { pushListeners.toList() }
        for (listener in listeners) {
            listener.onPush(cmd, body, subCmd, body, opt)
        }
    }

    fun reply(taskId: Int, data: ByteArray?, errorCode: Int, message: String?) {
        tasks.firstOrNull { it.id == taskId && !it.cancelled }?.callback?.invoke(data, errorCode, message)
    }
}
