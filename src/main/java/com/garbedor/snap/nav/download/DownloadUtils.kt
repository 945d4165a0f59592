/*
 * Polls Android DownloadManager query cursors and reports a DownloadTask's progress through a
 * triple of callbacks for fraction, status and total size, alongside string and path helpers.
 * trackDownloadProgress opens a fresh cursor each pass and finds columns with the Cursor helpers.
 * For each row it calls updateProgress, which uses resolveTotalSize until a positive size is
 * cached, and failures go through reportError. The cached size outlives all passes, while the miss
 * count and fraction restart every pass. The task's status, reason, size, soFar, localPath,
 * percent and lastTime are written in place.
 */
package com.garbedor.snap.nav.download

import android.app.DownloadManager
import android.database.Cursor
import download.task.DownloadTask
import java.text.Normalizer
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import logging.Debug

private val nonAlphanumericRegex = "[^A-Za-z0-9]".toRegex()

/**
 * NFD splits accented letters into a base letter plus combining marks, and the regex then drops
 * the marks, so "é" becomes "e"; characters with no decomposition are kept.
 */
fun String.removeAccents(): String =
    Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
        .matcher(Normalizer.normalize(this, Normalizer.Form.NFD)).replaceAll("")

fun stripFilePrefix(url: String?): String? {
    if (url == null) return null
    val index = url.indexOf("file://")
    if (index == -1) return null
    return url.substring(index + 7)
}

/**
 * Marks the task failed, stores DownloadManager's reason code from the current row, then passes
 * the failed status to the status callback.
 */
internal fun reportError(
    tmpTask: DownloadTask,
    cursor: Cursor,
    reasonColumn: Int,
    callback: Triple<(Float) -> Unit, (Int) -> Unit, (Long) -> Unit>
) {
    tmpTask.status = DownloadManager.STATUS_FAILED
    tmpTask.reason = cursor.getIntValue(reasonColumn)
    callback.second.invoke(tmpTask.status)
}

/**
 * Like the other column helpers, this yields -1 when the cursor lacks the column.
 */
fun Cursor.descriptionColumn(): Int {
    return getColumnIndex(DownloadManager.COLUMN_DESCRIPTION)
}

fun Cursor.idColumn(): Int {
    return getColumnIndex(DownloadManager.COLUMN_ID)
}

fun Cursor.localUriColumn(): Int {
    return getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
}

fun Cursor.mediaTypeColumn(): Int {
    return getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE)
}

fun Cursor.reasonColumn(): Int {
    return getColumnIndex(DownloadManager.COLUMN_REASON)
}

fun Cursor.bytesSoFarColumn(): Int {
    return getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
}

fun Cursor.statusColumn(): Int {
    return getColumnIndex(DownloadManager.COLUMN_STATUS)
}

fun Cursor.lastModifiedColumn(): Int {
    return getColumnIndex(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP)
}

fun Cursor.titleColumn(): Int {
    return getColumnIndex(DownloadManager.COLUMN_TITLE)
}

fun Cursor.totalSizeColumn(): Int {
    return getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
}

// Replaces every non-alphanumeric character with a dash.
fun String.toSlug(): String = this.replace(nonAlphanumericRegex, "-")

/**
 * A trailing slash is skipped: "a/b/" and "a/b" both yield "b". Returns null if no non-blank
 * segment is found.
 */
fun String.lastPathSegment(): String? {
    var last: String
    var prev = this.length
    while (prev > 0) {
        last = this.substring(0, prev)
        // With no slash left, prev becomes -1, so the segment starts at index 0 and the loop ends;
        // "a/b/" first yields a blank segment at prev 3, then "b".
        prev = last.lastIndexOf("/")
        last = last.substring(startIndex = prev + 1)
        if (last.isNotBlank()) {
            return last
        }
    }
    return null
}

fun Cursor.getIntValue(index: Int): Int {
    return getInt(index)
}

fun Cursor.getLongValue(index: Int): Long {
    return getLong(index)
}

/**
 * May be null when the cell is null.
 */
fun Cursor.getStringValue(index: Int): String? {
    return getString(index)
}

/**
 * Caches a positive size on the task and reports it; otherwise it counts a miss in the caller's
 * counter and returns null so a later row retries.
 */
private fun resolveTotalSize(
    cursor: Cursor,
    sizeColumn: Int,
    tmpTask: DownloadTask,
    callback: Triple<(Float) -> Unit, (Int) -> Unit, (Long) -> Unit>,
    failedCount: Ref.IntRef,
    reasonColumn: Int
): Long? {
    val sizeTotal = cursor.getLongValue(sizeColumn)
    Debug.logger.info("----sizeTotal = $sizeTotal- ---")
    return if (sizeTotal > 0) {
        tmpTask.size = sizeTotal
        callback.third.invoke(sizeTotal)
        sizeTotal
    } else {
        failedCount.element += 1
        // Only the exact 20th miss reports failure, and the caller stops on the same count.
        if (failedCount.element == 20) {
            reportError(tmpTask, cursor, reasonColumn, callback)
            null
        } else {
            null
        }
    }
}

