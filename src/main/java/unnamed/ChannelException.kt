/*
 * A Throwable for channel errors; only message is kept as a property.
 */
package unnamed

class ChannelException(code: String, override val message: String?, details: String?) : Throwable()
