/*
 * Builds a new map on each call, from the eight known sites to indexes 0 to 7 in the order
 * UrlUtils tests hosts; a lookup for OTHER returns null.
 */
package com.garbedor.snap.ui.home.fetch

import media.DownloadType

/**
 * Each site's index in FetchViewModel.siteNames; OTHER has none.
 */
object DownloadTypeIcons {
    fun indexes(): Map<DownloadType, Int> = mapOf(
        DownloadType.YOUTUBE to 0,
        DownloadType.TIKTOK to 1,
        DownloadType.FACEBOOK to 2,
        DownloadType.TWITTER to 3,
        DownloadType.INSTAGRAM to 4,
        DownloadType.VIMEO to 5,
        DownloadType.DAILYMOTION to 6,
        DownloadType.PINTEREST to 7
    )
}
