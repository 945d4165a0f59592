/*
 * Both fields are MutableLiveData with no initial value, so observers get nothing until the
 * activity posts a value; a new observer then receives only the latest one.
 */
package com.garbedor.snap.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import extractor.ExtractCallback

/**
 * The main screen's events: one permission result per permission (codes 11 read, 13 write), and
 * the page index of a re-tapped tab.
 */
class MainViewModel : ViewModel() {
    val permissionLive = MutableLiveData<PermissionResult>()
    val reselectLive = MutableLiveData<Int>()
}

enum class PermissionResult { READ_GRANTED, READ_DENIED, READ_NOT_RATIONALE, WRITE_GRANTED, WRITE_DENIED, WRITE_NOT_RATIONALE }

/**
 * What the pages ask of the main activity.
 */
interface UrlFetcher {
    /**
     * The URL, from_idx and callback go to the fetcher together, and the result comes back through
     * ExtractCallback.
     */
    fun fetch(url: String, from_idx: Int, callback: ExtractCallback)
    fun showTasks()
}
