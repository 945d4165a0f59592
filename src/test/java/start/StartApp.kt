/*
 * Runs the app once so its main screen can be inspected. It starts StandInServer on port 8765 with
 * stubs/server and brings MainActivity to resumed through Robolectric. After about three seconds
 * of waiting, it prints the visible texts and draws the root view into target/main-screen.png.
 * Native graphics mode is what lets that drawing produce real pixels.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garbedor.snap.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import java.io.File
import java.nio.file.Paths

/**
 * The start example (README): the stand-in server, then the app as Android starts it; prints what
 * the main screen shows and saves target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        StandInServer.start(8765, Paths.get("stubs/server"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Thirty rounds of draining the main looper and sleeping 100 ms give work on other
        // threads, such as server replies, time to post back to the main thread.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        val root = activity.window.decorView.rootView
        println("== Main screen ==")
        texts(root).forEach { println(it) }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target directory must already exist, since outputStream does not create it.
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== Screenshot: target/main-screen.png")
        StandInServer.stop()
    }

    /**
     * Skips hidden views together with their whole subtree. TabLayout and BottomNavigationView are
     * ViewGroups, so they are matched first and summed up in one line each. A TextView with blank
     * text falls back to its hint in brackets, and one with neither gives nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TabLayout -> listOf("tabs: " + (0 until view.tabCount).joinToString(" | ") { view.getTabAt(it)?.text.toString() })
        view is BottomNavigationView -> listOf("bottom navigation: " + (0 until view.menu.size()).joinToString(" | ") { view.menu.getItem(it).title.toString() })
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.let { "[$it]" })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
