/*
 * Gson target for the script page's JSON; fields missing from it stay null.
 */
package extractor;

/** What a script page passes to browser.getData, as JSON. */
public class VideoResponse {
    public String urlStream;
    public String urlStream2;
    public String thumb;
    public String title;
}
