/*
 * Backs BaseRandom with a java.util.Random and adds per-thread storage, a range check and a
 * bit-count helper. nextIntBounded takes a bit count: 3 keeps the top 3 bits, giving 0 to 7, under
 * an all-ones mask. log2 of 8 is 3, and log2 of 10 is also 3.
 */
package random

import java.util.Random

/**
 * Copy of kotlin.random's AbstractPlatformRandom: a BaseRandom over a java.util.Random.
 */
abstract class RandomProvider : BaseRandom() {
    abstract val random: Random

    /** The bound high bits of a random int; 0 bits give 0. */
    override fun nextIntBounded(bound: Int): Int = random.nextInt().ushr(32 - bound) and (-bound).shr(31)

    override fun nextInt(): Int = random.nextInt()
}

class RandomStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}

internal fun checkRangeBounds(from: Int, until: Int) {
    if (until <= from) throw IllegalArgumentException("Random range is empty: [$from, $until).")
}

/** Only called with a power of two. */
internal fun log2(value: Int): Int = 31 - Integer.numberOfLeadingZeros(value)
