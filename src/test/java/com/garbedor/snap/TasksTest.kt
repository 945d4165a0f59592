/*
 * Drives the Tasks page of the app under Robolectric and checks what each action leaves behind.
 * Each test seeds either finished downloads or bare files in the VideoDownloader folder. A
 * finished download is a file in that folder, a successful request in the shadow DownloadManager
 * and a history record. The test then switches to the page through the bottom navigation and acts
 * on rows through taps, popup menus, the bottom sheet and confirmation dialogs. Checks read the
 * adapter's current list, the files on disk, the last started intent and the clipboard. Tests call
 * launch(), then seed, then openTasks(), in that order; oneStorageRoot runs before each of them.
 */
package com.garbedor.snap

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.devgrouph.savetikvideo.R
import com.garbedor.snap.data.SnapRecordStore
import com.garbedor.snap.ui.home.board.TaskFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import download.task.DownloadTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Finished downloads in Robolectric's DownloadManager and on disk, then the Tasks page. */
abstract class TasksPageTest : AppTest() {
    /**
     * Recomputed on every read: Robolectric's public Downloads directory plus VideoDownloader, the
     * folder the page lists.
     */
    val folder: File get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoDownloader")

    /** A finished download of the app, with its history record. */
    fun finished(name: String, url: String, source: String = "Youtube"): Long {
        // The file is written before the request is enqueued, because its length becomes both the
        // total and the downloaded size below.
        val file = File(folder.apply { mkdirs() }, name).apply { writeText("stand-in media") }
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val type = name.substringBefore('_')
        val id = manager.enqueue(DownloadManager.Request(Uri.parse("http://localhost:8765/media/$name"))
            .setTitle(name.substringBeforeLast('.')).setDescription("${type}_$url").setDestinationUri(Uri.fromFile(file)))
        // Robolectric's DownloadManager does not fetch anything: marking the request successful
        // with every byte received is what makes it read as a finished download.
        shadowOf(shadowOf(manager).getRequest(id)).apply {
            status = DownloadManager.STATUS_SUCCESSFUL
            totalSize = file.length()
            bytesSoFar = file.length()
        }
        // The record ties the download id to its source and thumbnail; TaskListTest reads the
        // source back as Youtube. GlobalContext.get() throws unless Koin is already started, which
        // is why tests call launch() before this.
        GlobalContext.get().get<SnapRecordStore>().insertRecord(id, source, "http://localhost:8765/media/thumb.jpg")
        return id
    }

    /** Robolectric's external storage root differs from its public folders' root: one root, as on a device. */
    @org.junit.Before
    fun oneStorageRoot() {
        // The folder's grandparent is the root above the public Downloads directory. Making it the
        // external storage root lets the page show the folder relative to it, as
        // Download/VideoDownloader in TaskListTest.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(folder.parentFile!!.parentFile!!.toPath())
        // FileProvider keeps each authority's roots in a static cache: the last test's folder is gone.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Selecting the dashboard item switches to the Tasks page, and the long idle gives it time to
     * load before rows are read. The result is the page() lookup, typed as TaskFragment by the
     * return type.
     */
    fun openTasks(): TaskFragment {
        activity.requireViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.navigation_dashboard
        idle(2500)
        return page()
    }

    /**
     * Looked up again on each read, so it refers to the list in the current view hierarchy.
     */
    val list get() = activity.requireViewById<RecyclerView>(R.id.rcvTask)

    /**
     * Reads the adapter's list by reflection. taskAdapter is declared on TaskFragment's
     * superclass, which getDeclaredField on the fragment's own class would not find; moving or
     * renaming that field makes this throw NoSuchFieldException. Each read gives the list at that
     * moment, so checks after an action idle first.
     */
    @Suppress("UNCHECKED_CAST")
    val rows: List<DownloadTask> get() = (page<TaskFragment>().let { f ->
        f.javaClass.superclass.getDeclaredField("taskAdapter").apply { isAccessible = true }.get(f)
    } as com.garbedor.snap.ui.home.board.task.TaskAdapter).currentList!!
}

/**
 * History rows come before folder files, and the two kinds are titled differently: a download's
 * title has no extension, while a bare file keeps its whole name.
 */
class TaskListTest : TasksPageTest() {
    @Test
    fun tasksPageListsHistoryThenFolderFiles() {
        launch()
        finished("Audio_clip_128kbps.m4a", "https://youtube.com/watch?v=abc")
        // A file with no DownloadManager entry and no record; it still becomes the second row.
        File(folder, "Video_other_720p.mp4").writeText("a video on disk")
        openTasks()
        assertEquals(listOf("Audio_clip_128kbps", "Video_other_720p.mp4"), rows.map { it.title })
        assertEquals("Youtube", rows[0].source)
        // The label shows the folder relative to the storage root set in oneStorageRoot.
        assertEquals(activity.getString(R.string.download_folder, "Download/VideoDownloader"),
            activity.requireViewById<TextView>(R.id.tvPath).text.toString())
    }
}

/**
 * Acts on single rows, the selection mode and delete-all through shared helpers: row views by
 * adapter position, the popup menu, the confirmation dialog and the bottom sheet.
 */
class TaskActionsTest : TasksPageTest() {
    /**
     * findViewHolderForAdapterPosition gives null, and so a failed !!, when the row at that
     * position is not laid out.
     */
    private fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Opens the row's popup, then calls the popup's item listener directly with the chosen item
     * instead of tapping that item.
     */
    private fun menu(position: Int, item: Int) {
        row(position).requireViewById<android.view.View>(R.id.menu).performClick()
        val popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        idle()
    }

