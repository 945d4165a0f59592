/*
 * Binds a caller-supplied list to a DiffItemAdapter that renders SettingItem rows through one
 * delegate.
 */
package com.garbedor.snap.ui.setting

import diff.DiffItem
import com.garbedor.snap.adapter.DiffItemAdapter

class SettingAdapter(items: MutableList<DiffItem>, listener: SettingViewHolder.OnItemClickListener) : DiffItemAdapter<MutableList<DiffItem>>(null, SettingItemDelegate(listener)) {

    init {
        // The given list becomes the adapter's items right after the superclass is built with
        // null.
        this.items = items
    }
}
