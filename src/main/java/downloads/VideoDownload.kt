/*
 * Video download with a thumbnail: identity comes from the title, but contents match only another
 * VideoDownload with the same thumbUrl.
 */
package downloads

import diff.DiffItem
import media.DownloadType
import streams.VideoStream

class VideoDownload(
    title: String,
    val thumbUrl: String,
    downloadType: DownloadType,
    customName: String?,
    val videoStreams: List<VideoStream>
) : DownloadItem(title, downloadType, customName) {

    override fun areContentsTheSame(item: DiffItem): Boolean {
        return item is VideoDownload && thumbUrl == item.thumbUrl
    }
}
