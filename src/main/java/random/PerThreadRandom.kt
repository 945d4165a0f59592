/*
 * Serves its Random by reading it from a RandomStorage on every access.
 */
package random

import java.util.Random

class PerThreadRandom: RandomProvider() {

    private val implStorage = RandomStorage()

    override val random: Random
        get() = implStorage.get()
}
