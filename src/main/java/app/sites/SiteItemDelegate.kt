/*
 * An adapter delegate that claims only GuideStep items from a list of any type. It creates a
 * SiteViewHolder for each such row and binds the step to it. Items of other types are left for
 * other delegates.
 */
package app.sites

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import model.GuideStep

class SiteItemDelegate<T : Any> : AbsListItemAdapterDelegate<T, T, SiteViewHolder>() {
    override fun isForViewType(item: T, items: List<T>, position: Int): Boolean {
        return item is GuideStep
    }

    override fun onCreateViewHolder(parent: ViewGroup): SiteViewHolder {
        return SiteViewHolder.Factory.create(parent)
    }

    override fun onBindViewHolder(
        item: T,
        viewHolder: SiteViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.bind(item as? GuideStep ?: return)
    }
}
