/*
 * Checks the main screen right after launch: a two-page pager opened on its first page, a visible
 * tab layout and a bottom navigation with two items; requireViewById throws if any of these views
 * is missing.
 */
package com.garbedor.snap

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.devgrouph.savetikvideo.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun startShowsFetchPageAndBottomNavigation() {
        launch()
        val pager = activity.requireViewById<ViewPager2>(R.id.viewPager)
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.tab_layout).visibility)
        assertEquals(2, activity.requireViewById<BottomNavigationView>(R.id.navView).menu.size())
    }
}
