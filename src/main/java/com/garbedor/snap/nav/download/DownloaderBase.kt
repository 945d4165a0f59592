/*
 * Gives download classes a lazily created DownloadManager and the path of the app's folder inside
 * public Downloads.
 */
package com.garbedor.snap.nav.download

import android.app.DownloadManager
import android.content.Context
import android.os.Environment
import com.devgrouph.savetikvideo.R

abstract class DownloaderBase(private val appContext: Context) : DownloadContextHolder() {

    protected val mDownloader: DownloadManager by lazy {
        appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    /**
     * Read once at construction, while the folder name is resolved lazily on first use.
     */
    private val downloadDir = Environment
        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        .absolutePath

    private val appFolderName by lazy {
        appContext.getString(R.string.app_path)
    }

    /**
     * Joins the Downloads path and the app_path string with a slash; it does not check whether the
     * folder exists.
     */
    protected fun getDownloadPath() = "$downloadDir/$appFolderName"
}
