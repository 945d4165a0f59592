/*
 * Formats byte counts for display and picks a finished row's size. resolve returns the larger of
 * the two sizes, and the reported total when the row's size is null.
 */
package util

import java.util.Locale

object SizeFormatter {
    private val units = arrayOf("B", "KB", "MB", "GB")

    /**
     * One decimal on a 1024 base, e.g. 1536 gives "1.5 KB".
     */
    fun format(bytes: Long): String {
        var value = bytes.toDouble()
        var unit = 0
        // The loop stops at GB, so 2 TB prints 2048.0 GB; negative values are never divided.
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        // Locale.US keeps the decimal point a dot.
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }

    /**
     * The size of a finished row: the download's reported total when the row's own size is
     * missing or smaller.
     */
    fun resolve(rowSize: Int?, reportedTotal: Int): Int =
        if (rowSize == null || rowSize < reportedTotal) reportedTotal else rowSize
}
