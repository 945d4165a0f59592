/*
 * Abstract int generator whose nextIntRange maps raw draws into [from, until); the companion
 * DefaultRandom forwards every call to one platform-supplied instance.
 */
package random

import platform.Platform
import java.io.Serializable

abstract class BaseRandom {

    abstract fun nextIntBounded(bound: Int): Int

    abstract fun nextInt(): Int

    open fun nextIntRange(from: Int, until: Int): Int {
        checkRangeBounds(from, until)

        val diff = until - from
        if (diff > 0 || diff == Int.MIN_VALUE) {
            // Power-of-two range: take the needed bits directly
            if (diff and -diff == diff) {
                return from + nextIntBounded(log2(diff))
            } else {
                // Reject values that would bias the modulo result
                while (true) {
                    val bits = nextInt() ushr 1
                    val value = bits % diff
                    // Accepts only if the block of diff values holding bits fits below
                    // Int.MAX_VALUE: for diff 10 and bits 2147483647, value is 7 and 2147483640 +
                    // 9 wraps negative, so it draws again.
                    if (bits - value + (diff - 1) >= 0) {
                        return from + value
                    }
                }
            }
        } else {
            // Here until - from wrapped, as for -2_000_000_000 to 2_000_000_000, so full draws
            // repeat until one lands inside the range.
            while (true) {
                val rnd = nextInt()
                if (from <= rnd && rnd < until) return rnd
            }
        }
    }

    companion object DefaultRandom : BaseRandom(), Serializable {
        private val sharedInstance: BaseRandom = Platform.implementations.defaultRandom()

        override fun nextIntBounded(bound: Int): Int =
            sharedInstance.nextIntBounded(bound)

        override fun nextInt(): Int =
            sharedInstance.nextInt()

        override fun nextIntRange(from: Int, until: Int) =
            sharedInstance.nextIntRange(from, until)
    }
}
