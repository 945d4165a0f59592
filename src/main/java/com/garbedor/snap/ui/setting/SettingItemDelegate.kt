/*
 * Adapter delegate that claims every SettingItem in a list of any type T, creates
 * SettingViewHolder rows that share one click listener, and binds each item to its holder.
 */
package com.garbedor.snap.ui.setting

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import model.SettingItem

class SettingItemDelegate<T : Any>(
    private val listener: SettingViewHolder.OnItemClickListener
) : AbsListItemAdapterDelegate<T, T, SettingViewHolder>() {
    override fun isForViewType(item: T, items: List<T>, position: Int): Boolean =
        item is SettingItem

    override fun onCreateViewHolder(parent: ViewGroup): SettingViewHolder {
        return SettingViewHolder.create(parent, listener)
    }

    override fun onBindViewHolder(item: T, holder: SettingViewHolder, payloads: List<Any>) {
        // T is not narrowed by isForViewType, so the item is type-checked again before binding.
        if (item is SettingItem) holder.bind(item)
    }
}
