/*
 * play sets the id, path and looping in one call. setLooping and setDataSource change them later,
 * and ticks go to the TickListener.
 */
package app.media

import listener.TickListener

/**
 * A one-track player; every call answers false instead of throwing.
 */
interface AudioPlayer {
    fun setTickListener(tickListener: TickListener)
    fun play(id: Long, path: String, loop: Boolean): Boolean
    fun resume(): Boolean
    fun pause(): Boolean
    fun release(): Boolean
    fun setLooping(looping: Boolean): Boolean
    fun setDataSource(path: String): Boolean
}
