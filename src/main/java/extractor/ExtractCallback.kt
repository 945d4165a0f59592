/*
 * Three outcomes of an extraction: details, a login demand, or a failure text that may be null.
 */
package extractor

import model.VideoInfo

/** The end of an extraction; it may be called on any thread. */
interface ExtractCallback {
    fun onDetail(detail: VideoInfo)
    fun onLoginRequired()
    fun onFailure(s: String?)
}
