/*
 * Video stream whose label is meta's text when meta is set, else the raw quality; the coder
 * argument is passed to the base as extraTag.
 */
package streams

import diff.DiffItem
import formats.MediaFormat
import app.extractor.mapper.toCapitalizedLabel
import media.DownloadType
import media.VideoQuality

class VideoStream(
    fetchedUrl: String,
    title: String,
    streamUrl: String,
    coder: String? = null,
    meta: VideoQuality? = null,
    downloadType: DownloadType = DownloadType.OTHER,
    displayName: String? = null,
    private val quality: String? = null,
    format: MediaFormat = MediaFormat.MPEG_4
) : MediaStream(fetchedUrl, title, streamUrl, displayName, format, coder, meta, downloadType) {

    override val label: String?
        get() = meta?.toString() ?: quality

    override val extraInfo: String
        get() = displayName ?: downloadType.toCapitalizedLabel()

    /**
     * Fixed at construction, so a null label gives the text suffix | null.
     */
    val summary = "${format.suffix} | ${label}"

    val fullName: String
        get() {
            var result = extraInfo
            val currentLabel = label
            if (currentLabel != null) {
                // With no displayName the label replaces the download type text; otherwise it is
                // appended, so Main with 720p gives Main | 720p.
                if (displayName == null) {
                    result = currentLabel
                } else {
                    result += " | $currentLabel"
                }
            }
            return result
        }

    override fun areItemsTheSame(item: DiffItem): Boolean {
        return item is VideoStream && matchesQuality(item)
    }

    private fun matchesQuality(item: VideoStream): Boolean {
        // Two null metas or two null qualities never match on their own.
        return (meta != null && meta == item.meta) || (quality != null && quality == item.quality)
    }
}
