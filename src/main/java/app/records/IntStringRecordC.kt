package app.records

/**
 * A code and its text, posted on the event bus.
 */
class IntStringRecordC(@JvmField val code: Int, @JvmField val label: String?)
