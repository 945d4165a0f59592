package util

import android.os.Build

/**
 * "value if condition, else null"; each caller gives its fallback with ?:.
 */
object ItemPositionMapper {
    fun <T> map(condition: Boolean, value: T): T? = if (condition) value else null
}

object ApiLevel {
    fun current(): Int = Build.VERSION.SDK_INT
}
