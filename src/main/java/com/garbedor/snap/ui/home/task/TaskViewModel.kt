package com.garbedor.snap.ui.home.task

import androidx.lifecycle.MutableLiveData
import com.garbedor.snap.ui.base.BaseViewModel
import download.task.DownloadTask
import streams.MediaStream

/**
 * Base view model holding a [task], its [info] and live values for the task's state.
 */
abstract class TaskViewModel : BaseViewModel() {

    /**
     * Must be assigned by a subclass before saveHistory or any read of it, since an unset lateinit
     * property throws on access.
     */
    lateinit var task: DownloadTask
        protected set

    lateinit var info: MediaStream
        protected set

    val elapsedLive  = MutableLiveData<Long>()
    val progressLive = MutableLiveData<Float>()
    val statusLive   = MutableLiveData<Int>()
    val bytesLive    = MutableLiveData<Long>()

    /** Progress, status and byte callbacks that push their values into the live data above. */
    protected val callbacks: Triple<(Float) -> Unit, (Int) -> Unit, (Long) -> Unit> =
        Triple({ setProgress(it) }, { setStatus(it) }, { setBytes(it) })

    /** Saves the task id and the stream info to the record store. */
    protected fun saveHistory() {
        // extraTag may be null, but the record always gets a non-null tag.
        cache.insertRecord(task.downloadId, info.extraInfo, info.extraTag ?: "")
    }

    private fun setProgress(value: Float) = progressLive.postValue(value)
    private fun setBytes(value: Long)     = bytesLive.postValue(value)
    private fun setStatus(value: Int)     = statusLive.postValue(value)
}
