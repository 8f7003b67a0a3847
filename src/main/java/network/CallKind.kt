package network

/** Which link a monitored call went over. */
enum class CallKind { SHORT, FULL }
