/*
 * Feeds DiffUtil.calculateDiff. Set the old list and the new lists first; DiffUtil then asks for
 * sizes and compares by position, always delegating to the old item's own methods.
 */
package diff

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares the old list with the new lists joined in argument order.
 */
abstract class ItemDiffCallback<T : DiffItem> : DiffUtil.Callback() {

    private var oldItems: List<DiffItem> = emptyList()
    private var newItems: List<DiffItem> = emptyList()

    fun setOldItems(items: List<DiffItem>) {
        // toList copies the list, so later changes to the caller's list cannot shift positions
        // during the diff.
        oldItems = items.toList()
    }

    fun setNewItems(vararg lists: List<DiffListItem>) {
        // flatMap joins the lists in argument order, e.g. lists of sizes 2 and 3 give new
        // positions 0-1 and then 2-4.
        newItems = lists.flatMap { it }
    }

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].areItemsTheSame(newItems[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].areContentsTheSame(newItems[newItemPosition])
}

class DefaultCallback : ItemDiffCallback<DiffItem>()

class DiffItemCallback<T : DiffItem> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.areItemsTheSame(newItem)

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem.areContentsTheSame(newItem)
}
