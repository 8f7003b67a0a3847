package app.task4

/** What a capture report is about: a screenshot image or a screen-recording video. */
enum class CaptureType {
    IMAGE,
    VIDEO,
}
