package streams

import diff.DiffItem
import formats.MediaFormat

class SubtitleStream(
    fetchedUrl: String,
    title: String,
    streamUrl: String,
    displayName: String?,
    format: MediaFormat,
    private val label2: String?
) : MediaStream(fetchedUrl, title, streamUrl, displayName, format) {

    /**
     * Identity compares label2 only, so two streams whose label2 is null also match.
     */
    override fun areItemsTheSame(item: DiffItem): Boolean {
        return item is SubtitleStream && label2 == item.label2
    }

    override val label = label2

    /**
     * A null label2 appears in the summary as the text null.
     */
    val summary = "${format.suffix} | $label2"
}
