// Stand-in for the video sites (not reachable here): asks the stand-in server (StandInServer) for
// the page of a link, sending the given cookies. Its address is the system property standin.url.
package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

object StandInSite {
    val baseUrl: String get() = System.getProperty("standin.url", "http://localhost:8765")

    class LoginRequiredException : IOException("login required")

    /** The page of a link as JSON; a LoginRequiredException when the site wants a login. */
    fun page(link: String, cookies: String?): JsonObject {
        val connection = URL("$baseUrl/page?url=" + URLEncoder.encode(link, "UTF-8")).openConnection() as HttpURLConnection
        connection.connectTimeout = 10000
        connection.readTimeout = 10000
        cookies?.let { connection.setRequestProperty("Cookie", it) }
        try {
            when (val code = connection.responseCode) {
                200 -> return connection.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject }
                401 -> throw LoginRequiredException()
                else -> throw IOException("The site answered $code")
            }
        } finally {
            connection.disconnect()
        }
    }
}
