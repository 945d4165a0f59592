/*
 * A view holder for one video task row. Its private constructor means holders are built only by
 * Factory.create, which inflates the binding. bind hands the binding, the item and the listener to
 * TaskItemBinder.
 */
package com.garbedor.snap.ui.home.board.task

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TaskVideoBinding
import download.task.DownloadTask

class TaskViewHolder private constructor(
    private val binding: TaskVideoBinding,
    private val listener: TaskActionListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DownloadTask) {
        TaskItemBinder.bind(binding, item, listener)
    }

    /**
     * These are the callbacks that TaskItemBinder receives for a row.
     */
    interface TaskActionListener {
        fun onItemClick(item: DownloadTask)
        fun onStateChanged(item: DownloadTask, resId: Int)
        fun isSelectable(item: DownloadTask): Boolean
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: TaskActionListener): TaskViewHolder {
            // The parent is not attached here, since RecyclerView adds the view itself.
            val binding = TaskVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TaskViewHolder(binding, listener)
        }
    }
}
