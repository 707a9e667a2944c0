/*
 * Closed Int range with step 1, empty when first > last. Every empty range equals every other and
 * hashes to -1, so IntRange(5, 2) equals EMPTY.
 */
package app.range

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {

    fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * first + last


    override fun toString(): String = "$first..$last"

    companion object {

        val EMPTY: IntRange = IntRange(1, 0)
    }

}