private fun updateProgress(
    totalSize: Ref.ObjectRef<Long?>,
    cursor: Cursor,
    bytesSoFarColumn: Int,
    tmpTask: DownloadTask,
    fractionTotal: Ref.FloatRef,
    callback: Triple<(Float) -> Unit, (Int) -> Unit, (Long) -> Unit>,
    localUriColumn: Int,
    sizeColumn: Int,
    failedCount: Ref.IntRef,
    reasonColumn: Int
): Boolean {
    var progressUpdated = false

    // The size is read only until a positive value is cached in the shared ref.
    if (totalSize.element == null) {
        totalSize.element = resolveTotalSize(
            cursor,
            sizeColumn,
            tmpTask,
            callback,
            failedCount,
            reasonColumn
        )
    }

    // An unresolved size counts as 0, which skips the progress update below.
    val total = totalSize.element ?: 0L

    if (total > 0) {
        val soFar = cursor.getLongValue(bytesSoFarColumn)

        // 🔹 Chỉ đếm khi soSoFar thay đổi
        val lastSoFar = tmpTask.soFar

        if (soFar != lastSoFar) {
            tmpTask.soFar = soFar
            // Adds this row's share to the pass total: 250 of 1000 bytes adds 0.25. When bytes are
            // unchanged, this row adds nothing to the pass.
            fractionTotal.element += soFar.toFloat() / total
            callback.first.invoke(fractionTotal.element)
            Debug.logger.debug("$ taskFraction = " + fractionTotal.element)
            progressUpdated = true
        }

        val localPath = tmpTask.localPath
        // Keeps the first local URI seen; later rows never replace it.
        tmpTask.localPath = localPath ?: cursor.getStringValue(localUriColumn)
    }

    return progressUpdated

}

/**
 * Polls by re-querying through cursorMake until one of these things happens: a row reports
 * success or failure, a pass reaches 20 size misses, a query finds no row, or percent reaches
 * 100. The callbacks are, in order: fraction, status, total size.
 */
fun DownloadTask.trackDownloadProgress(
    _pCallback: Triple<(Float) -> Unit, (Int) -> Unit, (Long) -> Unit>,
    cursorMake: () -> Cursor
) {
    // Lives across passes so the total size is resolved once for the whole download.
    val totalSize = Ref.ObjectRef<Long?>()

    while (true) {
        // use closes each pass's cursor, including on the early returns.
        cursorMake().use { result ->
            val failedCount = Ref.IntRef()
            val fractionTotal = Ref.FloatRef()

            val reasonColumn = result.reasonColumn()
            val sizeColumn = result.totalSizeColumn()
            val statusColumn = result.statusColumn()
            val bytesSoFarColumn = result.bytesSoFarColumn()
            val lastModifiedColumn = result.lastModifiedColumn()
            val localUriColumn = result.localUriColumn()

            while (result.moveToNext()) {
                this.lastTime = result.getLongValue(lastModifiedColumn)
                val status = result.getIntValue(statusColumn)

                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    this.status = DownloadManager.STATUS_SUCCESSFUL
                    // Short-circuit: a final size and progress read runs only when the task has no
                    // size yet; the result is only logged.
                    val filesDownloaded = this.size == null && updateProgress(
                        totalSize,
                        result,
                        bytesSoFarColumn,
                        this,
                        fractionTotal,
                        _pCallback,
                        localUriColumn,
                        sizeColumn,
                        failedCount,
                        reasonColumn
                    )

                    Debug.logger.debug("$ filesDownloaded = 1---- size = ${this.size} ---- $filesDownloaded")

                    this.percent = 100
                    _pCallback.second.invoke(this.status)
                    return
                } else {
                    updateProgress(
                        totalSize,
                        result,
                        bytesSoFarColumn,
                        this,
                        fractionTotal,
                        _pCallback,
                        localUriColumn,
                        sizeColumn,
                        failedCount,
                        reasonColumn
                    )
                    // resolveTotalSize has already reported the failure, so this just stops.
                    if (failedCount.element == 20) return
                    if (status == DownloadManager.STATUS_FAILED) return reportError(this, result, reasonColumn, _pCallback)
                }
            }

            // No row means the download was removed from DownloadManager, so it counts as failed.
            if (result.count == 0) {
                this.status = DownloadManager.STATUS_FAILED
                _pCallback.second.invoke(this.status)
                return
            }

            // A pass fraction of 0.374 rounds to 37. Percent only rises, and exactly 100 ends
            // polling.
            val currentPercent =
                ((0 + fractionTotal.element) * 100).roundToInt()
            if (currentPercent > this.percent) {
                this.percent = currentPercent
                Debug.logger.info("Loading ... $currentPercent%")
                if (currentPercent == 100) return
            }
        }
    }
}
