/*
 * Base class for Robolectric app tests. Each test starts the stub server on port 8765 and drives
 * MainActivity through these helpers; Koin and the server are stopped afterwards. idle must follow
 * any action whose result comes from background threads, since the main looper only advances
 * inside idle.
 */
package com.garbedor.snap

import android.os.Looper
import androidx.fragment.app.Fragment
import com.garbedor.snap.ui.main.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.nio.file.Paths

/** The app as Android starts it, with the stand-in server running. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var activity: MainActivity

    @Before
    fun startServer() = StandInServer.start(8765, Paths.get("stubs/server"))

    @After
    fun stopAll() {
        // Stopping Koin lets the next test's app start Koin again; a second start without this
        // stop would throw.
        stopKoin()
        StandInServer.stop()
    }

    fun launch(): MainActivity {
        // setup runs create, start and resume before the first idle.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    /** Runs the main looper, its clock as well, while the background work (HTTP, IO) goes on. */
    fun idle(ms: Int = 1500) = repeat(ms / 50) {
        // Runs ms / 50 rounds, so the default 1500 gives 30 and anything under 50 gives none. The
        // real sleep gives HTTP and IO threads time while the looper clock moves.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        Thread.sleep(50)
    }

    /** Restarts the stand-in server with this config (and the stock notices and pages). */
    fun serveConfig(json: String) {
        val dir = java.nio.file.Files.createTempDirectory("server")
        // The other stub files are copied so that only config.json differs; the server restarts on
        // the same port.
        listOf("notices.json", "pages.json").forEach { java.nio.file.Files.copy(Paths.get("stubs/server", it), dir.resolve(it)) }
        java.nio.file.Files.write(dir.resolve("config.json"), json.toByteArray())
        StandInServer.stop()
        StandInServer.start(8765, dir)
    }

    /** A link typed into the fetch page, then the keyboard's action. */
    fun typeLink(url: String, ms: Int = 2500) {
        val input = activity.requireViewById<android.widget.EditText>(com.devgrouph.savetikvideo.R.id.edtUrl)
        input.setText(url)
        // Sends the GO action through the field's editor listener, as the keyboard would.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_GO)
        idle(ms)
    }

    /** The Vimeo link's HD stream downloaded from the fetch page. */
    fun downloadVimeoHd() {
        typeLink("https://vimeo.com/76979871")
        val rows = activity.requireViewById<androidx.recyclerview.widget.RecyclerView>(com.devgrouph.savetikvideo.R.id.rcvInfo)
        // Clicks the button in row 0; !! fails when no holder is bound at that position.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<android.view.View>(com.devgrouph.savetikvideo.R.id.btnDownload).performClick()
        idle()
    }

    /**
     * Throws NoSuchElementException when no fragment of type T is attached.
     */
    inline fun <reified T : Fragment> page(): T = activity.supportFragmentManager.fragments.first { it is T } as T
}
