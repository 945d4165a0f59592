/*
 * A list adapter for download tasks that hands each item to one of three delegates. Every change
 * is made by building a new list and resubmitting it, so updates go through the diff callback.
 * Selection is read from several task flags: downloadedNotPlaying, selectedDownloaded, selected
 * and selectable. Different methods use different flags.
 */
package com.garbedor.snap.ui.home.board.task

import app.adapter.DelegatingAdapter
import android.text.TextUtils
import diff.DiffItemCallback
import download.task.DownloadTask
import media.MediaDelegateAdapter
import subtitle.SubtitleDelegateAdapter
import subtitle.SubtitleViewHolder

class TaskAdapter(
    items: List<DownloadTask>,
    listener: TaskViewHolder.TaskActionListener,
    subtitleListener: SubtitleViewHolder.SubtitleListener
) :
    DelegatingAdapter<DownloadTask>(
        DiffItemCallback(),
        TaskDelegateAdapter<DownloadTask>(listener),
        MediaDelegateAdapter(listener),
        SubtitleDelegateAdapter(subtitleListener, listener)
    ) {

    init {
        submitList(items)
    }

    /**
     * distinctBy keeps the first task for each path, and all tasks with a null path collapse into
     * one. Lists with zero or one item are left alone.
     */
    fun removeDuplicateNames() {
        if (itemCount <= 1) return
        val unique = currentList
            ?.distinctBy { it.path }
        submitList(unique)
    }

    /**
     * Removes tasks flagged downloadedNotPlaying, then reports isEmpty() to the callback once the
     * new list is submitted.
     */
    fun deleteSelected(callback: ((Boolean) -> Unit)?) {
        val tasks = copyCurrentList()
        tasks.removeAll { it.downloadedNotPlaying }
        submitListWithCallback(tasks) { callback?.invoke(isEmpty()) }
    }

    fun countSelected(): Int {
        val tasks = currentList ?: return 0
        if (tasks.isEmpty()) return 0

        // Counts selectedDownloaded, not selected.
        return tasks.count { it.selectedDownloaded }
    }

    /**
     * Picks tasks by downloadedNotPlaying, while getFlaggedIds uses selectedDownloaded. Both
     * return null when there is no current list.
     */
    fun getSelectedIds(): List<Pair<Long, String?>>? {
        return currentList
            ?.filter { it.downloadedNotPlaying }
            ?.map { it.asPair }
    }

    fun getFlaggedIds(): List<Pair<Long, String?>>? {
        val tasks = currentList ?: return null
        return tasks
            .filter { it.selectedDownloaded }
            .map { it.asPair }
    }

    /**
     * Joins the distinct, non-blank urlFetched values of selected tasks with "\n ". For example,
     * "a", "a", "b" gives "a\n b". Returns null when nothing qualifies.
     */
    fun getJoinedSubtitles(): String? {
        val tasks = currentList ?: return null

        return tasks
            .filter { it.selected && !it.urlFetched.isNullOrBlank() }
            .distinctBy { it.urlFetched }
            .map { it.urlFetched }
            .takeUnless { it.isEmpty() }
            ?.let { TextUtils.join("\n ", it.filterNotNull()) }
    }

    /**
     * Compares the selectedDownloaded count with itemCount. It is true for 0 of 3 and for 3 of 3,
     * and false for 1 of 3.
     */
    fun isNoneOrAllSelected() = run {
        val count = countSelected()
        count == 0 || count == itemCount
    }

    /**
     * An empty list also gives true, because lastOrNull is null and counts as not terminal.
     */
    val isSingleLockedItem: Boolean get() {
        return itemCount <= 1 && isLastItemUnselected
    }

    private val isLastItemUnselected: Boolean get() {
        return !(currentList?.lastOrNull()?.terminal ?: false)
    }

    /**
     * With null, each task's selectable comes from its own downloadedNotPlaying flag. Otherwise
     * every task gets the given value.
     */
    fun setAllSelected(selected: Boolean? = null) {
        val tasks = copyCurrentList()
        val updated = tasks.map { task ->
            task.copy().apply {
                selectable = selected ?: task.downloadedNotPlaying
            }
        }
        submitList(updated)
    }

    /**
     * Only tasks flagged downloadedNotPlaying are changed; the rest are copied unchanged.
     */
    fun updateAllSelected(selected: Boolean, callback: (() -> Unit)?) {
        val tasks = copyCurrentList()
        val updated = tasks.map { task ->
            task.copy().apply {
                if (downloadedNotPlaying) {
                    selectable = true
                    this.selected = selected
                }
            }
        }
        submitListWithRunnable(updated, callback)
    }

    /**
     * Unlike deleteSelected, this removes tasks by the selected flag.
     */
    fun removeVideos(callback: ((Boolean) -> Unit)?) {
        val tasks = copyCurrentList()
        tasks.removeAll { it.selected }
        submitListWithCallback(tasks) {
            callback?.invoke(isEmpty())
        }
    }
}
