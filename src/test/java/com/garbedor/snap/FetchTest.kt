/*
 * Checks what a typed link turns into on the fetch page, and what the download button then passes
 * to DownloadManager, all through the launched activity. FetchTest covers the rows or the error
 * text for each kind of link. DownloadTest presses download on result rows and inspects the
 * Robolectric DownloadManager shadow for queued requests, together with the files and task rows
 * they lead to. The tests do not know the request ids, so they probe ids 0 through 9 and keep the
 * ones that exist.
 */
package com.garbedor.snap

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.devgrouph.savetikvideo.R
import com.garbedor.snap.ui.home.fetch.FetchFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class FetchTest : AppTest() {
    private val results get() = activity.requireViewById<RecyclerView>(R.id.rcvInfo)

    @Test
    fun youtubeLinkListsVideoAudioAndSubtitleRows() {
        launch()
        typeLink("https://www.youtube.com/watch?v=abc")
        // A YouTube watch link gives three rows: one video row, one audio row and one subtitle
        // row.
        assertEquals(3, results.adapter!!.itemCount)
    }

    @Test
    fun anAudioQualityChosenForOneLinkFitsALinkWithFewerStreams() {
        launch()
        typeLink("https://www.youtube.com/watch?v=abc")
        // Index 1 is chosen on the first link's audio row. The shorts link offers fewer audio
        // streams, yet the download that follows is its 128 kbps file, so the earlier choice is
        // fitted to what the new link has.
        results.findViewHolderForAdapterPosition(1)!!.itemView.requireViewById<android.widget.Spinner>(R.id.quality_spinner).setSelection(1)
        typeLink("https://www.youtube.com/shorts/1")
        results.findViewHolderForAdapterPosition(1)!!.itemView.requireViewById<android.view.View>(R.id.btnDownload).performClick()
        idle()
        val manager = shadowOf(activity.getSystemService(android.app.DownloadManager::class.java))
        // firstNotNullOf returns the first id between 0 and 9 that has a request.
        assertEquals("http://localhost:8765/media/short-128.m4a", shadowOf((0L..9L).firstNotNullOf { manager.getRequest(it) }).uri.toString())
    }

    @Test
    fun vimeoLinkListsItsStreams() {
        launch()
        typeLink("https://vimeo.com/76979871")
        assertEquals(2, results.adapter!!.itemCount)
    }

    @Test
    fun aPageTheSiteDoesNotHaveShowsItsAnswer() {
        launch()
        typeLink("https://vimeo.com/0")
        // A page the site does not have shows the site's own 404 answer as the error.
        assertEquals("The site answered 404", activity.requireViewById<TextView>(R.id.tvError).text.toString())
    }

    @Test
    fun unknownSiteShowsTheInvalidUrlError() {
        launch()
        typeLink("https://example.com/video")
        // A host that matches no site gives invalid_url, and the typed link is its format
        // argument.
        assertEquals(activity.getString(R.string.invalid_url, "https://example.com/video"),
            activity.requireViewById<TextView>(R.id.tvError).text.toString())
    }
}

class DownloadTest : AppTest() {
    /**
     * A getter, so the shadow is taken from the current activity on every use.
     */
    private val manager get() = shadowOf(activity.getSystemService(android.app.DownloadManager::class.java))

    @Test
    fun theSameStreamTwiceIsQueuedOnce() {
        launch()
        downloadVimeoHd()
        // Pressing download on the same row a second time must not add a second request.
        activity.requireViewById<RecyclerView>(R.id.rcvInfo).findViewHolderForAdapterPosition(0)!!.itemView
            .requireViewById<android.view.View>(R.id.btnDownload).performClick()
        idle()
        assertEquals(1, manager.requestCount)
    }

    @Test
    fun anExistingFileIsNotDownloadedAgainAndViewOpensTheTasks() {
        launch()
        // Creates, ahead of time, the exact file the Vimeo HD stream would be saved as. The
        // download is then skipped, and the snackbar's view action moves the pager to page 1.
        java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "VideoDownloader")
            .apply { mkdirs() }.resolve("Video_Stand-in-Vimeo-clip_HD.mp4").writeText("already here")
        downloadVimeoHd()
        assertEquals(0, manager.requestCount)
        activity.window.decorView.requireViewById<android.view.View>(com.google.android.material.R.id.snackbar_action).performClick()
        idle()
        assertEquals(1, activity.requireViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).currentItem)
    }

    @Test
    fun theRunningDownloadIsOnTopOfTheTasksUntilItEnds() {
        launch()
        downloadVimeoHd()
        // Switches to the dashboard page, where the task list rcvTask lives.
        activity.requireViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navView).selectedItemId = R.id.navigation_dashboard
        idle()
        val tasks = activity.requireViewById<RecyclerView>(R.id.rcvTask)
        assertEquals(1, tasks.adapter!!.itemCount)
        val request = shadowOf((0L..9L).firstNotNullOf { manager.getRequest(it) })
        // Writes the file at the request's destination and marks the shadow request successful at
        // 10 of 10 bytes, which is how DownloadManager reports a finished download. After idle the
        // task row reads success at 100 percent.
        java.io.File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeText("downloaded")
        request.totalSize = 10
        request.bytesSoFar = 10
        request.status = android.app.DownloadManager.STATUS_SUCCESSFUL
        idle(2500)
        val f = activity.supportFragmentManager.fragments.first { it is com.garbedor.snap.ui.home.board.TaskFragment }
        // taskAdapter is declared on the superclass of TaskFragment, so the field is looked up
        // there through reflection.
        val rows = (f.javaClass.superclass.getDeclaredField("taskAdapter").apply { isAccessible = true }.get(f)
            as com.garbedor.snap.ui.home.board.task.TaskAdapter).currentList!!
        assertEquals(listOf(true to 100), rows.map { it.success to it.percent })
    }

    @Test
    fun queuedDownloadsStartOneAfterAnother() {
        launch()
        typeLink("https://www.youtube.com/watch?v=abc")
        val rows = activity.requireViewById<RecyclerView>(R.id.rcvInfo)
        (0..2).forEach {
            rows.findViewHolderForAdapterPosition(it)!!.itemView.requireViewById<android.view.View>(R.id.btnDownload).performClick()
            idle(300)
        }
        (1..3).forEach { started ->
            assertEquals(started, manager.requestCount)
            shadowOf((0L..9L).mapNotNull { manager.getRequest(it) }.last()).apply {
                totalSize = 10
                bytesSoFar = 10
                status = android.app.DownloadManager.STATUS_SUCCESSFUL
            }
            idle(1000)
        }
    }

    @Test
    fun downloadButtonQueuesTheStreamWithDownloadManager() {
        launch()
        downloadVimeoHd()
        assertEquals(1, manager.requestCount)
        val request = shadowOf((0L..9L).firstNotNullOf { manager.getRequest(it) })
        assertEquals("http://localhost:8765/media/vimeo-hd.mp4", request.uri.toString())
        // The description is the media type prefix followed by the fetched link. The history in
        // RulesTest parses it back apart.
        assertEquals("Video_https://vimeo.com/76979871", request.description)
        request.totalSize = 2048
        request.bytesSoFar = 2048
        request.status = android.app.DownloadManager.STATUS_SUCCESSFUL
        idle()
    }
}
