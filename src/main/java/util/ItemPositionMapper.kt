/*
 * For example, map(false, 3) ?: 0 gives 0, and map(true, 3) gives 3.
 */
package util

/**
 * "value if condition, else null"; each caller gives its fallback with ?:.
 */
object ItemPositionMapper {
    fun <T> map(condition: Boolean, value: T): T? = if (condition) value else null
}
