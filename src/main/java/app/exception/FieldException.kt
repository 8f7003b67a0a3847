package app.exception

/**
 * A decoded object's fields do not match its class: missing or unknown ones.
 */
open class FieldException(message: String?, cause: Throwable?) : IllegalArgumentException(message, cause) {
    constructor(message: String?) : this(message, null)
}
