/*
 * Manages files that the app downloaded into its folder under the public Downloads directory,
 * using the system DownloadManager and FileProvider content URIs. getPending reads successful
 * DownloadManager rows whose files still exist on disk. getCompleted lists the folder directly and
 * gives each file a synthetic id. The share, send and open actions turn paths into URIs with
 * getShareUri and start a chooser from the attached context, so attachActivity must run first.
 * Methods that catch exceptions report failure by returning false.
 */
package com.garbedor.snap.nav.download

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.extractor.mapper.MediaType
import download.task.DownloadTask
import timber.log.Timber
import java.io.File
import java.util.Collections

class DownloadFileManager(context: Context) : DownloaderBase(context), DownloadRepository {

    /**
     * Returns null when nothing exists at the path; otherwise returns a content URI, which the
     * read-permission flag on the calling intents lets the chosen app open.
     */
    private fun getShareUri(path: String): Uri? {
        val file = File(path)
        if (!file.exists()) {
            return null
        }

        return FileProvider.getUriForFile(
            activity,
            "com.devgrouph.savetikvideo.provider",
            file
        )
    }

    /**
     * Opens one ACTION_SEND_MULTIPLE share chooser for all listed files and deletes nothing; the
     * Long ids are ignored. A pair with a null path, or with a path that has no file, adds a null
     * entry to the stream list. Any exception, including one from startActivity, returns false.
     */
    override fun deleteAll(path: List<Pair<Long, String?>>): Boolean {
        return try {
            val list = path.map { record -> record.second?.let { getShareUri(it) } }

            val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                type = "*/*"
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(list))
            }
            activity.startActivity(Intent.createChooser(shareIntent, "Share files"))
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns false with no UI when the file is missing. Otherwise it opens a single-file share
     * chooser and returns true, or returns false if starting the chooser throws.
     */
    override fun exists(path: String): Boolean {
        return try {
            val uri = getShareUri(path) ?: return false
            val sendIntent =
                Intent(Intent.ACTION_SEND).apply {
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    type = "*/*"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

            activity.startActivity(

                Intent.createChooser(sendIntent, "Share file")
            )
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The file is deleted whether or not DownloadManager held an entry for the id (a file found
     * only in the folder has none). A null path yields false even after the entry was removed.
     */
    override fun removeRecord(path: Pair<Long, String?>): Boolean {
        mDownloader.remove(path.first)
        val deleted = path.second?.let {
            File(it).deleteRecursively()
        } ?: false

        return deleted
    }

    override fun getPending(): List<DownloadTask> {
        val list = mutableListOf<DownloadTask>()

        val query = DownloadManager.Query().apply {
            setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL)
        }

        // use closes the cursor even if the loop throws.
        mDownloader.query(query).use { cursor ->
            val idIndex = cursor.idColumn()
            val titleIndex = cursor.titleColumn()
            val sizeIndex = cursor.totalSizeColumn()
            val modifiedIndex = cursor.lastModifiedColumn()
            val descriptionIndex = cursor.descriptionColumn()
            val localUriIndex = cursor.localUriColumn()
            val mimeTypeIndex = cursor.mediaTypeColumn()

            while (cursor.moveToNext()) {
                val localUri = cursor.getStringValue(localUriIndex)
                var description = cursor.getStringValue(descriptionIndex).orEmpty()

                // Description has the form "<mediaType>_<url>"
                val pipeIdx = description.indexOf("_")
                var type: String = MediaType.TYPE_VIDEO.label

                if (pipeIdx > 0) {
                    type = description.substring(0, pipeIdx)

                    if (pipeIdx < description.length - 1) {
                        val afterSep = description.substring(pipeIdx + 1)
                        if (afterSep.startsWith("http")) {
                            description = afterSep
                        }
                    }
                }

                val filePath = stripFilePrefix(localUri)

                val exists = filePath?.let { File(it).exists() } ?: false

                Timber.d("----mediaType = $type --- url = $description-----")
                Timber.d("----path = $filePath --- exists = $exists-----")

                // Rows whose file was removed outside DownloadManager are dropped here, but their
                // DownloadManager entries remain.
                if (!exists) {
                    continue
                }

                val task = DownloadTask(
                    downloadId = cursor.getLongValue(idIndex),
                    title = cursor.getStringValue(titleIndex).orEmpty(),
                    urlFetched = description,
                    size = cursor.getLongValue(sizeIndex),
                    lastTime = cursor.getLongValue(modifiedIndex),
                    status = DownloadManager.STATUS_SUCCESSFUL,
                    localPath = localUri,
                    mimeType = cursor.getStringValue(mimeTypeIndex),
                    path = filePath,
                    mediaType = type
                )
                list.add(task)
            }
        }

        return list
    }

    /**
     * Calls removeRecord on every pair and continues past failures. It returns true only if every
     * deletion succeeded, so an empty list returns true.
     */
    override fun addAll(path: List<Pair<Long, String?>>): Boolean {
        var result = true
        path.forEach {
            val deleted = removeRecord(it)
            if (!deleted) {
                result = false
            }
        }
        return result
    }

    override fun openFile(path: String, mimeType: String?): Boolean {
        return try {
            Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setDataAndType(getShareUri(path), mimeType ?: "*/*")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.let {
                activity.startActivity(Intent.createChooser(it, "Open file"))
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Compares the text before the first underscore with the MediaType labels, ignoring case, and
     * returns the enum's own label. A name with no underscore, or with an unknown prefix, maps to
     * the TYPE_VIDEO label.
     */
    private fun parseMediaType(fileName: String): String {
        val separatorIndex = fileName.indexOf("_")
        if (separatorIndex < 0) {
            return MediaType.TYPE_VIDEO.label
        }

        val prefix = fileName.substring(0, separatorIndex)

        val matchedType = MediaType.values().firstOrNull { it.label.equals(prefix, ignoreCase = true) }

        return matchedType?.label ?: MediaType.TYPE_VIDEO.label
    }

    override fun getCompleted(): List<DownloadTask> {
        val dirPath = getDownloadPath()
        val directory = File(dirPath)

        // listFiles returns null when the path does not exist, is not a directory, or cannot be
        // read; that case gives an empty list.
        val files = directory.listFiles()?.toMutableList()
        if (files == null) {
            return emptyList()
        }

        if (files.size > 1) {
            Collections.sort(files, LastModifiedComparator())
        }

        // Files found on disk get synthetic negative ids
        var dummyId: Long = -1002L

        // Ids follow the sorted order: the newest file gets -1002, the next gets -1001, and so on.
        val tasks = files.map { file ->
            val fileName = file.name
            val totalSize = file.length()
            val updatedAt = file.lastModified()
            val localUri = file.absolutePath
            val filePath = file.path
            val displayName = file.name
            val mediaType = parseMediaType(displayName)

            val task = DownloadTask(
                downloadId = dummyId,
                title = fileName,
                size = totalSize,
                lastTime = updatedAt,
                status = DownloadManager.STATUS_SUCCESSFUL,
                localPath = localUri,
                path = filePath,
                mediaType = mediaType
            )

            dummyId++
            task
        }

        return tasks
    }

    /**
     * Sorts newest first by comparing the arguments in reverse order; a file modified at 200 comes
     * before one modified at 100, and equal times compare as 0.
     */
    class LastModifiedComparator : Comparator<File> {
        override fun compare(o1: File, o2: File): Int =
            compareValues(o2.lastModified(), o1.lastModified())
    }
}
