// Stand-in for the six site extractors (Facebook, Twitter, Instagram, Vimeo, Dailymotion,
// Pinterest; the sites are not reachable here): one implementation reads the stand-in site's page
// of a link, sending the WebView's cookies for it.
package extractor

import android.webkit.CookieManager
import media.DownloadType
import media.VideoQuality
import model.VideoDetail
import model.VideoInfo
import standin.StandInSite

open class SiteExtractor(private val site: DownloadType) {
    fun fetch(url: String, callback: ExtractCallback) {
        val cookies = CookieManager.getInstance().getCookie(url)
        Thread {
            try {
                val page = StandInSite.page(url, cookies)
                val thumb = page.get("thumbnail")?.asString
                val streams = page.getAsJsonArray("video").map { it.asJsonObject }.map {
                    VideoDetail(it.get("url").asString, it.get("quality")?.let { q -> VideoQuality.valueOf(q.asString) }, thumb)
                }
                callback.onDetail(VideoInfo(url, site, streams, page.get("title").asString, thumb))
            } catch (e: StandInSite.LoginRequiredException) {
                callback.onLoginRequired()
            } catch (e: Exception) {
                callback.onFailure(e.message)
            }
        }.start()
    }
}

object FacebookExtractor : SiteExtractor(DownloadType.FACEBOOK)
object TwitterExtractor : SiteExtractor(DownloadType.TWITTER)
object InstagramExtractor : SiteExtractor(DownloadType.INSTAGRAM)
object VimeoExtractor : SiteExtractor(DownloadType.VIMEO)
object DailymotionExtractor : SiteExtractor(DownloadType.DAILYMOTION)
object PinterestExtractor : SiteExtractor(DownloadType.PINTEREST)
