/*
 * Audio stream that counts as the same item as any AudioStream with an equal bitrate.
 */
package streams

import diff.DiffItem
import formats.MediaFormat

class AudioStream(
    fetchedUrl: String,
    title: String,
    streamUrl: String,
    displayName: String?,
    format: MediaFormat,
    private val bitrate: Int
) : MediaStream(fetchedUrl, title, streamUrl, displayName, format) {

    override fun areItemsTheSame(item: DiffItem): Boolean {
        return item is AudioStream && bitrate == item.bitrate
    }

    private val bitrateLabel = "${bitrate}kbps"

    /**
     * Initializers run top to bottom, so bitrateLabel must be declared first; bitrate 128 gives
     * 128kbps.
     */
    override val label = bitrateLabel

    val summary =  "${format.suffix} | $bitrateLabel"
}
