/*
 * Four playback states in declared order: stopped, playing, paused and done.
 */
package download.task

enum class PlayState { STOPPED, PLAYING, PAUSED, DONE }
