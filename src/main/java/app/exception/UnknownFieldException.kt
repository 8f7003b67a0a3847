package app.exception

/**
 * Thrown when a field is not known.
 */
open class UnknownFieldException : FieldException {

    constructor(message: String) : super(message)

    /**
     * The index only builds the message; for example, 3 gives "An unknown field for index 3".
     */
    constructor(index: Int) : super("An unknown field for index $index")
}
