package app.results

import app.errors.ErrorResult

/** An error result with its message. */
class ResultHolder(val message: String) : ErrorResult()
