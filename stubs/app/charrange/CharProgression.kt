// Stand-in for the Kotlin stdlib's kotlin.ranges.CharProgression (renamed package app.charrange, step 1): the chars start..endInclusive.
package app.charrange

open class CharProgression(val start: Char, val endInclusive: Char) : Iterable<Char> {
    open fun isEmpty(): Boolean = start > endInclusive

    override fun iterator(): CharIterator = CharProgressionIterator(start, endInclusive, 1)
}
