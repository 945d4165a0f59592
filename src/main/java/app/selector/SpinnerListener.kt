/*
 * One callback for every stream kind, so a single handler receives the clicked MediaStream.
 */
package app.selector

import streams.MediaStream

/** The download button of a result row, for every stream kind. */
interface SpinnerListener {
    fun onItemClick(item: MediaStream)
}
