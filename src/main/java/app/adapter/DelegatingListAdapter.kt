/*
 * RecyclerView adapter that keeps its items in an AsyncListDiffer and leaves view types, view
 * creation and binding to an AdapterDelegatesManager. Each edit method copies the last submitted
 * list, changes the copy and submits it, and the differ updates the view once its diff is done.
 * Counting and binding read the differ's currentList, while edits build on submittedList, so quick
 * successive edits stack up before earlier diffs finish. Without a diff callback there is no
 * differ: the count stays 0 and submissions are dropped.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

abstract class DelegatingListAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>?, vararg delegates: AbsListItemAdapterDelegate<out T, T, *>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegatesManager: AdapterDelegatesManager<List<T>> = AdapterDelegatesManager(*delegates)
    /**
     * Null when no diff callback was given; every read then falls back to empty or 0.
     */
    private var differ: AsyncListDiffer<T>?
    private var config: AsyncDifferConfig<T>? = null
    // The list last submitted. The differ's currentList only catches up once its diff has run.
    private var submittedList: List<T>? = null

    init {
        differ = diffCallback?.let { AsyncListDiffer(this, it) }
    }

    override fun getItemCount(): Int = differ?.currentList?.count() ?: 0

    override fun getItemViewType(position: Int): Int = differ?.let { delegatesManager.getItemViewType(it.currentList, position) } ?: 0

    /**
     * Appends to the last submitted list; after the diff is applied, the callback receives whether
     * the new list is empty.
     */
    fun addItems(items: List<T>, callback: ((Boolean) -> Unit)?) {
        val list = copyCurrentList()

        list.addAll(items)

        submitListWithRunnable(list) {
            callback?.invoke(list.isEmpty())
        }
    }

    /**
     * The position must lie in 0..size of the last submitted list, or ArrayList throws before
     * anything is submitted.
     */
    fun addItemAt(position: Int, item: T, callback: (() -> Unit)?) {
        val list = copyCurrentList()

        list.add(position, item)

        submitListWithRunnable(list) {
            callback?.invoke()
        }
    }

    val currentList: List<T>?
        get() = differ?.currentList

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        config?.let { differ = AsyncListDiffer(AdapterListUpdateCallback(this), it) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        differ?.let {  delegatesManager.onBindViewHolder(it.currentList, position, holder, null) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        differ?.let { delegatesManager.onBindViewHolder(it.currentList, position, holder, payloads) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesManager.onCreateViewHolder(parent, viewType)

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean = delegatesManager.onFailedToRecycleView(holder)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) = delegatesManager.onViewAttachedToWindow(holder)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = delegatesManager.onViewDetachedFromWindow(holder)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = delegatesManager.onViewRecycled(holder)

    /**
     * A fresh copy is needed because AsyncListDiffer ignores a resubmitted list that is the same
     * instance. Editing a copy also leaves the displayed list untouched until the diff runs. The
     * copy is of the list last submitted, so a change made while an earlier diff runs keeps it.
     */
    fun copyCurrentList() = (submittedList ?: currentList)?.let { ArrayList(it) } ?: ArrayList<T>()

    fun isEmpty() = getItemCount() == 0

    /**
     * Removes the first equal element; if none matches, an unchanged copy is still submitted and
     * the callback still runs.
     */
    fun removeItem(item: T, callback: ((Boolean) -> Unit)?) {
        val list = copyCurrentList()

        list.remove(item)

        submitListWithRunnable(list) {
            callback?.invoke(list.isEmpty())
        }
    }

    fun removeItemAt(position: Int) {
        val list = copyCurrentList()

        list.removeAt(position)

        submitList(list)
    }

    fun submitList(list: List<T>?) {
        submitListWithRunnable(list, null)
    }

    /**
     * A null list clears the items and passes false to the callback.
     */
    fun submitListWithCallback(list: List<T>?, callback: ((Boolean) -> Unit)?)
    {
        submitListWithRunnable(list) {
            callback?.invoke(list?.isEmpty() ?: false)
        }
    }

    /**
     * submittedList is set first, so a copyCurrentList call made before this diff lands already
     * builds on this list.
     */
    fun submitListWithRunnable(list: List<T>?, callback: (() -> Unit)?) {
        submittedList = list
        differ?.submitList(list, callback?.let { Runnable { it() } })
    }

    /**
     * Replaces the first element the predicate accepts, with merger called on the old element and
     * given item, or with item itself when there is no merger. Returns the stored value, or null,
     * with nothing submitted and no callback, when nothing matches.
     */
    fun updateItem(item: T, predicate: (T) -> Boolean, merger: (T.(T) -> T)? = null, callback: (() -> Unit)? = null): T?
    {
        var result = item
        val list = copyCurrentList()

        val position = list.indexOfFirst { predicate(it) }

        if (position > -1)
        {
            result = merger?.let { it(list[position], result) } ?: result

            list[position] = result

            submitListWithRunnable(list, callback)

            return result
        }

        return null
    }
}
