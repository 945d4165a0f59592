/*
 * Adapter delegate that claims only VideoDownload items, whatever the list's element type, and
 * builds SpinnerViewHolders that share one SpinnerListener. Binding ignores payloads and skips
 * items that are not VideoDownload.
 */
package app.spinner

import android.view.ViewGroup
import app.selector.SpinnerListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import downloads.VideoDownload

class SpinnerItemDelegate<T : Any>(private val listener: SpinnerListener)
    : AbsListItemAdapterDelegate<T, T, SpinnerViewHolder>() {

    override fun isForViewType(item: T, items: List<T>, position: Int): Boolean = item is VideoDownload

    override fun onBindViewHolder(item: T, viewHolder: SpinnerViewHolder, payloads: List<Any>) {
        (item as? VideoDownload)?.let { viewHolder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup): SpinnerViewHolder = SpinnerViewHolder.create(parent, listener)
}
