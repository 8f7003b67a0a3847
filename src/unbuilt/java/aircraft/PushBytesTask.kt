/*
 * Forwards one push message to Dart's onPushBytes as a four-element list: type, sequence, payload
 * and extras.
 */
package aircraft

internal class PushBytesTask(
    private val plugin: AircraftPlugin,
    private val pushType: Int,
    private val pushSeq:Int,
    private val payload: ByteArray,
    private val extras: Map<Any?,Any>
) :Runnable{

    override fun run() {
        plugin.channel.invokeMethod("onPushBytes", listOf(pushType,pushSeq,payload,extras))
    }

}
