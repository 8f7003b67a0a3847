package app.rtc

/**
 * Posted on the event bus when the accompaniment finishes.
 */
class IsEnabledMessage(@JvmField val enabled: Boolean)
