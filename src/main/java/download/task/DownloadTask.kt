/*
 * Models one download as a mutable record whose getters derive download, disk and playback status
 * from DownloadManager status codes, size, path and play state. Several getters call resolvePath,
 * which fills and caches path from localPath on first read, so reading them can change the object.
 * getMimeKey caches its result in mimeKey the same way. List diffing matches items by downloadId
 * and compares content by hashCode.
 */
package download.task

import android.app.DownloadManager
import app.extractor.mapper.MediaType
import app.extractor.mapper.toCapitalizedLabel
import com.garbedor.snap.nav.download.stripFilePrefix
import diff.DiffItem
import diff.DiffListItem
import java.io.File
import java.util.Locale
import media.DownloadType
import media.VideoQuality
import util.SizeFormatter

/**
 * Mutable download entry holding download, library and playback state.
 */
data class DownloadTask(
    val downloadId: Long,
    val title: String,
    val urlFetched: String? = null,
    var urlThumb: String? = null,

    // Download state
    var size: Long? = null,
    var lastTime: Long? = null,
    var status: Int = DownloadManager.STATUS_PENDING,
    var reason: Int? = null,
    var soFar: Long = 0,
    var percent: Int = 0,

    // Source info
    var source: String? = null,
    val downloadType: DownloadType = DownloadType.OTHER,
    val quality: VideoQuality? = null,

    // Local path
    var localPath: String? = null,

    // Media metadata
    val mimeType: String? = null,
    var path: String? = null,

    // UI / library state
    var selectable: Boolean = false,
    var selected: Boolean = false,

    // Playback
    val mediaType: String? = null,
    var playState: PlayState = PlayState.STOPPED,
    var loop: Boolean = false
) : DiffListItem {

    /**
     * The data-class hashCode covers only constructor properties, so the cached mimeKey field
     * never affects content comparison.
     */
    override fun areContentsTheSame(other: DiffItem): Boolean =
        other is DownloadTask && this.hashCode() == other.hashCode()

    override fun areItemsTheSame(other: DiffItem): Boolean =
        other is DownloadTask && this.downloadId == other.downloadId

    // ============================================================
    // Computed properties
    // ============================================================

    val playbackDone: Boolean
        get() = playState == PlayState.DONE

    /**
     * Finished playback counts as resumable, the same as paused playback.
     */
    val resumable: Boolean
        get() = playState == PlayState.PAUSED || playbackDone

    val playing: Boolean
        get() = playState == PlayState.PLAYING

    /**
     * True for a failed download, or a successful one whose file is missing from disk.
     */
    val canDelete: Boolean
        get() = terminal && !existsOnDisk

    val asPair: Pair<Long, String?>
        get() = downloadId to resolvePath()

    val selectedDownloaded: Boolean
        get() = downloadedNotPlaying && selected

    val downloadedNotPlaying: Boolean
        get() = success && !playing

    // Non-empty size and a usable local path
    private val successful: Boolean
        get() = !sizeZero && !resolvePath().isNullOrBlank()

    // ============================================================
    // Download state helpers
    // ============================================================

    // Cached result of getMimeKey()
    private var mimeKey: String? = null

    val active: Boolean
        get() = playState != PlayState.STOPPED

    val success: Boolean
        get() = successful && done

    private val failed: Boolean
        get() = status == DownloadManager.STATUS_FAILED

    /**
     * Either DownloadManager success or progress at 100 is enough on its own.
     */
    private val done: Boolean
        get() = status == DownloadManager.STATUS_SUCCESSFUL || percent == 100

    val terminal: Boolean
        get() = success || failed

    val sizeZero: Boolean
        get() = size == 0L

    /**
     * A size of zero counts as unknown, the same as null.
     */
    val sizeUnknown: Boolean
        get() = (size == null) || sizeZero

    // ============================================================
    // Selection and path helpers
    // ============================================================

    fun toggleSelected() {
        selected = !selected
    }

    fun resolvePath(): String? {
        // Only fills path while it is null, so a later change to localPath does not replace a path
        // already set. If stripFilePrefix yields null, the next call tries again.
        if (path == null) {
            path = stripFilePrefix(localPath)
        }
        return path
    }

    // ============================================================
    // Player helpers
    // ============================================================

    val existsOnDisk: Boolean
        get() = successful && File(resolvePath().toString()).exists()

    fun getMimeKey(): String =
        mimeKey ?: (mimeType ?: (normalizedMediaType?.lowercase(Locale.ROOT) + "/*"))
            .also { mimeKey = it }

    fun getResolvedSource(): String = appendSize(source ?: downloadType.toCapitalizedLabel())

    /**
     * With a size and a source, gives the source, " | " and the formatted size. With a size but no
     * source, it keeps only the formatted size and drops the type label. Without a size, it
     * returns the input unchanged.
     */
    private fun appendSize(it: String) = this.size?.let { s ->
        val sizeStr = SizeFormatter.format(s)
        this.source?.let { "$it | $sizeStr" } ?: sizeStr
    } ?: it

    // Subtitles are treated as text
    private val normalizedMediaType: String?
        get() = if (mediaType == MediaType.TYPE_SUBTITLE.value) MediaType.TYPE_TEXT.value else mediaType
}
