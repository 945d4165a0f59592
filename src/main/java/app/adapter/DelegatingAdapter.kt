/*
 * Narrows DelegatingListAdapter to DiffItem elements, passing the diff callback and delegates
 * through unchanged.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import diff.DiffItem

open class DelegatingAdapter<T : DiffItem>(diffCallback: DiffUtil.ItemCallback<T>?, vararg delegates: AbsListItemAdapterDelegate<out T, T, *>)
    : DelegatingListAdapter<T>(diffCallback, *delegates)
