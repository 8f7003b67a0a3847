package app.rtc

/**
 * A key log line for the Dart side, posted on the event bus.
 */
class KeyLogMessage(@JvmField val message: String?)
