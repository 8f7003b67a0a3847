/*
 * An inclusive char range on CharProgression, where any two empty ranges compare equal.
 */
package app.charrange

@SuppressWarnings("all")
class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {
    override fun equals(other: Any?): Boolean =
        other is CharRange && (isEmpty() && other.isEmpty() ||
            start == other.start && endInclusive == other.endInclusive)

    /**
     * Empty ranges all hash to -1 to agree with equals; for example 'a'..'b' gives 31*97+98 =
     * 3105.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * start.code + endInclusive.code)

    override fun toString(): String = "$start..$endInclusive"

    companion object {
        @JvmField
        val EMPTY: CharRange = CharRange(1.toChar(), 0.toChar())
    }
}
