package model

import media.DownloadType
import media.VideoQuality

/**
 * A fetched video: its page, site, streams, title and thumbnail.
 */
class VideoInfo(
    val url_source: String,
    val url_type: DownloadType,
    val urls_stream: List<VideoDetail>,
    val title_file: String,
    val url_thumb: String?
)

/**
 * One fetched stream of a video.
 */
class VideoDetail(val url_stream: String, val quality: VideoQuality?, val url_thumb: String?)
