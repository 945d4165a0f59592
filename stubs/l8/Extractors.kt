// Stand-in for the six site extractors (Facebook, Twitter, Instagram, Vimeo, Dailymotion,
// Pinterest; the sites are not reachable here): one implementation reads the stand-in site's page
// of a link, sending the WebView's cookies for it.
package l8

import android.webkit.CookieManager
import extractor.ExtractCallback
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

object ExtractorOne : SiteExtractor(DownloadType.FACEBOOK)
object ExtractorTwo : SiteExtractor(DownloadType.TWITTER)
object ExtractorThree : SiteExtractor(DownloadType.INSTAGRAM)
object ExtractorFour : SiteExtractor(DownloadType.VIMEO)
object ExtractorFive : SiteExtractor(DownloadType.DAILYMOTION)
object ExtractorSix : SiteExtractor(DownloadType.PINTEREST)
