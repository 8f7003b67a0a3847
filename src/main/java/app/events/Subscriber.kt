package app.events

/** A subscriber and the event source it was given (TaskDispatcher kind 27 registers it). */
class Subscriber(val extra: Any?)
