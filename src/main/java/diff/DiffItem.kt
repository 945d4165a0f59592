/*
 * Items compare themselves: areItemsTheSame decides identity, and DiffUtil calls
 * areContentsTheSame only for pairs that matched.
 */
package diff

/**
 * A list row that DiffUtil can compare: same item first, then same content.
 */
interface DiffItem {
    fun areItemsTheSame(item: DiffItem): Boolean
    fun areContentsTheSame(item: DiffItem): Boolean
}

/**
 * A row that the item adapters accept in updateItems.
 */
interface DiffListItem : DiffItem
