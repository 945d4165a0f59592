package com.garbedor.snap.ui.setting

import model.DiffItem
import com.garbedor.snap.adapter.DiffItemAdapter

/**
 * SettingItemDelegate is the only registered delegate, so rows are expected to be SettingItem.
 */
class SettingAdapter(items: List<DiffItem>, listener: SettingViewHolder.OnItemClickListener) : DiffItemAdapter<List<DiffItem>>(null, SettingItemDelegate(listener)) {

    init {
        setItems(items)
    }
}
