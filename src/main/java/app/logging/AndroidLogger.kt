/*
 * Sends Koin's log messages to Android logcat under the "[Koin]" tag, skipping those below the
 * configured level and logging anything other than DEBUG or INFO as an error.
 */
package app.logging

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

class AndroidLogger(level: Level) : Logger(level) {
    private fun printLog(
        msg: String,
        l: Level
    ) {
        when (l) {
            Level.DEBUG -> Log.d("[Koin]", msg)
            Level.INFO -> Log.i("[Koin]", msg)
            else -> Log.e("[Koin]", msg)
        }
    }

    override fun log(
        level: Level,
        msg: String
    ) {
        // Koin's Level is an enum, so this compares declaration order: only messages at or above
        // the configured level get printed.
        if (this.level <= level) printLog(msg, level)
    }
}
