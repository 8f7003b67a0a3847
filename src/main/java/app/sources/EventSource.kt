package app.sources

/** Something that delivers events. */
interface EventSource
