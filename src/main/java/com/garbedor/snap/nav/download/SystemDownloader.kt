package com.garbedor.snap.nav.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import download.task.DownloadTask
import streams.MediaStream
import java.io.File

class SystemDownloader(context: Context) : DownloaderBase(context), DownloadController {

    private lateinit var progressCallbacks: Triple<(Float) -> Unit, (Int) -> Unit, (Long) -> Unit>
    private lateinit var file: File

    private fun buildRequest(info: MediaStream): DownloadTask {
        val fileName = info.typeLabel
        val extraTag = info.fetchedUrl
        val displayName = info.computeBaseName()

        val request = DownloadManager.Request(Uri.parse(info.streamUrl)).apply {
            setTitle(displayName)
            // Stored as "<mediaType>_<url>" and split again when reading finished downloads
            setDescription("${fileName}_$extraTag")
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            setDestinationUri(Uri.fromFile(file))
        }

        // The id comes from the DownloadManager enqueue call, so the download is queued while this
        // task is being built.
        return DownloadTask(
            downloadId = mDownloader.enqueue(request),
            title = displayName,
            urlFetched = extraTag,
            urlThumb = info.extraTag,
            source = info.extraInfo,
            downloadType = info.downloadType,
            quality = info.meta,
            mimeType = info.format.mimeType,
            mediaType = fileName,
        )
    }

    /**
     * Besides the check, this sets file, which buildRequest uses as the download destination. It
     * has to run before enqueue. Returns true when that file already exists.
     */
    override fun canDownload(info: MediaStream): Boolean {
        file = File("${getDownloadPath()}/${info.fileName}")
        return file.exists()
    }

    override fun enqueue(
        info: MediaStream,
        callbacks: Triple<(Float) -> Unit, (Int) -> Unit, (Long) -> Unit>
    ): DownloadTask {
        // trackProgress reads these callbacks, so calling it before any enqueue throws on the
        // lateinit field.
        progressCallbacks = callbacks
        return buildRequest(info)
    }

    /**
     * This only looks up the task by id and passes that query and the stored callbacks to
     * trackDownloadProgress.
     */
    override fun trackProgress(task: DownloadTask) {
        val query = DownloadManager.Query().apply {
            setFilterById(task.downloadId)
        }
        task.trackDownloadProgress(progressCallbacks) {
            mDownloader.query(query)
        }
    }
}
