package streams

import diff.DiffItem
import formats.MediaFormat

class SubtitleStream(
    fetchedUrl: String,
    title: String,
    streamUrl: String,
    displayName: String?,
    format: MediaFormat,
    private val language: String?
) : MediaStream(fetchedUrl, title, streamUrl, displayName, format) {

    /**
     * Identity compares language only, so two streams whose language is null also match.
     */
    override fun areItemsTheSame(item: DiffItem): Boolean {
        return item is SubtitleStream && language == item.language
    }

    override val label = language

    /**
     * A null language appears in the summary as the text null.
     */
    val summary = "${format.suffix} | $language"
}
