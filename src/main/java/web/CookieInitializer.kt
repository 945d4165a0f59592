/*
 * Constructing it overwrites the static FetchService.cookies, which later fetches use.
 */
package web

import android.content.Context
import extractor.FetchService

/**
 * Hands the stored cookie string to the YouTube extractor's HTTP layer; null means no cookie.
 */
class CookieInitializer(context: Context, cookies: String?) {
    init {
        FetchService.cookies = cookies
    }
}
