/*
 * Claims the list items that are AudioDownload instances, creates a SpinnerViewHolder that carries
 * the listener for them, and hands each matching item to the holder's bind.
 */
package app.delegate

import android.view.ViewGroup
import app.selector.SpinnerListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import downloads.AudioDownload

class SpinnerItemDelegate<T : Any>(private val listener: SpinnerListener) :
    AbsListItemAdapterDelegate<T, T, SpinnerViewHolder>() {

    override fun isForViewType(item: T, items: MutableList<T>, position: Int) =
        item is AudioDownload

    override fun onBindViewHolder(
        item: T,
        viewHolder: SpinnerViewHolder,
        payloads: List<Any>
    ) {
        (item as? AudioDownload)?.let(viewHolder::bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup) =
        SpinnerViewHolder.create(parent, listener)

}
