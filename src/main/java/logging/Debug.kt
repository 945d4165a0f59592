/*
 * Logging facade: Debug forwards to one DebugLogger with a fixed tag, and d, debug and log all end
 * in Log.d. srcLoggerLevel turns an on/off switch into an optional Koin level; e.g. false with
 * Level.INFO gives null.
 */
package logging

import android.util.Log
import org.koin.core.logger.Level

/**
 * The app's log: every message goes to android.util.Log under one tag.
 */
object Debug {
    private const val TAG = "snap"

    /**
     * Public, so error and verbose are reached as Debug.logger.error and Debug.logger.verbose.
     */
    val logger = DebugLogger(TAG)

    fun d(msg: String) = logger.debug(msg)

    fun debug(msg: String) = logger.debug(msg)

    fun info(msg: String) = logger.info(msg)

    fun log(msg: String) = logger.log(msg)

    fun warn(msg: String) = logger.warn(msg)
}

class DebugLogger(private val tag: String) {
    fun debug(msg: String) { Log.d(tag, msg) }
    fun log(msg: String) { Log.d(tag, msg) }
    fun info(msg: String) { Log.i(tag, msg) }
    fun warn(msg: String) { Log.w(tag, msg) }
    fun error(msg: String) { Log.e(tag, msg) }
    fun verbose(msg: String) { Log.v(tag, msg) }
}

/**
 * Koin's log level when logging is on, null when it is off.
 */
fun srcLoggerLevel(enabled: Boolean, level: Level): Level? = if (enabled) level else null
