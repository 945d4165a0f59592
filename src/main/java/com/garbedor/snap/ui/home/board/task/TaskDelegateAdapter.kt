/*
 * A delegate that claims only items that are DownloadTasks whose mediaType equals the video type
 * value. It creates holders through TaskViewHolder's factory and gives each one the listener
 * passed in here.
 */
package com.garbedor.snap.ui.home.board.task

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import download.task.DownloadTask
import app.extractor.mapper.MediaType
import diff.DiffListItem

class TaskDelegateAdapter<T : DiffListItem>(private val listener: TaskViewHolder.TaskActionListener) :
    AbsListItemAdapterDelegate<T, T, TaskViewHolder>() {

    override fun isForViewType(item: T, items: MutableList<T>, position: Int) =
            item is DownloadTask && item.mediaType == MediaType.TYPE_VIDEO.value

    /**
     * Payloads are ignored, so every bind redraws the whole item.
     */
    override fun onBindViewHolder(
        item: T,
        viewHolder: TaskViewHolder,
        payloads: List<Any?>
    ) {
        (item as? DownloadTask)?.let(viewHolder::bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup): TaskViewHolder {
        return TaskViewHolder.Factory.create(parent, listener)
    }
}
