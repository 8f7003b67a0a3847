package app.exception

/**
 * Thrown when required fields are missing.
 */
class MissingFieldsException(
    missingFields: List<*>,
    message: String?,
    cause: MissingFieldsException?
) : FieldException(message, cause) {

    /**
     * Elements are untyped, so callers must check each element's type before use.
     */
    @JvmField
    val missingFields: List<*> = missingFields
}
