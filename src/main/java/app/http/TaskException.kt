/*
 * An exception with a numeric errorCode. Wrapping a cause sets the code to -1, and toString shows
 * code and message.
 */
package app.http

@SuppressWarnings("all")
class TaskException : Exception {
    val errorCode: Int

    constructor(errorCode: Int, message: String?) : super(message) {
        this.errorCode = errorCode
    }

    constructor(cause: Exception) : super(cause) {
        this.errorCode = -1
    }

    override fun toString(): String {
        return "errorCode:$errorCode, errorMsg:$message"
    }
}
