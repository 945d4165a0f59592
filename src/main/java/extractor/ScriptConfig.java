/*
 * Gson-filled holder for one entry of the bundled scripts list.
 */
package extractor;

/** One extraction script: the page to preload and the javascript: URL (one %s for the link) run in it. */
public class ScriptConfig {
    public String url_web;
    public String js_script;
    public ScriptSource source;
}
