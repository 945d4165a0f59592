package com.garbedor.snap.ui.main

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.MainBinding
import app.notices.AdConfig
import com.devgrouph.savetikvideo.R
import com.garbedor.mutils.WebScriptActivity
import com.garbedor.snap.ui.home.board.TaskFragment
import com.garbedor.snap.ui.home.fetch.FetchFragment
import permission.PermissionHelper
import extractor.ExtractCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.showToast
import logging.Debug

/**
 * Host activity with the fetch and task pages, implementing [UrlFetcher] for its fragments.
 */
class MainActivity :
    WebScriptActivity(),
    UrlFetcher
{
    private lateinit var binding: MainBinding

    private var lastBackPressTime    = 0L
    private val viewModel: MainViewModel by viewModel()
    // Null until the first page callback. It holds the item to uncheck on the next page change.
    private var checkedMenuItem: MenuItem?  = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        startWithPermissions()
    }

    // ─── Back-press handling ──────────────────────────────────────────────────────

    /** Double-back-to-exit gesture: shows a toast on first press and exits on a second press within 2.5 s. */
    private fun handleBackExit() {
        val now = System.currentTimeMillis()
        // Zero means no first press is pending. Example: presses at 1000 ms and 3400 ms are 2400
        // ms apart and exit. A second press at 3600 ms only shows the toast again and restarts the
        // window.
        if (lastBackPressTime != 0L && now - lastBackPressTime <= 2500L) {
            lastBackPressTime = 0L
            finish()
        } else {
            showToast(R.string.back_twice)
            lastBackPressTime = now
        }
    }

    // ─── Permission-result handling ───────────────────────────────────────────────

    /** Pushes a [PermissionResult] per permission to [viewModel.permissionLive]. */
    private fun handleReadPermissionResult(permissions: Array<String>, grantResults: IntArray) {
        // Both arrays are read by the same index, giving one pushed result per permission, in
        // order.
        for (i in permissions.indices)
            viewModel.permissionLive.setValue(
                if (grantResults[i] == PackageManager.PERMISSION_DENIED)
                    PermissionHelper.readResult(this, permissions[i])
                else PermissionResult.READ_GRANTED
            )
    }

    /** Pushes a [PermissionResult] per permission to [viewModel.permissionLive]. */
    private fun handleWritePermissionResult(permissions: Array<String>, grantResults: IntArray) {
        for (i in permissions.indices)
            viewModel.permissionLive.setValue(
                if (grantResults[i] == PackageManager.PERMISSION_DENIED)
                    PermissionHelper.writeResult(this, permissions[i])
                else PermissionResult.WRITE_GRANTED
            )
    }

    // ─── ViewPager / BottomNav setup ──────────────────────────────────────────────

    private val navIndexMap = mapOf(
        R.id.navigation_home to 0,
        R.id.navigation_dashboard to 1
    )

    /**
     * Wires the bottom navigation to the pager.
     * Re-selecting the current tab triggers [MainViewModel.reselectLive].
     */
    private fun setupNavigation() {
        binding.navView.setOnItemSelectedListener { onNavItemSelected(it) }
    }

    private fun onNavItemSelected(item: MenuItem): Boolean {
        // An unknown item id falls back to page 0.
        val index = navIndexMap[item.itemId] ?: 0
        if (binding.viewPager.currentItem == index)
            viewModel.reselectLive.value = index
        else
            binding.viewPager.setCurrentItem(index)
        // The checked state is set by the page callback, not by the navigation view.
        return false
    }

    private fun registerPageListener() {
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(pos: Int) {}
            override fun onPageScrolled(pos: Int, off: Float, pixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Keeps a negative position from reaching menu.getItem.
                if (position < 0)
                    return
                val menu = binding.navView.menu
                // Before any page has been recorded, the first menu item is unchecked instead.
                checkedMenuItem?.setChecked(false)
                    ?: menu.getItem(0).setChecked(false)
                // The page position indexes the menu directly, so the menu order must match the
                // pager order in navIndexMap.
                val item = menu.getItem(position)
                item.setChecked(true)
                checkedMenuItem = item
            }
        })
    }

    // Reached only through setupAds, so the pager and navigation stay unset until that hook runs.
    private fun setupViewPager() {
        binding.viewPager.adapter = PagerAdapter(this)
        registerPageListener()
        setupNavigation()
    }

    /** Builds the two-page pager backed by [FetchFragment] and [TaskFragment]. */
    private class PagerAdapter(fm: FragmentActivity) : FragmentStateAdapter(fm) {
        /**
         * Must match navIndexMap. Page 1 is the page that showTasks opens and that onBackPressed
         * leaves.
         */
        override fun getItemCount() = 2
        override fun createFragment(position: Int): Fragment =
            if (position == 0) FetchFragment() else TaskFragment()
    }

    // ─── WebScriptActivity hooks ──────────────────────────────────────────────────

    override fun setupAds() = setupViewPager()

    /** Accepts the given ad config, sets a long reward delay and clears the open ad id. */
    override fun showAd(ad: AdConfig?) {
        if (ad != null) {
            ad.is_accept = 1
            ad.delay_show_reward = 100000
            ad.id_open_ad = ""
        }
    }

    override fun isAdFree() = true

    override fun showBanner() {}

    override fun onNewNotification() {}

    override fun onUpdateRequired(must: Boolean) {}

    // ─── UrlFetcher ──────────────────────────────────────────────────────────────

    /** Starts extraction only for requests coming from page 0. */
    override fun fetch(url: String, from_idx: Int, callback: ExtractCallback) {
        Debug.log("----fetch---idx = $from_idx-----------")
        // Requests from other pages are logged and dropped, and their callback is not called here.
        if (from_idx == 0) startExtract(url, callback)
    }

    /** Switches the pager to the Tasks tab. */
    override fun showTasks() {
        binding.viewPager.setCurrentItem(1)
    }

    override fun onBackPressed() {
        // Back on page 1 returns to page 0 instead of arming the exit toast.
        if (binding.viewPager.currentItem == 1)
            binding.viewPager.setCurrentItem(0)
        else
            handleBackExit()
    }

    // ─── Permission result ────────────────────────────────────────────────────

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Code 11 routes to read results and 13 to write results. Any other code goes to the
        // superclass.
        when (requestCode) {
            11 -> handleReadPermissionResult(permissions, grantResults)
            13 -> handleWritePermissionResult(permissions, grantResults)
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
