/*
 * Builds a download file name in steps: fileName calls computeFilePrefix, which calls
 * computeSafeName, which calls computeBaseName, and the first three keep their first result in a
 * private field for later reads. Contents of any two streams match when their stream URLs are
 * equal.
 */
package streams

import com.garbedor.snap.nav.download.lastPathSegment
import com.garbedor.snap.nav.download.removeAccents
import com.garbedor.snap.nav.download.toSlug
import diff.DiffItem
import diff.DiffListItem
import formats.MediaFormat
import app.extractor.mapper.MediaType
import media.DownloadType
import media.VideoQuality
import util.ItemPositionMapper

abstract class MediaStream(
    val fetchedUrl: String,
    private val title: String,
    val streamUrl: String,
    private val extraInfoRaw: String? = null,
    val format: MediaFormat,
    val extraTag: String? = null,
    val meta: VideoQuality? = null,
    val downloadType: DownloadType = DownloadType.OTHER
) : DiffListItem {

    private var cachedTypeLabel: String? = null

    open val label: String? = null

    open val extraInfo
        get() = extraInfoRaw ?: ""

    val displayName
        get() = extraInfoRaw

    /**
     * VideoStream and AudioStream pick their own media type; any other subclass, such as
     * SubtitleStream, gets the subtitle type's label.
     */
    val typeLabel
        get() = cachedTypeLabel ?: when (this) {
            is VideoStream -> MediaType.TYPE_VIDEO
            is AudioStream -> MediaType.TYPE_AUDIO
            else -> MediaType.TYPE_SUBTITLE
        }.label.also {
            cachedTypeLabel = it
        }

    private var cachedUpperLabel: String? = null
    val upperLabel
        get() = label?.uppercase()

    override fun areContentsTheSame(item: DiffItem): Boolean {
        return item is MediaStream && streamUrl == item.streamUrl
    }

    private var cachedBaseName: String? = null
    private fun computeSafeName(): String {
        return cachedBaseName ?: computeBaseName().removeAccents()
            .toSlug()
            .also { this@MediaStream.cachedBaseName = it }
    }

    private var cachedFileName: String? = null
    val fileName: String
        get() = cachedFileName ?: "${label ?: ""}.${format.suffix}".let {
            computeFilePrefix().plus("_$it")
        }.also {
            cachedFileName = it
        }

    private var cachedFilePrefix: String? = null
    private fun computeFilePrefix(): String {
        return cachedFilePrefix ?: computeSafeName().let {
            // Checked without regard to case, so a slug that already starts with the type label is
            // not prefixed twice.
            if (!it.startsWith(typeLabel, true)) {
                "${typeLabel}_$it"
            } else {
                it
            }
        }.also {
            cachedFilePrefix = it
        }
    }

    fun computeBaseName(): String {
        // When the mapper gives null, falls back to the URL's last path segment, then to the
        // current epoch milliseconds, caching that fallback in cachedUpperLabel.
        return ItemPositionMapper.map(title.isNotBlank(), title)
            ?: cachedUpperLabel ?: (fetchedUrl.lastPathSegment() ?: System.currentTimeMillis().toString()).also {
                cachedUpperLabel = it
            }
    }
}
