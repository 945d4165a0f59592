package range

public fun Int.coerceAtLeast(minimumValue: Int): Int {
    return if (this < minimumValue) minimumValue else this
}

public fun Long.coerceAtLeast(minimumValue: Long): Long {
    return if (this < minimumValue) minimumValue else this
}

public fun Int.coerceAtMost(maximumValue: Int): Int {
    return if (this > maximumValue) maximumValue else this
}

public fun Long.coerceAtMost(maximumValue: Long): Long {
    return if (this > maximumValue) maximumValue else this
}

public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Throws before comparing, so a reversed pair such as (10, 1) never yields a value.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

public fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Returns a progression from this value down to the specified [to] value with the step -1.
 */
public infix fun Int.downTo(to: Int): IntProgression {
    return IntProgression.fromClosedRange(this, to, -1)
}

/**
 * Returns a progression over the same bounds with the given [step], keeping this progression's direction.
 *
 * [step] must be positive.
 */
public infix fun IntProgression.step(step: Int): IntProgression {
    RangesBase.checkStepIsPositive(step > 0, step)
    // The given step is always positive. Its sign is flipped to follow this progression, so 10
    // downTo 1 step 3 gets step -3.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

/**
 * Returns a range from this value up to but excluding the specified [to] value.
 *
 * If the [to] value is less than or equal to `this` value, then the returned range is empty.
 */
public infix fun Int.until(to: Int): IntRange {
    // Guards `to - 1` from overflowing. Int.MIN_VALUE - 1 would wrap to Int.MAX_VALUE and give a
    // huge range instead of an empty one.
    if (to <= Int.MIN_VALUE) return IntRange.empty
    // When `to` <= this, the range is empty, e.g. 5 until 5 gives 5..4.
    return IntRange(this, to - 1)
}