    /**
     * The first idle lets the dialog fragment be added to TaskFragment's child manager; it has to
     * be the last fragment there, or the cast fails.
     */
    private fun submitDialog() {
        idle()
        val dialog = page<TaskFragment>().childFragmentManager.fragments.last() as com.garbedor.snap.dialog.SubmitDialog
        dialog.requireView().requireViewById<android.view.View>(R.id.btnSubmit).performClick()
        idle()
    }

    /**
     * Always taps row 0; the latest dialog is the sheet that tap opened, and the button is looked
     * up inside it.
     */
    private fun sheet(button: Int) {
        row(0).performClick()
        idle()
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        sheet.requireViewById<android.view.View>(button).performClick()
        idle()
    }

    /**
     * Two finished audio downloads give two rows; a bare video file, when folderFile is set, makes
     * three.
     */
    private fun startWithTwoFiles(folderFile: Boolean = false) {
        launch()
        finished("Audio_one_128kbps.m4a", "https://youtube.com/watch?v=1")
        finished("Audio_two_128kbps.m4a", "https://youtube.com/watch?v=2")
        if (folderFile) File(folder, "Video_other_720p.mp4").writeText("a video found in the folder")
        openTasks()
    }

    /**
     * One finished audio download; the file it wrote is returned for checks on disk or for the
     * media player.
     */
    private fun startTasks(): File {
        launch()
        finished("Audio_clip_128kbps.m4a", "https://youtube.com/watch?v=abc")
        openTasks()
        return File(folder, "Audio_clip_128kbps.m4a")
    }

