// Stand-in for the NewPipe-based YouTube extraction (NewPipe Extractor is not served): builds the
// StreamInfo of a link from the stand-in site's page, sending the cookies CookieInitializer set.
package extractor

import formats.MediaFormat
import io.reactivex.Single
import standin.StandInSite
import java.util.Locale

object FetchService {
    @JvmStatic
    var cookies: String? = null

    fun fetch(serviceId: Int, url: String, forceLoad: Boolean): Single<StreamInfo> = Single.fromCallable {
        val page = StandInSite.page(url, cookies)
        StreamInfo(page.get("title").asString, page.get("thumbnail").asString, url).apply {
            page.getAsJsonArray("video")?.forEach { it.asJsonObject.run {
                videoStreams.add(StreamInfo.VideoItem(get("url").asString, MediaFormat.valueOf(get("format").asString), get("resolution").asString, get("bitrate").asInt))
            } }
            page.getAsJsonArray("audio")?.forEach { it.asJsonObject.run {
                audioStreams.add(StreamInfo.AudioItem(get("url").asString, MediaFormat.valueOf(get("format").asString), get("bitrate").asInt))
            } }
            page.getAsJsonArray("subtitles")?.forEach { it.asJsonObject.run {
                subtitles.add(StreamInfo.SubtitleItem(get("url").asString, MediaFormat.valueOf(get("format").asString), Locale(get("locale").asString)))
            } }
        }
    }
}
