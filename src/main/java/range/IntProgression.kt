/*
 * Arithmetic progression of Int values. The constructor checks the step and fixes last as the
 * element actually reached, so isEmpty needs no further arithmetic. mod and differenceModulo keep
 * remainders non-negative for that calculation.
 */
package range

/**
 * Copy of kotlin.ranges.IntProgression, whose constructor is internal: first, the last element
 * actually reached, and the step.
 */
public open class IntProgression(start: Int, endInclusive: Int, public val step: Int) {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    public val first: Int = start

    public val last: Int = lastElement(start, endInclusive, step)

    public open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    companion object {
        public fun fromClosedRange(rangeStart: Int, rangeEnd: Int, step: Int): IntProgression =
            IntProgression(rangeStart, rangeEnd, step)

        private fun mod(a: Int, b: Int): Int {
            val mod = a % b
            // Kotlin's % keeps the dividend's sign, so -1 % 3 is -1, which is shifted here to 2.
            return if (mod >= 0) mod else mod + b
        }

        /**
         * Reducing both operands first keeps their difference within range, so the subtraction
         * cannot overflow.
         */
        private fun differenceModulo(a: Int, b: Int, c: Int): Int = mod(mod(a, c) - mod(b, c), c)

        private fun lastElement(start: Int, end: Int, step: Int): Int = when {
            // For 1 to 9 with step 3, (0 - 1) mod 3 is 2, so last is 7. A start past the end
            // leaves last equal to end, which makes the progression empty.
            step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
            else -> if (start <= end) end else end + differenceModulo(start, end, -step)
        }
    }
}

internal object RangesBase {
    fun checkStepIsPositive(isPositive: Boolean, step: Number) {
        if (!isPositive) throw IllegalArgumentException("Step must be positive, was: $step.")
    }
}
