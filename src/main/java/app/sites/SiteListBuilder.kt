/*
 * Builds a fixed series of eight download guides, one for each of the first eight site names
 * passed in, each with its own labels and five steps. Step one is specific to each guide. Steps
 * two and three are shared instances, and step four is one of two shared variants. The closing
 * step is created on each call, with a tick string as its number. Guide order follows input order,
 * so sites[k] must name the site whose copy-URL string is used at position k.
 */
package app.sites

import android.content.Context
import com.devgrouph.savetikvideo.R
import model.GuideStep
import model.SiteGuide

class SiteListBuilder() {
    /**
     * These shared steps are built once per builder, and the same instances appear in several
     * guides' item lists.
     */
    private val openAppItem = GuideStep(
        id = "2",
        titleId = R.string.open_app
    )
    private val urlAutoInputItem = GuideStep(
        id = "3",
        titleId = R.string.url_auto_input
    )
    private val tapDownloadItem = GuideStep(
        id = "4",
        titleId = R.string.tap_download
    )
    /**
     * It has the same id "4" as tapDownloadItem because the two are alternatives for the fourth
     * step. Each guide uses exactly one of them.
     */
    private val tapDownloadQualityItem = GuideStep(
        id = "4",
        titleId = R.string.tap_download_quality
    )
    /**
     * The list needs at least eight entries. A shorter one throws IndexOutOfBoundsException at the
     * first missing index, and entries after the eighth are ignored.
     */
    fun buildSiteItems(context: Context, sites: List<String>): List<SiteGuide> {
        // The closing step shows the tick string instead of a number, and that string is read from
        // the context, so this step is built on each call.
        val doneItem = GuideStep(
            id = context.getString(R.string.sign_tick),
            titleId = R.string.done
        )
        // siteName is reassigned before each guide so the same two format strings,
        // lbl_download_site and input_url_site, receive that guide's site name.
        var siteName = sites[0]
        val site1 = SiteGuide(
            info = context.getString(R.string.lbl_download_site, siteName),
            inputUrl = context.getString(R.string.input_url_site, siteName),
            items = listOf(
                GuideStep(
                    id = "1",
                    titleId = R.string.youtube_url_copy
                ),
                openAppItem,
                urlAutoInputItem,
                tapDownloadQualityItem,
                doneItem
            )
        )
        siteName = sites[1]
        // Guides two, five and eight use tapDownloadItem for step four. The other five guides use
        // tapDownloadQualityItem.
        val site2 = SiteGuide(
            info = context.getString(R.string.lbl_download_site, siteName),
            inputUrl = context.getString(R.string.input_url_site, siteName),
            items = listOf(
                GuideStep(
                    id = "1",
                    titleId = R.string.tiktok_url_copy
                ),
                openAppItem,
                urlAutoInputItem,
                tapDownloadItem,
                doneItem
            )
        )
        siteName = sites[2]
        val site3 = SiteGuide(
            info = context.getString(R.string.lbl_download_site, siteName),
            inputUrl = context.getString(R.string.input_url_site, siteName),
            items = listOf(
                GuideStep(
                    id = "1",
                    titleId = R.string.fb_url_copy
                ),
                openAppItem,
                urlAutoInputItem,
                tapDownloadQualityItem,
                doneItem
            )
        )
        siteName = sites[3]
        val site4 = SiteGuide(
            info = context.getString(R.string.lbl_download_site, siteName),
            inputUrl = context.getString(R.string.input_url_site, siteName),
            items = listOf(
                GuideStep(
                    id = "1",
                    titleId = R.string.twitter_url_copy
                ),
                openAppItem,
                urlAutoInputItem,
                tapDownloadQualityItem,
                doneItem
            )
        )
        siteName = sites[4]
        val site5 = SiteGuide(
            info = context.getString(R.string.lbl_download_site, siteName),
            inputUrl = context.getString(R.string.input_url_site, siteName),
            items = listOf(
                GuideStep(
                    id = "1",
                    titleId = R.string.instagram_url_copy
                ),
                openAppItem,
                urlAutoInputItem,
                tapDownloadItem,
                doneItem
            )
        )
        siteName = sites[5]
        val site6 = SiteGuide(
            info = context.getString(R.string.lbl_download_site, siteName),
            inputUrl = context.getString(R.string.input_url_site, siteName),
            items = listOf(
                GuideStep(
                    id = "1",
                    titleId = R.string.vimeo_url_copy
                ),
                openAppItem,
                urlAutoInputItem,
                tapDownloadQualityItem,
                doneItem
            )
        )
        siteName = sites[6]
        val site7 = SiteGuide(
            info = context.getString(R.string.lbl_download_site, siteName),
            inputUrl = context.getString(R.string.input_url_site, siteName),
            items = listOf(
                GuideStep(
                    id = "1",
                    titleId = R.string.daily_url_copy
                ),
                openAppItem,
                urlAutoInputItem,
                tapDownloadQualityItem,
                doneItem
            )
        )
        siteName = sites[7]
        val site8 = SiteGuide(
            info = context.getString(R.string.lbl_download_site, siteName),
            inputUrl = context.getString(R.string.input_url_site, siteName),
            items = listOf(
                GuideStep(
                    id = "1",
                    titleId = R.string.pinterest_url_copy
                ),
                openAppItem,
                urlAutoInputItem,
                tapDownloadItem,
                doneItem
            )
        )

        // The returned order matches sites[0] through sites[7], so a guide's index is the index of
        // its site name.
        return listOf(site1, site2, site3, site4, site5, site6, site7, site8)
    }


}
