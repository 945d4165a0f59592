/*
 * Turns extracted stream data into download models and builds debug text. Each public StreamInfo
 * converter hands off to a private builder that maps every audio, subtitle or video entry to a
 * stream object carrying the page URL, title and the caller's source id. The audio and video
 * builders first sort by descending bitrate, and all three download models are tagged
 * DownloadType.YOUTUBE. VideoInfo is mapped separately through toVideoDetails, and the describe
 * functions join VideoDetail fields into log strings.
 */
package app.extractor.mapper

import downloads.AudioDownload
import downloads.SubtitleDownload
import downloads.VideoDownload
import extractor.StreamInfo
import logging.Debug
import media.DownloadType
import model.VideoDetail
import model.VideoInfo
import streams.AudioStream
import streams.SubtitleStream
import streams.VideoStream

/**
 * Lowercases the enum name, then uppercases the first character, so YOUTUBE becomes "Youtube".
 */
fun DownloadType.toCapitalizedLabel(): String {
    return toString()
        .lowercase()
        .replaceFirstChar { it.uppercase() }
}


/**
 * Each entry's text ends in "-----\n" but the header has no newline, so it runs straight into the
 * first entry; an empty list yields only header and footer.
 */
fun List<VideoDetail>.describeVideoDetails(): String {
    var result = "-------List<VideoDetail>------"

    forEach { detail ->
        val detailString = detail.describeVideoDetail()
        result += detailString
    }

    result += "------List<VideoDetail> end-------"

    return result
}

fun VideoInfo.describeStreamInfo(): String {
    val urlType = url_type
    val urlSource = url_source
    val urlThumb = url_thumb
    val titleFile = title_file


    val detailsText = urls_stream.describeVideoDetails()

    return "StreamOtherInfo: .url_type = $urlType url_source = $urlSource \n" +
            "url_thumb = $urlThumb \n" +
            "title_file = $titleFile \n" +
            "details = $detailsText"
}


fun VideoDetail.describeVideoDetail(): String {
    val urlVideo = url_stream
    val urlThumb = url_thumb
    val quality = this.quality

    return "VideoDetail: url_stream = $urlVideo \n" +
            "url_thumb = $urlThumb \n" +
            "quality = $quality -----\n"
}

fun StreamInfo.toAudioStream(source: String): AudioDownload {
    return AudioDownload(
        title = name,
        downloadType = DownloadType.YOUTUBE,
        customName = MediaType.TYPE_AUDIO.value,
        streams = buildAudioStreams(source)
    )
}

/**
 * Returns null rather than a download with no subtitles, so callers must handle that case.
 */
fun StreamInfo.toSubtitleStream(source: String): SubtitleDownload? {
    val subtitleStreams = buildSubtitleStreams(source)

    if (subtitleStreams.isEmpty()) {
        return null
    }

    return SubtitleDownload(
        title = name,
        downloadType = DownloadType.YOUTUBE,
        customName = MediaType.TYPE_SUBTITLE.value,
        subtitles = subtitleStreams
    )
}

fun StreamInfo.toVideoStream(source: String): VideoDownload {
    return VideoDownload(
        title = name,
        thumbUrl = thumbnailUrl,
        downloadType = DownloadType.YOUTUBE,
        customName = MediaType.TYPE_VIDEO.value,
        videoStreams = buildVideoStreams(source)
    )
}

/**
 * Sorting reorders StreamInfo's own audioStreams list in place, so the mapped AudioStreams, and
 * later readers of that list, see highest bitrate first.
 */
private fun StreamInfo.buildAudioStreams(sourceId: String): List<AudioStream> {
    // Best bitrate first
    audioStreams.sortByDescending { it.bitrate }

    val firstUrl = audioStreams.firstOrNull()?.url

    Debug.logger.log("url = $firstUrl --- ")

    val streams = audioStreams.map { stream ->
        AudioStream(
            originalUrl,
            name,
            stream.url,
            sourceId,
            stream.getFormat(),
            stream.bitrate
        )
    }

    return streams
}

/**
 * Keeps the extractor's order and stores only the language part of each locale, so en_US gives
 * "en".
 */
private fun StreamInfo.buildSubtitleStreams(sourceId: String): List<SubtitleStream> {
    val subs = subtitles.map { subtitle ->
        SubtitleStream(
            originalUrl,
            name,
            subtitle.url,
            sourceId,
            subtitle.format,
            subtitle.locale.language
        )
    }

    return subs
}

fun VideoInfo.toVideoDetails(source: String): List<VideoStream> {
    return urls_stream
        .filter { urlStream ->
            urlStream.url_stream.startsWith("http")
        }
        .map { detail ->
            VideoStream(
                url_source,
                title_file,
                detail.url_stream,
                detail.url_thumb,
                detail.quality,
                url_type,
                source
            )
        }
}

/**
 * Like the audio builder, sorts videoStreams in place by descending bitrate before mapping.
 */
private fun StreamInfo.buildVideoStreams(sourceId: String): List<VideoStream> {
    // Best bitrate first
    videoStreams.sortByDescending { it.bitrate }

    val newStreams = videoStreams.map { stream ->
        VideoStream(
            originalUrl,
            name,
            stream.url,
            thumbnailUrl,
            null,
            DownloadType.YOUTUBE,
            sourceId,
            stream.resolution,
            stream.getFormat()
        )
    }

    return   newStreams
}
