package app.records

/**
 * A code and its text, posted on the event bus.
 */
class IntStringRecordA(@JvmField var code: Int = 0, @JvmField var label: String? = null)
