package app.adapter

import androidx.recyclerview.widget.DiffUtil
import delegates.DelegateBase
import model.DiffItem

/**
 * Restricts items to DiffItem; all behaviour comes from DelegatingListAdapter.
 */
open class DelegatingAdapter<T : DiffItem>(diffCallback: DiffUtil.ItemCallback<T>?, vararg delegates: DelegateBase<*,*,*>)
    : DelegatingListAdapter<T>(diffCallback, *delegates)
