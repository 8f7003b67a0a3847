/*
 * Runnable that tells Dart the result: mode 0 invokes onLongConnected, any other mode invokes
 * onLongConnectedFail.
 */
package app.features

class LongLinkConnectTask(private val plugin: AuthPlugin, private val mode: Int): Runnable {
    override fun run() {
        when (mode) {
            0 -> plugin.channel.invokeMethod("onLongConnected", null)
            else -> plugin.channel.invokeMethod("onLongConnectedFail", null)
        }
    }
}
