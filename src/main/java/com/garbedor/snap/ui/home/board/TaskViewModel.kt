/*
 * Loads download tasks on the IO dispatcher and hands them to view callbacks. getTaskDone
 * subscribes to audio player ticks so isPlaying follows playback, snapshots the cache records into
 * mapTask, then reads the repository's pending tasks and keeps their paths in done. listFiles
 * compares the repository's completed tasks against those paths, returns the ones not found and
 * stores a mode value in the cache. listFiles reads done, so it must run only after getTaskDone's
 * coroutine has assigned it. Both callbacks are invoked on the IO dispatcher, not on the main
 * thread.
 */
package com.garbedor.snap.ui.home.board

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garbedor.snap.nav.download.DownloadRepository
import com.garbedor.snap.ui.base.BaseViewModel
import download.task.DownloadTask
import util.ItemPositionMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.TickListener
import logging.Debug
import org.koin.core.component.inject
import app.media.AudioPlayer

class TaskViewModel : BaseViewModel() {

    private val downloadManager: DownloadRepository by inject()
    private val audioPlayer: AudioPlayer by inject()

    val isPlaying: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Assigned only by getTaskDone, so reading it before that call throws.
     */
    lateinit var mapTask: Map<Long, Pair<String, String>>
        private set
    private val playbackListener = object : TickListener {
        // The qualified receiver is needed because the parameter isPlaying shadows the LiveData
        // property.
        override fun onTick(isPlaying: Boolean) = run { this@TaskViewModel.isPlaying.value = isPlaying }
    }

    private lateinit var done: List<String>

    // Load done tasks
    fun getTaskDone(viewCallback: (List<DownloadTask>) -> Unit) {
        audioPlayer.setTickListener(playbackListener)
        mapTask = cache.allRecords
        downloadManager.run {
            viewModelScope.launch(Dispatchers.IO) {
                val done = pending
                Debug.log("-------- done = ${done.size} ---- ")

                // The local val done shadows this property, hence the qualified assignment. A null
                // path is stored as an empty string, so a null path in listFiles never matches.
                this@TaskViewModel.done = mutableListOf<String>().apply {
                    done.forEach { task ->
                        add(task.path.orEmpty())
                    }
                }
                viewCallback(done)
            }
        }
    }

    // List the files that are not in the done list
    fun listFiles(viewCallback: (List<DownloadTask>) -> Unit) {
        downloadManager.run {
            viewModelScope.launch(Dispatchers.IO) {
                val files = completed

                val removeTasks = mutableListOf<DownloadTask>()
                for (f in files) {
                    // A completed task is kept when its path is absent from done; for example,
                    // with done = ["a"] and completed paths "a" and "b", only "b" is returned.
                    if (!done.contains(f.path)) {
                        removeTasks.add(f)
                    }
                }
                // The Elvis operator falls back to 1 whenever map returns null.
                val fileExists = ItemPositionMapper.map(removeTasks.isEmpty(), 0) ?: 1

                Debug.log("-------- files = ${files.size} ----- ${removeTasks.size} -- fileExists = $fileExists -- ")
                cache.setMode(fileExists)
                viewCallback(removeTasks)
            }
        }
    }
}
