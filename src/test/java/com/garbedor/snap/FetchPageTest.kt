/*
 * Drives the fetch page through the fully launched activity under Robolectric and checks what it
 * shows: result rows in rcvInfo, the selected site tab, the guide for a tab, and the error text in
 * tvError. Each test starts with launch() from AppTest, acts on views, dialogs or the script-page
 * callback, and then runs queued main-looper work with idle() before asserting, because fetches
 * and dialog changes arrive asynchronously. serveConfig is always called before launch(), so the
 * changed config is in place when the activity starts. Dialogs are reached as the newest child
 * fragment of FetchFragment.
 */
package com.garbedor.snap

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.webkit.CookieManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.devgrouph.savetikvideo.R
import com.garbedor.snap.dialog.SubmitDialog
import com.garbedor.snap.ui.home.fetch.FetchFragment
import com.garbedor.snap.ui.social.FbLoginDialog
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FetchPageTest : AppTest() {
    /**
     * These are getters rather than stored values, so every read looks the view up again on the
     * current activity and still finds it after the page's views are rebuilt.
     */
    private val results get() = activity.requireViewById<RecyclerView>(R.id.rcvInfo)
    private val tabs get() = activity.requireViewById<TabLayout>(R.id.tab_layout)
    private val error get() = activity.requireViewById<TextView>(R.id.tvError).text.toString()

    /**
     * Puts the text on the application's clipboard as plain text labelled "link". Both the paste
     * button and the check made when the page resumes read it from there.
     */
    private fun copy(text: String) = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
        .setPrimaryClip(ClipData.newPlainText("link", text))

    @Test
    fun pasteButtonFetchesTheCopiedLinkAndSelectsItsTab() {
        launch()
        // The link is copied after launch, so it reaches the page through the paste click and not
        // through the resume check.
        copy("https://vimeo.com/76979871")
        activity.requireViewById<View>(R.id.btnPaste).performClick()
        // The fetch answers asynchronously, so the looper runs for longer than a plain idle()
        // before the rows are counted.
        idle(2500)
        assertEquals(2, results.adapter!!.itemCount)
        // The selected tab follows the site of the pasted link, not the tab that was selected
        // before.
        assertEquals("Vimeo", tabs.getTabAt(tabs.selectedTabPosition)!!.text)
        assertEquals("https://vimeo.com/76979871", activity.requireViewById<EditText>(R.id.edtUrl).text.toString())
    }

    @Test
    fun aLinkOfAnotherTabsSiteLabelsItsRowsWithItsOwnSite() {
        launch()
        typeLink("https://twitter.com/user/status/1")
        // Reads the label of every laid-out row. A Twitter link gives one HD row and one SD row,
        // and each is labelled with the link's own site rather than the selected tab's site.
        assertEquals(listOf("Twitter | HD", "Twitter | SD"), (0 until results.childCount).map {
            results.getChildAt(it).requireViewById<TextView>(R.id.tvBob).text.toString() })
    }

    @Test
    fun copiedLinkIsReadOnResumeAndClearAndResetEmptyTheInput() {
        // The link is copied before launch, so the resume check alone fetches it and two rows are
        // there without any click.
        copy("https://vimeo.com/76979871")
        launch()
        assertEquals(2, results.adapter!!.itemCount)
        // The clear button must be visible while the input holds the link, and clicking it empties
        // the field.
        activity.requireViewById<View>(R.id.btnClear).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        assertEquals("", activity.requireViewById<EditText>(R.id.edtUrl).text.toString())
        activity.requireViewById<EditText>(R.id.edtUrl).setText("https://vimeo.com/76979871")
        // Reset also empties the input, and it brings the paste button back into view.
        activity.requireViewById<View>(R.id.btnReset).performClick()
        assertEquals("", activity.requireViewById<EditText>(R.id.edtUrl).text.toString())
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.btnPaste).visibility)
    }

    @Test
    fun tabSelectionShowsThatSitesGuide() {
        launch()
        // With all eight tabs present, index 5 is the Vimeo tab, so the guide label names Vimeo
        // and the guide list has five entries.
        tabs.getTabAt(5)!!.select()
        idle()
        assertEquals(activity.getString(R.string.lbl_download_site, "Vimeo"),
            activity.requireViewById<TextView>(R.id.tvLblGuide).text.toString())
        assertEquals(5, activity.requireViewById<RecyclerView>(R.id.rcvGuide).adapter!!.itemCount)
    }

    @Test
    fun aRecreatedViewGetsTheTabsAgain() {
        launch()
        val fragment = page<FetchFragment>()
        // Detaching and then attaching with commitNow destroys and rebuilds the fragment's view at
        // once. The rebuilt TabLayout must get all eight tabs again instead of starting empty.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        assertEquals(8, fragment.requireView().requireViewById<TabLayout>(R.id.tab_layout).tabCount)
    }

    @Test
    fun withoutYoutubeAcceptedTheTabIsHiddenAndItsLinksAreNotSupported() {
        // With is_accept 0 the YouTube tab is left out, so 8 tabs become 7 and Tiktok moves to
        // index 0. A YouTube link then gets url_not_supported for Youtube instead of being
        // fetched.
        serveConfig("""{"is_accept": 0}""")
        launch()
        assertEquals(7, tabs.tabCount)
        assertEquals("Tiktok", tabs.getTabAt(0)!!.text)
        typeLink("https://youtube.com/watch?v=abc", 1500)
        assertEquals(activity.getString(R.string.url_not_supported, "Youtube"), error)
    }

    @Test
    fun tiktokLinkIsExtractedByTheScriptPage() {
        launch()
        // Reads the private webView field of WebScriptActivity through reflection. Firing
        // onPageFinished on its client makes the script page count as loaded.
        val web = com.garbedor.mutils.WebScriptActivity::class.java.getDeclaredField("webView").apply { isAccessible = true }.get(activity) as android.webkit.WebView
        org.robolectric.Shadows.shadowOf(web).webViewClient.onPageFinished(web, "script page")
        idle(600)
        // The current script source is kept so the test can show afterwards that a successful
        // reply leaves it unchanged.
        val script = extractor.ScriptLoader.getScript(activity).source
        typeLink("https://www.tiktok.com/@user/video/1", 1500)
        typeLink("https://www.tiktok.com/@user/video/1", 1500)
        // Hands the page's JSON reply straight to the activity. The two stream URLs in it become
        // the two result rows.
        activity.getData("""{"urlStream":"http://localhost:8765/media/tt.mp4","urlStream2":"http://localhost:8765/media/tt2.mp4","thumb":"http://localhost:8765/media/tt.jpg","title":"Stand-in TikTok"}""")
        idle()
        // Runs the main looper seven seconds further, so a timeout still pending from the request
        // would have turned the result into an error by now.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7))
        assertEquals(2, results.adapter!!.itemCount)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.tvError).visibility)
        // A success keeps the script source. Only the time_out reply tested below switches it.
        assertEquals(script, extractor.ScriptLoader.getScript(activity).source)
    }

    @Test
    fun anEmptyScriptReplyFailsTheRequest() {
        launch()
        typeLink("https://www.tiktok.com/@user/video/1", 1500)
        // An empty reply from the script counts as a failed request and shows cant_fetch.
        activity.getData("")
        idle()
        assertEquals(activity.getString(R.string.cant_fetch), error)
    }

    @Test
    fun scriptTimeOutFailsTheRequestAndSwitchesTheScript() {
        launch()
        typeLink("https://www.tiktok.com/@user/video/1", 1500)
        // The literal "time_out" reply fails the request and also moves ScriptLoader over to
        // SSS_TIK.
        activity.getData("time_out")
        idle()
        assertEquals(activity.getString(R.string.cant_fetch), error)
        assertEquals(extractor.ScriptSource.SSS_TIK, extractor.ScriptLoader.getScript(activity).source)
    }

    @Test
    fun facebookLoginWallAsksToLogInAndRetriesAfterTheLogin() {
        launch()
        typeLink("https://www.facebook.com/watch/1")
        val fragment = page<FetchFragment>()
        val submit = fragment.childFragmentManager.fragments.last() as SubmitDialog
        val disclaimer = submit.requireView().requireViewById<TextView>(R.id.tvHead).text as android.text.Spanned
        assertTrue(disclaimer.contains("Facebook"))
        // The disclaimer carries exactly one StyleSpan, and that span starts at offset 20 of the
        // text.
        assertEquals(20, disclaimer.getSpanStart(disclaimer.getSpans(0, disclaimer.length, android.text.style.StyleSpan::class.java).single()))
        submit.requireView().requireViewById<View>(R.id.btnSubmit).performClick()
        idle()
        val login = fragment.childFragmentManager.fragments.last() as FbLoginDialog
        val webView = login.requireView().requireViewById<android.webkit.WebView>(R.id.webView)
        // The c_user cookie is set before the page-finished callback fires, so the login dialog
        // sees a session at that point. The fetch is then retried and gives one row.
        CookieManager.getInstance().setCookie("https://www.facebook.com/", "c_user=42")
        org.robolectric.Shadows.shadowOf(webView).webViewClient.onPageFinished(webView, "https://www.facebook.com/")
        idle(2500)
        assertEquals(1, results.adapter!!.itemCount)
    }

    @Test
    fun closingTheLoginShowsLoginRequired() {
        launch()
        tabs.getTabAt(4)!!.select()
        typeLink("https://www.instagram.com/p/1")
        val submit = page<FetchFragment>().childFragmentManager.fragments.last() as SubmitDialog
        // Closing the submit dialog instead of submitting leaves no login, so the error reads
        // msg_login_required for Instagram.
        submit.requireView().requireViewById<View>(R.id.btnClose).performClick()
        idle()
        assertEquals(activity.getString(R.string.msg_login_required, "Instagram"), error)
    }

    @Test
    fun bannerHidesWhenNoAdLoads() {
        launch()
        // With no ad loaded the banner is GONE, while the tab layout is still shown.
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.adBanner).visibility)
        assertTrue(activity.requireViewById<View>(R.id.tab_layout).isShown)
    }
}
