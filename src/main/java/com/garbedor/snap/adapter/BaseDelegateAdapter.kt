/*
 * Base RecyclerView adapter that hands every view-type, create, bind and holder-lifecycle callback
 * to an AdapterDelegatesManager, passing the shared items list where the manager needs data.
 * Subclasses own items and supply getItemCount, and the manager picks which registered delegate
 * serves each position.
 */
package com.garbedor.snap.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

abstract class BaseDelegateAdapter<T : List<*>>(
    private val delegateManager: AdapterDelegatesManager<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned by a subclass before the RecyclerView asks for view types or binds, or
     * Kotlin throws on access.
     */
    protected lateinit var items: T

    /**
     * Registers the given delegates in a new manager, and the view-type ints come from that
     * manager.
     */
    constructor(vararg delegates: AdapterDelegate<T>) : this(AdapterDelegatesManager<T>(*delegates))

    override fun getItemViewType(position: Int): Int {
        return delegateManager.getItemViewType(items, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        delegateManager.onBindViewHolder(items, position, holder, payloads)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegateManager.onBindViewHolder(items, position, holder, null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegateManager.onCreateViewHolder(parent, viewType)
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return delegateManager.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        delegateManager.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        delegateManager.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        delegateManager.onViewRecycled(holder)
    }

}
