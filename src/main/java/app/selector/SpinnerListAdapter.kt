/*
 * Builds a diff-driven adapter that passes each DiffItem to one of four delegates, all given the
 * same listener. It installs the starting items when it is constructed.
 */
package app.selector

import app.delegate.SpinnerItemDelegate
import com.garbedor.snap.adapter.DiffItemAdapter
import diff.DefaultCallback
import info.InfoDelegate
import diff.DiffItem
import selection.SpinnerDelegate

class SpinnerListAdapter(items: MutableList<DiffItem>, listener: SpinnerListener) :
    DiffItemAdapter<MutableList<DiffItem>>(
        DefaultCallback(),
        SpinnerDelegate(listener),
        SpinnerItemDelegate(listener),
        app.spinner.SpinnerItemDelegate(listener),
        InfoDelegate(listener),
    ) {

    init {
        this.items = items
    }

}
