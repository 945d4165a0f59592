/*
 * Tests the rules beneath the screens without launching any activity: link type detection, stream
 * file names, polling of DownloadManager rows by trackDownloadProgress, DownloadTask state flags,
 * TaskAdapter selection and list edits, MapPrefsStore persistence, and the files and history that
 * DownloadFileManager lists. It runs under Robolectric with a plain Application, so the app's own
 * Application class is never created. Download rows are simulated with MatrixCursor, or with the
 * DownloadManager shadow where a real queue is needed.
 */
package com.garbedor.snap

import android.app.Application
import android.app.DownloadManager
import android.database.MatrixCursor
import android.os.Environment
import android.os.Looper
import app.notices.UrlUtils
import com.garbedor.snap.data.MapPrefsStore
import com.garbedor.snap.nav.download.DownloadFileManager
import com.garbedor.snap.nav.download.trackDownloadProgress
import com.garbedor.snap.ui.home.board.task.TaskAdapter
import com.garbedor.snap.ui.home.board.task.TaskViewHolder
import download.task.DownloadTask
import download.task.PlayState
import formats.MediaFormat
import media.DownloadType
import media.VideoQuality
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import streams.AudioStream
import streams.VideoStream
import subtitle.SubtitleViewHolder
import java.io.File

/** The rules the jobs rest on, without the screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RulesTest {
    @Test
    fun linksAreRecognisedByTheirHost() {
        // Covers short hosts, mobile hosts and a regional Pinterest domain. A look-alike host and
        // text that is not a link both fall to OTHER. The URL is the assertion message, so a
        // failure names the link.
        mapOf(
            "https://youtu.be/x" to DownloadType.YOUTUBE, "https://m.youtube.com/watch?v=1" to DownloadType.YOUTUBE,
            "https://vm.tiktok.com/1" to DownloadType.TIKTOK, "https://fb.watch/1" to DownloadType.FACEBOOK,
            "https://x.com/a/status/1" to DownloadType.TWITTER, "https://www.instagram.com/p/1" to DownloadType.INSTAGRAM,
            "https://vimeo.com/1" to DownloadType.VIMEO, "https://dai.ly/1" to DownloadType.DAILYMOTION,
            "https://pin.it/1" to DownloadType.PINTEREST, "https://www.pinterest.fr/pin/1" to DownloadType.PINTEREST,
            "https://notyoutube.com/1" to DownloadType.OTHER, "not a link" to DownloadType.OTHER
        ).forEach { (url, type) -> assertEquals(url, type, UrlUtils.detectType(url)) }
    }

    @Test
    fun fileNamesStartWithTheTypeAndCarryTheLabel() {
        // Worked names: "Café clip" with HD becomes Video_Cafe-clip_HD.mp4, with the accent
        // dropped, spaces turned into hyphens, and the type prefix and quality added. A 128 kbps
        // M4A audio stream ends in _128kbps.m4a. A 720p quality with no meta gets no type prefix.
        // A blank title builds the name from the link's path instead.
        val video = VideoStream("https://vimeo.com/1", "Café clip", "http://s/v.mp4", meta = VideoQuality.HD)
        assertEquals("Video_Cafe-clip_HD.mp4", video.fileName)
        val audio = AudioStream("https://youtube.com/watch?v=1", "video of cats", "http://s/a", null, MediaFormat.M4A, 128)
        assertEquals("Audio_video-of-cats_128kbps.m4a", audio.fileName)
        val titled = VideoStream("https://vimeo.com/1", "Video clip", "http://s/v.mp4", quality = "720p")
        assertEquals("Video-clip_720p.mp4", titled.fileName)
        val untitled = VideoStream("https://vimeo.com/1/page/", " ", "http://s/v.mp4")
        assertEquals("Video_page_.mp4", untitled.fileName)
    }

    /**
     * The column order must match the order of values in each row array passed in.
     */
    private fun cursor(vararg rows: Array<Any?>) = MatrixCursor(arrayOf(
        DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR,
        DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP, DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_REASON)).apply {
        rows.forEach { addRow(it) }
    }

    @Test
    fun progressIsReportedUntilTheDownloadSucceeds() {
        val task = DownloadTask(1, "clip")
        val progress = mutableListOf<Float>(); val status = mutableListOf<Int>(); val totals = mutableListOf<Long>()
        // Two polls: a running row at 512 of 2048 bytes reports progress 0.25 and total 2048, then
        // a successful row ends the polling. removeFirst would throw on a third poll, so polling
        // must stop at success.
        val cursors = ArrayDeque(listOf(
            cursor(arrayOf(DownloadManager.STATUS_RUNNING, 2048L, 512, 5L, "file:///d/clip.mp4", 0)),
            cursor(arrayOf(DownloadManager.STATUS_SUCCESSFUL, 2048L, 2048, 6L, "file:///d/clip.mp4", 0))))
        task.trackDownloadProgress(Triple({ progress.add(it) }, { status.add(it) }, { totals.add(it) })) { cursors.removeFirst() }
        assertEquals(listOf(0.25f), progress)
        assertEquals(listOf(2048L), totals)
        assertEquals(listOf(DownloadManager.STATUS_SUCCESSFUL), status)
        assertEquals(100, task.percent)
        assertEquals("file:///d/clip.mp4", task.localPath)
    }

    @Test
    fun aDownloadWithNoSizeForTwentyRowsFails() {
        val task = DownloadTask(1, "clip")
        val status = mutableListOf<Int>()
        // Every poll returns twenty pending rows with a size of 0. The task ends failed, takes the
        // reason from the row, and becomes terminal.
        val rows = Array(20) { arrayOf<Any?>(DownloadManager.STATUS_PENDING, 0L, 0, 5L, null, DownloadManager.ERROR_HTTP_DATA_ERROR) }
        task.trackDownloadProgress(Triple({}, { status.add(it) }, {})) { cursor(*rows) }
        assertEquals(listOf(DownloadManager.STATUS_FAILED), status)
        assertEquals(DownloadManager.ERROR_HTTP_DATA_ERROR, task.reason)
        assertTrue(task.terminal)
    }

    @Test
    fun aFailedOrRemovedDownloadEndsThePolling() {
        val status = mutableListOf<Int>()
        var queries = 0
        fun poll(task: DownloadTask, cursor: () -> MatrixCursor) = task.trackDownloadProgress(Triple({}, { status.add(it) }, {})) {
            // Throws on the hundredth query, so a tracker that never stops fails the test instead
            // of hanging.
            check(++queries < 100) { "still polling" }
            cursor()
        }
        val failed = DownloadTask(1, "clip")
        poll(failed) { cursor(arrayOf(DownloadManager.STATUS_FAILED, 2048L, 512, 5L, null, DownloadManager.ERROR_HTTP_DATA_ERROR)) }
        assertEquals(DownloadManager.ERROR_HTTP_DATA_ERROR, failed.reason)
        val removed = DownloadTask(2, "clip")
        // An empty cursor means the download is gone. It is reported as failed too, which makes
        // two failures in total.
        poll(removed) { cursor() }
        assertEquals(listOf(DownloadManager.STATUS_FAILED, DownloadManager.STATUS_FAILED), status)
        assertTrue(removed.terminal)
    }

    @Test
    fun taskStatesFollowSizePathAndStatus() {
        val file = File.createTempFile("clip", ".mp4").apply { writeText("x") }
        // A successful task with size 1 and a file URI resolves to the bare path. It counts as on
        // disk and cannot be deleted while the file exists, and its source reads "Vimeo | 1.0 B".
        val done = DownloadTask(1, "clip", size = 1L, status = DownloadManager.STATUS_SUCCESSFUL, localPath = "file://${file.path}", source = "Vimeo")
        assertEquals(file.path, done.resolvePath())
        assertTrue(done.success && done.terminal && done.existsOnDisk && done.downloadedNotPlaying)
        assertFalse(done.canDelete)
        assertEquals("Vimeo | 1.0 B", done.getResolvedSource())
        assertFalse(done.copy(playState = PlayState.PLAYING).downloadedNotPlaying)
        // Pointing the copy at a missing path makes it deletable. A failed task and a task of size
        // 0 both count as having unknown size. A task at 100 percent with a size and a path counts
        // as a success even without a status.
        val gone = done.copy(path = "/nowhere/clip.mp4")
        assertTrue(gone.canDelete)
        val failed = DownloadTask(2, "x", status = DownloadManager.STATUS_FAILED)
        assertTrue(failed.terminal && !failed.success && failed.sizeUnknown)
        assertTrue(DownloadTask(3, "x", size = 0L).sizeUnknown)
        assertTrue(DownloadTask(4, "x", percent = 100, size = 5L, path = file.path).success)
    }

    @Test
    fun selectedIdsAreTheDownloadedRowsAndFlaggedIdsTheSelectedOnes() {
        // One object implements both listener interfaces, so it is passed to the adapter twice.
        val listener = object : TaskViewHolder.TaskActionListener, SubtitleViewHolder.SubtitleListener {
            override fun onItemClick(item: DownloadTask) {}
            override fun onStateChanged(item: DownloadTask, resId: Int) {}
            override fun isSelectable(item: DownloadTask) = true
        }
        fun task(id: Long, selected: Boolean = false, play: PlayState = PlayState.STOPPED) =
            DownloadTask(id, "t$id", size = 9L, status = DownloadManager.STATUS_SUCCESSFUL, path = "/d/$id", selected = selected, playState = play)
        val adapter = TaskAdapter(listOf(task(1, selected = true), task(2), task(3, selected = true, play = PlayState.PLAYING),
            DownloadTask(4, "running", mediaType = "Video")), listener, listener)
        shadowOf(Looper.getMainLooper()).idle()
        // Tasks 1 and 2 are downloaded and stopped, so both are listed as selected ids. Task 3 is
        // excluded because it is playing, and task 4 has no status. Only task 1 is both listed and
        // selected, which gives one flagged id and a count of 1.
        assertEquals(listOf(1L, 2L), adapter.getSelectedIds()!!.map { it.first })
        assertEquals(listOf(1L to "/d/1"), adapter.getFlaggedIds())
        assertEquals(1, adapter.countSelected())
        // List updates arrive asynchronously, so the looper is run twenty times with short sleeps
        // in between before the list is read.
        fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // removeVideos turns tasks 1, 2, 3 and 4 into 2 and 4. deleteSelected then leaves only the
        // running task 4.
        adapter.removeVideos(null)
        settle()
        assertEquals(listOf(2L, 4L), adapter.currentList!!.map { it.downloadId })
        adapter.deleteSelected(null)
        settle()
        assertEquals(listOf(4L), adapter.currentList!!.map { it.downloadId })
        // Two separate addItems calls append in call order after the remaining task.
        adapter.addItems(listOf(task(5)), null)
        adapter.addItems(listOf(task(6)), null)
        settle()
        assertEquals(listOf(4L, 5L, 6L), adapter.currentList!!.map { it.downloadId })
    }

    @Test
    fun recordsAndPlayPositionsPersist() {
        val context = RuntimeEnvironment.getApplication()
        // Writes through one instance and reads through fresh ones, so the values must persist
        // beyond a single object. An id that was never written reads as status 0.
        MapPrefsStore(context).apply {
            insertRecord(7L, "Vimeo", "http://t/7.jpg")
            updateStatus(7L, 1500)
        }
        val store = MapPrefsStore(context)
        assertEquals("Vimeo" to "http://t/7.jpg", store.allRecords[7L])
        assertEquals(1500, store.getStatus(7L))
        assertEquals(0, store.getStatus(8L))
        MapPrefsStore(context).clear()
        assertTrue(MapPrefsStore(context).allRecords.isEmpty())
    }

    @Test
    fun folderFilesAreListedNewestFirstWithTheTypeOfTheirName() {
        // Modified times of 3000, 2000 and 1000 put the subtitle file first. The lower-case audio
        // name and the bare clip.mp4 still get Audio and Video, and ids count down from -1000, so
        // the newest file gets -1002.
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoDownloader").apply { mkdirs() }
        File(folder, "Subtitle_clip_en.vtt").apply { writeText("s"); setLastModified(3000) }
        File(folder, "audio_clip_128kbps.m4a").apply { writeText("a"); setLastModified(2000) }
        File(folder, "clip.mp4").apply { writeText("v"); setLastModified(1000) }
        val tasks = DownloadFileManager(RuntimeEnvironment.getApplication()).completed
        assertEquals(listOf("Subtitle_clip_en.vtt", "audio_clip_128kbps.m4a", "clip.mp4"), tasks.map { it.title })
        assertEquals(listOf("Subtitle", "Audio", "Video"), tasks.map { it.mediaType })
        assertEquals(listOf(-1002L, -1001L, -1000L), tasks.map { it.downloadId })
    }

    @Test
    fun historyParsesTheTypeAndLinkFromTheDescription() {
        val app = RuntimeEnvironment.getApplication()
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoDownloader").apply { mkdirs() }
        val manager = app.getSystemService(DownloadManager::class.java)!!
        // Enqueues a real request on the manager shadow with the file as destination, then marks
        // it successful. With exists false, only the request is made and no file is written.
        fun add(name: String, description: String, exists: Boolean = true): Long {
            val file = File(folder, name).apply { if (exists) writeText("x") }
            val id = manager.enqueue(DownloadManager.Request(android.net.Uri.parse("http://s/$name"))
                .setTitle(name).setDescription(description).setDestinationUri(android.net.Uri.fromFile(file)))
            shadowOf(shadowOf(manager).getRequest(id)).status = DownloadManager.STATUS_SUCCESSFUL
            return id
        }
        add("a.m4a", "Audio_https://youtube.com/watch?v=1")
        add("b.mp4", "Video_not-a-link")
        add("c.mp4", "Video_https://vimeo.com/1", exists = false)
        val pending = DownloadFileManager(app).pending
        // "Audio_" followed by a link splits into type and link. When the rest is not a link, the
        // whole description stays as the link. c.mp4 has no file on disk and is left out.
        assertEquals(listOf("Audio" to "https://youtube.com/watch?v=1", "Video" to "Video_not-a-link"),
            pending.map { it.mediaType to it.urlFetched })
    }
}
