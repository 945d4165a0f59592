/*
 * Source sites of a link, with OTHER first as ordinal 0.
 */
package media

/**
 * The site a link comes from; OTHER for any site the app does not know.
 */
enum class DownloadType {
    OTHER, YOUTUBE, TIKTOK, FACEBOOK, TWITTER, INSTAGRAM, VIMEO, DAILYMOTION, PINTEREST
}
