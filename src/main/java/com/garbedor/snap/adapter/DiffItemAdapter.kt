/*
 * Updates the adapter's list with a full refresh, or, when a diff callback is given, with DiffUtil
 * so only changed rows are notified.
 */
package com.garbedor.snap.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import diff.DiffListItem
import logging.Debug
import diff.ItemDiffCallback
import diff.DiffItem

open class DiffItemAdapter<T : MutableList<DiffItem>>(
    callback: ItemDiffCallback<DiffItem>?,
    vararg delegates: AdapterDelegate<T>,
) : BaseItemAdapter<T>(*delegates) {

    private val diffCallback: ItemDiffCallback<DiffItem>? by lazy {

        callback.also {
            println("${this.javaClass.name} UNCHECKED_CAST diffCallback = ${it}")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun updateItems(vararg newItems: List<DiffListItem>) {

        val coll = diffCallback
        if (coll == null) {
            Debug.warn("notifyDataSetChanged")
            replaceItems(*newItems)
            notifyDataSetChanged()

        } else {
            Debug.debug("dispatchUpdatesTo adapter")
            coll.setOldItems(items)
            coll.setNewItems(*newItems)
            // The diff is computed before replaceItems clears and refills items in place. It is
            // dispatched afterwards, so the adapter already holds the new list when the change
            // events reach the RecyclerView.
            val diff = DiffUtil.calculateDiff(coll)
            replaceItems(*newItems)
            diff.dispatchUpdatesTo(this)
        }
    }
}
