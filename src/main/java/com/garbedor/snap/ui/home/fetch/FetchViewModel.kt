/*
 * Holds the site tabs and guide list for the fetch screen and starts downloads through the
 * injected controller. loadSites must run before sitesTab or guides() is read, because both rely
 * on lateinit fields. downloadUrl runs its whole sequence on the IO dispatcher: it enqueues, saves
 * history, posts the download id, runs the caller's callback and then tracks progress.
 */
package com.garbedor.snap.ui.home.fetch

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.garbedor.snap.nav.download.DownloadController
import com.garbedor.snap.ui.home.task.TaskViewModel
import download.task.DownloadTask
import model.SiteGuide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.ItemPositionMapper
import org.koin.core.component.inject
import app.sites.SiteListBuilder
import streams.MediaStream
import media.DownloadType
import android.os.Build

class FetchViewModel : TaskViewModel() {

    private val downloadModel: DownloadController by inject()

    val siteNames = listOf("Youtube",
            "Tiktok",
            "Facebook",
            "Twitter",
            "Instagram",
            "Vimeo",
            "Dailymotion",
            "Pinterest")

    lateinit var sitesTab: List<String>
        private set
    private lateinit var guides: List<SiteGuide>

    private lateinit var legacyGuides: List<SiteGuide>

    // Uses the legacy guides whenever they were loaded
    fun guides(): List<SiteGuide> = if (this::legacyGuides.isInitialized) legacyGuides else guides


    fun downloadUrl(info: MediaStream, viewCallback: (DownloadTask) -> Unit) {
        // viewCallback runs on the IO thread, after the task is set and before trackProgress.
        viewModelScope.launch(Dispatchers.IO) {
            this@FetchViewModel.info = info
            // Send to Downloading
            task = downloadModel.enqueue(info, callbacks)

            // Save History use case
            saveHistory()

            elapsedLive.postValue(task.downloadId)

            viewCallback(task)

            downloadModel.trackProgress(task)

        }
    }

    fun isDownloadable(info: MediaStream) = downloadModel.canDownload(info)

    fun loadSites(context: Context, shouldReorder: Boolean) {
        // When the mapper returns null, the fallback drops the first name, so the eight entries
        // become seven tabs starting at Tiktok.
        val s = ItemPositionMapper.map(shouldReorder, siteNames)
            ?: siteNames.toMutableList().apply { removeAt(0) }

        sitesTab = s
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Guides are built from the full eight-name list, not from sitesTab, so their count
            // can differ from the tab count.
            guides = SiteListBuilder().buildSiteItems(context, siteNames)
        } else {
            legacyGuides = SiteListBuilder().buildSiteItems(context, siteNames)
        }

    }

    /**
     * Returns -1 for a type missing from the index map.
     */
    fun getIconIndex(type: DownloadType) = DownloadTypeIcons.indexes()[type] ?: -1

}
