package app.task4

data class CaptureMediaInfo(
    val type: CaptureType,
    val fileName: String,
    val durationMs: Long,
) {
    /**
     * Image shorthand: the type is IMAGE and the duration is always 0L.
     */
    constructor(fileName: String) : this(CaptureType.IMAGE, fileName, 0L)
}
