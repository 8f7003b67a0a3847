/*
 * Turns any Number into two lowercase hex digits of its low byte, so 300 becomes 2c.
 */
package app.format

object HexByteFormatter {

    val instance = { thisRef: Number ->
        "%02x".format(thisRef.toByte())
    }
}
