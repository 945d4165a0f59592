/*
 * Gives the delegate adapter a mutable list whose size is the item count.
 */
package com.garbedor.snap.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import diff.DiffListItem
import diff.DiffItem

open class BaseItemAdapter<T : MutableList<DiffItem>> : BaseDelegateAdapter<T> {

    constructor(vararg delegates: AdapterDelegate<T>) : super(*delegates)

    protected fun replaceItems(vararg newItems: List<DiffListItem>) {

        // Refills in place, appending the lists in order: [a,b] and [c] give [a,b,c].
        items.clear()
        newItems.forEach {
            items.addAll(it)
        }
    }

    override fun getItemCount(): Int {

        return items.size
    }

}
