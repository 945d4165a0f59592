package com.garbedor.snap

import android.os.Looper
import com.garbedor.snap.ui.main.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.nio.file.Paths
import org.junit.Assert.*

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Before fun server() = StandInServer.start(8765, Paths.get("stubs/server"))
    @After fun tearDown() { stopKoin(); StandInServer.stop() }

    @Test
    fun startShowsMainScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        val pager = activity.requireViewById<androidx.viewpager2.widget.ViewPager2>(com.devgrouph.savetikvideo.R.id.viewPager)
        assertNotNull(pager.adapter)
    }
}
