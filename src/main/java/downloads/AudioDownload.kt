/*
 * Pairs a titled audio download with its streams; contents match any AudioDownload with the same
 * title, and the stream list plays no part.
 */
package downloads

import diff.DiffItem
import media.DownloadType
import streams.AudioStream

class AudioDownload(
    title: String,
    downloadType: DownloadType,
    customName: String?,
    val streams: List<AudioStream>
): DownloadItem(title, downloadType, customName) {

    override fun areContentsTheSame(item: DiffItem): Boolean {
        return item is AudioDownload && title == item.title
    }
}
