/*
 * Chooses a random source by SDK level. Each defaultRandom call returns a new object, decided by
 * SDK_INT at the time of the call.
 */
package platform

import android.os.Build
import random.BaseRandom
import random.PerThreadRandom
import random.ThreadLocalRandomProvider

/**
 * The platform's default random: ThreadLocalRandom where Android seeds it per process (API 34),
 * a per-thread java.util.Random before.
 */
object Platform {
    val implementations = Implementations()

    class Implementations {
        fun defaultRandom(): BaseRandom =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ThreadLocalRandomProvider() else PerThreadRandom()
    }
}
