/*
 * A DiffItem list adapter that renders guide steps through SiteItemDelegate, starting from the
 * list passed to its constructor.
 */
package app.sites

import diff.DefaultCallback
import com.garbedor.snap.adapter.DiffItemAdapter
import diff.DiffItem

class SitesAdapter(
    items: MutableList<DiffItem>
) : DiffItemAdapter<MutableList<DiffItem>>(
    DefaultCallback(),
    SiteItemDelegate()
) {
    init {
        this.items = items
    }
}
