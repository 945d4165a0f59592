/*
 * Settings row for list diffing: rows with the same icon count as one item, and the content check
 * compares icon and title.
 */
package model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import diff.DiffItem
import diff.DiffListItem

/**
 * A settings row; the icon is its key.
 */
data class SettingItem(@DrawableRes val icon: Int, @StringRes val title: Int) : DiffListItem {
    override fun areItemsTheSame(item: DiffItem) = item is SettingItem && icon == item.icon
    override fun areContentsTheSame(item: DiffItem) = this == item
}
