package app.sites

import callback.DefaultCallback
import com.garbedor.snap.adapter.DiffItemAdapter
import diff.DiffUtilCallback
import model.DiffItem

/**
 * Shows guide steps through SiteItemDelegate.
 */
class SitesAdapter(
    items: List<DiffItem>
) : DiffItemAdapter<List<DiffItem>>(
    DefaultCallback(),
    DiffUtilCallback(),
    SiteItemDelegate()
) {
    /**
     * Items are set once, at construction.
     */
    init {
        setItems(items)
    }
}
