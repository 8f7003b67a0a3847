/*
 * Runnable that sends both status integers to Dart as an onLongLinkStatus map over AuthPlugin's
 * channel.
 */
package app.features

class LongLinkStatusTask(private val plugin: AuthPlugin, private val connectStatus: Int, private val longLinkStatus: Int): Runnable {
    override fun run() {
        plugin.channel.invokeMethod("onLongLinkStatus", mapOf(
            "connectStatus" to connectStatus,
            "longLinkStatus" to longLinkStatus,
        ))
    }
}
