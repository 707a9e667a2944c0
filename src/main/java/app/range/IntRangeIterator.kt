/*
 * Steps from first by step and stops at the last grid value that does not pass last. An empty
 * range throws on the first nextInt.
 */
package app.range

import java.util.NoSuchElementException

class IntRangeIterator(first: Int, last: Int, private val step: Int) : IntIterator() {
    private val finalElement = lastOnGrid(first, last, step)
    private var hasNext = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Iteration ends when next equals the last element on first's step grid that does not
        // pass last.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }

    /**
     * For first 1, last 9, step 3, this gives 9 - 8 % 3 = 7, yielding 1, 4, 7. For first 10, last
     * 1, step -4, it gives 1 + 9 % 4 = 2. Long math keeps last - first from overflowing.
     */
    private fun lastOnGrid(first: Int, last: Int, step: Int): Int =
        if (step > 0) (last - (last.toLong() - first) % step).toInt()
        else if (step < 0) (last + (first.toLong() - last) % -step.toLong()).toInt()
        else last
}
