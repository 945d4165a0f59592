/*
 * Uses the calling thread's ThreadLocalRandom, looked up on each call.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider: RandomProvider() {
    /**
     * Throws IllegalArgumentException when from is not below until.
     */
    override fun nextIntRange(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override val random: Random
        get() = ThreadLocalRandom.current()
}
