/*
 * Yields chars from first toward last by step, ending only when the current code equals last's
 * code.
 */
package app.charrange

import java.util.NoSuchElementException

@SuppressWarnings("all")
class CharProgressionIterator(first: Char, last: Char, val step: Int) : CharIterator() {

    private val finalElement = last.code
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first.code else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // The walk must land exactly on finalElement; for example 'a' to 'e' with step 2 yields a,
        // c, e and then stops.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
