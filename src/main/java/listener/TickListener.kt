/*
 * A single callback that reports whether playback is still going.
 */
package listener

/** Called on the main thread with false when playback has ended. */
interface TickListener {
    fun onTick(isPlaying: Boolean)
}
