/*
 * Pairs a titled subtitle download with its subtitle streams; contents match any SubtitleDownload
 * with the same title, whatever its subtitle list holds.
 */
package downloads

import diff.DiffItem
import media.DownloadType
import streams.SubtitleStream

class SubtitleDownload(
    title: String,
    downloadType: DownloadType,
    customName: String?,
    val subtitles: List<SubtitleStream>
): DownloadItem(title, downloadType, customName) {

    override fun areContentsTheSame(item: DiffItem): Boolean {
        return item is SubtitleDownload && title == item.title
    }
}
