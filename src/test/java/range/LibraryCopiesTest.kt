/*
 * Checks range and random helpers against the Kotlin library. Inside package range, unqualified
 * downTo, step, until, IntRange and coerce calls resolve to declarations of that package, if any,
 * ahead of Kotlin's default imports, while the expected values name kotlin.ranges explicitly.
 * Running under a plain Application keeps the app's own startup out of these checks.
 */
package range

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import random.BaseRandom

/** The copies of kotlin.ranges and kotlin.random give the library's results. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LibraryCopiesTest {
    @Test
    fun progressionsMatchTheLibrary() {
        // 10 downTo 1 step 3 runs 10, 7, 4, 1: first 10, last 1, step -3 on both sides.
        val copy = 10 downTo 1 step 3
        val real = kotlin.ranges.IntProgression.fromClosedRange(10, 1, -1).step(3)
        assertEquals(listOf(real.first, real.last, real.step), listOf(copy.first, copy.last, copy.step))
        assertThrows(IllegalArgumentException::class.java) { 10 downTo 1 step 0 }
        assertTrue((5 until 5).isEmpty())
        assertEquals(IntRange(1, 4), 1 until 5)
        // Int.MIN_VALUE as an exclusive end leaves nothing below it, so the range must be empty
        // rather than wrap around on end minus one.
        assertTrue((3 until Int.MIN_VALUE).isEmpty())
    }

    @Test
    fun emptyRangesAreEqualAndNonEmptyOnesByBounds() {
        // Any two empty ranges are equal and hash alike, whatever their bounds.
        assertEquals(IntRange(5, 3), IntRange(1, 0))
        assertEquals(IntRange(5, 3).hashCode(), IntRange(1, 0).hashCode())
        assertNotEquals(IntRange(1, 2), IntRange(1, 3))
    }

    @Test
    fun coerceMatchesTheLibrary() {
        assertEquals(5, 5.coerceIn(1, 10))
        assertEquals(10, 15.coerceIn(1, 10))
        assertEquals(1, (-3).coerceAtLeast(1))
        assertThrows(IllegalArgumentException::class.java) { 5.coerceIn(10, 1) }
    }

    @Test
    fun nextIntRangeStaysInBoundsAndRejectsEmptyRanges() {
        repeat(1000) {
            // The upper bound is exclusive: 3 to 11 stays within 3..10, and an empty span such as
            // 4 to 4 throws.
            assertTrue(BaseRandom.nextIntRange(3, 11) in 3..10)
            assertTrue(BaseRandom.nextIntRange(0, 8) in 0..7)
        }
        val provider = random.PerThreadRandom()
        repeat(1000) { assertTrue(provider.nextIntRange(-5, 3) in -5..2) }
        assertThrows(IllegalArgumentException::class.java) { provider.nextIntRange(4, 4) }
    }
}
