package app.results

/** An error result with its message. */
class ResultHolder(val message: String)
