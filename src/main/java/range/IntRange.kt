/*
 * Closed step-1 range over IntProgression where any two empty ranges are equal and hash to -1, and
 * the shared empty instance is 1..0; start and endInclusive just read first and last.
 */
package range

public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {

    public val start: Int
        get() = first

    public val endInclusive: Int
        get() = last

    override fun equals(other: Any?): Boolean = other is IntRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)

    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * first + last)

    override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    companion object {
        private val emptyRange = IntRange(1, 0)

        public val empty: IntRange
            get() = emptyRange
    }
}
