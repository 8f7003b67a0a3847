/*
 * Tells Dart about the long link state: mode 0 calls onLongConnected, and any other mode calls
 * onLongConnectedFail.
 */
package aircraft

internal class LongLinkNotifier(private val plugin:AircraftPlugin, private val mode:Int) : Runnable{
    override fun run() {
        when (mode) {
            0 -> plugin.channel.invokeMethod("onLongConnected", null)
            else -> plugin.channel.invokeMethod("onLongConnectedFail", null)
        }
    }

}