    @Test
    fun playAudioThenTapsPauseAndResumeLoopTogglesAndTheEndOfTheTrackMarksItDone() {
        val file = startTasks()
        // ShadowMediaPlayer is told the file lasts 60000 ms with no preparation delay, so playback
        // starts at once from the sheet's play button.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
            org.robolectric.shadows.util.DataSource.toDataSource(file.path),
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0))
        sheet(R.id.btnPlayAudio)
        assertEquals(download.task.PlayState.PLAYING, rows[0].playState)
        // A tap on a playing row pauses it and the next tap resumes it; idle(200) lets each change
        // land before the check.
        row(0).performClick()
        idle(200)
        assertEquals(download.task.PlayState.PAUSED, rows[0].playState)
        row(0).performClick()
        idle(200)
        assertEquals(download.task.PlayState.PLAYING, rows[0].playState)
        menu(0, R.id.menu_item_loop)
        assertEquals(true, rows[0].loop)
        // The second toggle turns looping off again. Advancing 70 seconds, past the 60-second
        // track, then ends playback and the row reads DONE.
        menu(0, R.id.menu_item_loop)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(70))
        idle()
        assertEquals(download.task.PlayState.DONE, rows[0].playState)
    }

    @Test
    fun aRowThatCannotPlayDoesNotBlockAnotherThatCan() {
        startWithTwoFiles()
        // Both files are deleted before the taps. Each row's outcome then differs only by what
        // ShadowMediaPlayer was given for its path: an IOException for one, a 60-second track for
        // two.
        val (one, two) = listOf("Audio_one_128kbps.m4a", "Audio_two_128kbps.m4a").map { File(folder, it).apply { delete() } }
        org.robolectric.shadows.ShadowMediaPlayer.addException(org.robolectric.shadows.util.DataSource.toDataSource(one.path), java.io.IOException("unreadable"))
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(two.path),
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0))
        // Rows are found by title, so the test does not depend on the order of the two downloads.
        row(rows.indexOfFirst { it.title == "Audio_one_128kbps" }).performClick()
        idle()
        // The row that cannot play answers with the wait_to_done toast and no sheet; the other row
        // still opens its bottom sheet.
        assertEquals(activity.getString(R.string.wait_to_done), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        row(rows.indexOfFirst { it.title == "Audio_two_128kbps" }).performClick()
        idle()
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() is com.google.android.material.bottomsheet.BottomSheetDialog)
    }

    @Test
    fun aRowReboundToARunningDownloadLosesItsLongPress() {
        launch()
        finished("Video_clip_360p.mp4", "https://youtube.com/watch?v=abc")
        // downloadVimeoHd adds the row with success false that the rebinding below uses.
        downloadVimeoHd()
        openTasks()
        val holder = list.findViewHolderForAdapterPosition(rows.indexOfFirst { it.success })!!
        // The finished row's holder is rebound to the unfinished row, so the same view now shows a
        // running download. A long press on it must not enter select mode, so headSelect stays
        // hidden.
        list.adapter!!.bindViewHolder(holder, rows.indexOfFirst { !it.success })
        holder.itemView.performLongClick()
        idle()
        assertEquals(android.view.View.GONE, activity.requireViewById<android.view.View>(R.id.headSelect).visibility)
        // The running download is removed from DownloadManager at the end.
        activity.getSystemService(DownloadManager::class.java)!!.remove(rows.first { !it.success }.downloadId)
    }

    @Test
    fun aRowWithoutItsLinkHasNoCopyItemInItsMenu() {
        launch()
        // mkdirs is needed here because finished() is not called. This bare file has no history
        // record and so no link: its menu offers share but no copy.
        File(folder.apply { mkdirs() }, "Video_other_720p.mp4").writeText("a video on disk")
        openTasks()
        row(0).requireViewById<android.view.View>(R.id.menu).performClick()
        val popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        assertEquals(null, popup.menu.findItem(R.id.menu_item_copy))
        assertEquals(true, popup.menu.findItem(R.id.menu_item_share) != null)
    }

    @Test
    fun aSubtitleRowOpensItsFileInAnotherApp() {
        launch()
        finished("Subtitle_clip_en.vtt", "https://youtube.com/watch?v=abc")
        openTasks()
        // A subtitle row is not played: the tap starts a chooser wrapping ACTION_VIEW with a
        // FileProvider content URI and a read grant for the receiving app.
        row(0).performClick()
        idle()
        val chooser = shadowOf(activity).nextStartedActivity
        val view = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!
        assertEquals(android.content.Intent.ACTION_VIEW, view.action)
        assertEquals("com.devgrouph.savetikvideo.provider", view.data!!.authority)
        assertTrue(view.flags and android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun aRowWhoseFileIsGoneIsOfferedForRemoval() {
        val file = startTasks()
        // The file goes after the page has listed it; sharing then meets a missing file, and
        // confirming the dialog drops the row.
        file.delete()
        menu(0, R.id.menu_item_share)
        submitDialog()
        assertEquals(0, rows.size)
    }

    @Test
    fun openExternalStartsThePlayerWithTheFile() {
        val file = startTasks()
        sheet(R.id.btnOpenExternal)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(com.brouken.player.PlayerActivity::class.java.name, intent.component!!.className)
        assertEquals(Uri.fromFile(file), intent.data)
    }

    @Test
    fun shareMenuSendsTheFileThroughTheFileProvider() {
        startTasks()
        menu(0, R.id.menu_item_share)
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!
        val uri = send.getParcelableExtra(android.content.Intent.EXTRA_STREAM, Uri::class.java)!!
        // The shared file leaves as a content URI of the app's FileProvider authority, not as a
        // file path.
        assertEquals("com.devgrouph.savetikvideo.provider", uri.authority)
    }

    @Test
    fun copyMenuPutsTheLinkOnTheClipboardAndOffersToShareIt() {
        startTasks()
        menu(0, R.id.menu_item_copy)
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
        // The link is the one finished() wrote into the download's description after the type
        // prefix.
        assertEquals("https://youtube.com/watch?v=abc", clipboard!!.primaryClip!!.getItemAt(0).text.toString())
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!
        assertEquals("https://youtube.com/watch?v=abc", send.getStringExtra(android.content.Intent.EXTRA_TEXT))
    }

    @Test
    fun deleteMenuRemovesTheEntryAndTheFileAfterConfirmation() {
        val file = startTasks()
        menu(0, R.id.menu_item_delete)
        submitDialog()
        // Confirmation removes both the file on disk and the row.
        assertEquals(false, file.exists())
        assertEquals(0, rows.size)
    }

    @Test
    fun selectModeDeletesOnlyTheSelectedFiles() {
        startWithTwoFiles()
        row(0).performLongClick()
        idle()
        row(0).performClick()
        idle()
        assertEquals(activity.getString(R.string.count_selected, 1),
            activity.requireViewById<TextView>(R.id.tvCountSelected).text.toString())
        activity.requireViewById<android.view.View>(R.id.delete).performClick()
        submitDialog()
        // Only the selected row goes: one row and one of the two files remain.
        assertEquals(1, rows.size)
        assertEquals(1, folder.listFiles()!!.size)
    }

    @Test
    fun selectAllThenShareAndCopyTheSelectedFilesAndLinksThenCancel() {
        startWithTwoFiles()
        row(0).performLongClick()
        idle()
        activity.requireViewById<TextView>(R.id.tvSelectAll).performClick()
        idle()
        assertEquals(activity.getString(R.string.count_selected, 2),
            activity.requireViewById<TextView>(R.id.tvCountSelected).text.toString())
        // With every row selected, the select-all label turns into unselect all.
        assertEquals(activity.getString(R.string.unselect_all), activity.requireViewById<TextView>(R.id.tvSelectAll).text.toString())
        activity.requireViewById<android.view.View>(R.id.share).performClick()
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!
        assertEquals(android.content.Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals(2, send.getParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, Uri::class.java)!!.size)
        activity.requireViewById<android.view.View>(R.id.copy).performClick()
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)!!
        assertEquals(setOf("https://youtube.com/watch?v=1", "https://youtube.com/watch?v=2"),
            clipboard.primaryClip!!.getItemAt(0).text.split("\n ").toSet())
        activity.requireViewById<TextView>(R.id.tvCancel).performClick()
        idle()
        // Cancelling clears every row's selectable flag and hides the selection header.
        assertEquals(listOf(false, false), rows.map { it.selectable })
        assertEquals(android.view.View.GONE, activity.requireViewById<android.view.View>(R.id.headSelect).visibility)
    }

    @Test
    fun deleteAllRemovesEveryFinishedFileAndTheFolderOnes() {
        startWithTwoFiles(folderFile = true)
        assertEquals(3, rows.size)
        activity.requireViewById<android.view.View>(R.id.btnDelAll).performClick()
        submitDialog()
        assertEquals(0, rows.size)
        // Delete all also removes the bare folder file, which has no DownloadManager entry, so the
        // folder ends empty and the empty-list message shows.
        assertEquals(0, folder.listFiles()!!.size)
        assertEquals(android.view.View.VISIBLE, activity.requireViewById<android.view.View>(R.id.tvEmptyContent).visibility)
    }
}
