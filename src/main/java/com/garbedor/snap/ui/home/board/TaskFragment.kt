/*
 * Shows download tasks in a list: one live task fed by fetchViewModel's LiveData, plus finished
 * tasks loaded from boardViewModel history. elapsedLive supplies a download id, which sets wipTask
 * and puts it at the top. progressLive and statusLive then update that row by matching downloadId,
 * and bytesLive keeps the total byte count for the finish step. A failed status stores the task's
 * id so the top row is dropped if it is that task, both right away and after each history reload.
 */
package com.garbedor.snap.ui.home.board

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import extensions.SpacingItemDecoration
import extensions.dpToPx
import com.devgrouph.savetikvideo.R
import download.task.DownloadTask
import app.binding.FragmentTaskBinding
import util.SizeFormatter
import logging.Debug

class TaskFragment : TaskEventFragment() {

    //---[Task Chain]--------

    private lateinit var wipTask: DownloadTask
    /**
     * Zero until bytesLive emits; read only in onTaskSuccess to resolve a small size.
     */
    private var totalSize: Long = 0L

    //---[Receive dwnId]--------

    private fun onTaskIdChanged(newId: Long) {
        // wipTask is lateinit and only assigned here, so progress and status updates rely on
        // elapsedLive having emitted first.
        wipTask = fetchViewModel.task
        Debug.logger.debug("------ id = ${wipTask.downloadId}---- $newId")
        val first = taskAdapter.currentList?.firstOrNull()
        // Skips the insert when the top row already has this id, so a repeated id emission adds no
        // duplicate, and also when the task is already terminal.
        if (first?.downloadId != newId && !wipTask.terminal) {
            taskAdapter.addItemAt(0, wipTask) { scrollToTopAction() }
        }
    }

    //---[Receive progress]--------

    private fun updateProgress(progress: Float) {
        Debug.logger.verbose("--- progress = $progress")
        // The matching row is replaced by a copy of itself that takes only percent from wipTask.
        taskAdapter.updateItem(wipTask, { it.downloadId == wipTask.downloadId }, { new ->
            copy().apply { percent = new.percent }
        })
        if (wipTask.success) onRefresh()
    }

    private fun setTotalSize(bytes: Long) {
        totalSize = bytes
    }

    //---[Receive status]--------

    private fun onTaskStatus(status: Int) {
        Debug.logger.debug("--------- $status----- ${wipTask.status}")
        // 16 marks a failed task, 8 a finished one
        when (status) {
            16 -> markPendingTask()
            8 -> onTaskSuccess()
        }
    }

    private fun onTaskSuccess() {
        Debug.logger.warn("-------------tt---onTaskSuccess---size = $totalSize--")
        taskAdapter.updateItem(wipTask, { it.downloadId == wipTask.downloadId }, { new ->
            copy().apply {
                status = new.status
                // A missing size counts as 0; any size under 10240 is recomputed by
                // SizeFormatter.resolve from the stored size and totalSize, and larger sizes are
                // kept.
                if ((size ?: 0L) < 10240L) size = SizeFormatter.resolve(size?.toInt(), totalSize.toInt()).toLong()
                percent = 100
            }
        })
        onRefresh()
    }

    //---[Initialize Task List]--------

    private fun setupRecycler() {
        binding.rcvTask.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpacingItemDecoration(dpToPx(10), false))
            adapter = taskAdapter
        }
    }

    //----[Observe ViewModels]--------

    private fun observeViewModel() {
        fetchViewModel.apply {
            elapsedLive.observe(viewLifecycleOwner) { onTaskIdChanged(it) }
            progressLive.observe(viewLifecycleOwner) { updateProgress(it) }
            bytesLive.observe(viewLifecycleOwner) { setTotalSize(it) }
            statusLive.observe(viewLifecycleOwner) { onTaskStatus(it) }
        }
    }

    //---[Load Tasks From History]--------

    private var pendingTaskId: Long? = null

    private fun loadTaskDone() {
        setProgressVisibleAction(true)
        // Read before the asynchronous fetch, so the later branch uses the record count from when
        // loading started.
        val fileExists = settings.count()
        Debug.logger.info("-------getTaskDone----fileExists = $fileExists ---")
        boardViewModel.getTaskDone { activity?.runOnUiThread {
            taskAdapter.addItems(it.map { f ->
                val thumb = boardViewModel.mapTask[f.downloadId]
                // Thumbnails come from mapTask by downloadId, first as source and second as
                // urlThumb; a missing entry sets both to null.
                f.apply { source = thumb?.first; urlThumb = thumb?.second }
            }) { isEmpty ->
                if (!isEmpty) {
                    taskAdapter.removeDuplicateNames()
                    clearIfPendingDone()
                }
                setProgressVisibleAction(false)
                updateToolbarState(isEmpty)
                // With no stored records, settings are cleared only if the list came back empty;
                // otherwise permitLoadTasks starts the permission flow.
                if (fileExists == 0) {
                    if (isEmpty) settings.clear()
                } else permitLoadTasks()
            }
        } }
    }

    override fun onRefresh() {
        super.onRefresh()
        // History is reloaded only when the adapter reports isSingleLockedItem.
        if (taskAdapter.isSingleLockedItem) loadTaskDone()
    }

    private fun markPendingTask() {
        onRefresh()
        // Storing the id lets clearIfPendingDone, here and after loadTaskDone finishes, drop the
        // failed task from the top.
        pendingTaskId = wipTask.downloadId
        clearIfPendingDone()
    }

    private fun clearIfPendingDone() {
        val first = taskAdapter.currentList?.firstOrNull()
        first?.apply {
            // Only the first row is checked, so a failed task lower in the list stays.
            val failed = pendingTaskId?.equals(downloadId) == true
            Debug.logger.debug("----failed = $failed")
            if (failed) taskAdapter.removeItemAt(0)
        }
    }

    private fun showDownloadPath() {
        val appPath = getString(R.string.app_path)
        val downloadDir = Environment.DIRECTORY_DOWNLOADS
        // The standard Downloads directory name joined to app_path by a slash; the path is only
        // shown, not used to open files.
        val microDownload = "$downloadDir/$appPath"
        binding.tvPath.text = getString(R.string.download_folder, microDownload)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTaskBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        observeViewModel()
        showDownloadPath()
    }
}
