/*
 * Exercises the main activity shell: the first config load and its retry dialog, the rating
 * prompt, the notices screen, bottom navigation and back handling, the settings and purchase
 * dialogs, billing replies, and permission results. Tests start from launch() in AppTest. They
 * find dialogs through ShadowDialog or through the newest child fragment of FetchFragment, and
 * they read outgoing intents from the activity shadow's queue of started activities. Some tests
 * stop and restart StandInServer to control what the app's requests receive.
 */
package com.garbedor.snap

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.notices.NotificationsActivity
import com.devgrouph.savetikvideo.R
import com.garbedor.mutils.AdsManager
import com.garbedor.snap.ui.home.fetch.FetchFragment
import com.garbedor.snap.ui.main.MainViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.nio.file.Files
import java.nio.file.Paths

class MainScreenTest : AppTest() {
    private val pager get() = activity.requireViewById<ViewPager2>(R.id.viewPager)

    /**
     * Depth-first search that checks the root itself first and then each child in order, returning
     * the first view of the type or null. The test uses it to reach a view inside a dialog without
     * knowing its id.
     */
    private fun <T : View> find(root: View, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun failedFirstConfigShowsRetryAndRetryGoesOnOnceTheServerIsBack() {
        // The server is stopped before launch, so the first config request fails. The pager stays
        // without an adapter and a retry dialog is shown.
        StandInServer.stop()
        launch()
        assertNull(pager.adapter)
        val retry = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(retry.isShowing)
        startServer()
        // The server is running again, so pressing retry loads the config and the pager gets its
        // adapter.
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertNotNull(pager.adapter)
    }

    @Test
    fun ratingPromptStoresTheAnswer() {
        launch()
        val dialog = ShadowDialog.getShownDialogs().first { it is com.codemybrainsout.ratingdialog.RatingDialog }
        // Setting a 2-star rating on the prompt's RatingBar is enough to store the isRate key in
        // the AdsManager preferences.
        find(dialog.window!!.decorView, RatingBar::class.java)!!.rating = 2f
        idle()
        assertTrue(activity.getSharedPreferences(AdsManager.PREFS_NAME, Context.MODE_PRIVATE).contains("isRate"))
    }

    @Test
    fun noticesScreenListsTheServersNoticesWithBackDisabled() {
        // With this config, launch starts NotificationsActivity. The test builds that activity
        // from the very intent that was started.
        serveConfig("""{"is_noti": 3, "is_accept": 1}""")
        launch()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(NotificationsActivity::class.java.name, intent.component!!.className)
        val notices = Robolectric.buildActivity(NotificationsActivity::class.java, intent).setup().get()
        idle()
        assertEquals(2, notices.requireViewById<RecyclerView>(R.id.rv_notifications).adapter!!.itemCount)
        // When the screen is opened this way, back is ignored and the screen stays open. The
        // empty-list test below shows the other case.
        notices.onBackPressed()
        assertFalse(notices.isFinishing)
    }

    @Test
    fun bottomNavigationSwitchesPagesAndBackReturnsToFetchThenExitsOnSecondPress() {
        launch()
        val nav = activity.requireViewById<BottomNavigationView>(R.id.navView)
        nav.selectedItemId = R.id.navigation_dashboard
        idle()
        assertEquals(1, pager.currentItem)
        assertTrue(nav.menu.findItem(R.id.navigation_dashboard).isChecked)
        // Back from the dashboard returns to the fetch page. The next back only shows the
        // back_twice toast, and the third back finishes the activity.
        activity.onBackPressed()
        idle()
        assertEquals(0, pager.currentItem)
        activity.onBackPressed()
        assertEquals(activity.getString(R.string.back_twice), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun retappingTheFetchTabPostsItsIndex() {
        launch()
        val events = mutableListOf<Int>()
        val viewModel = androidx.lifecycle.ViewModelProvider(activity)[MainViewModel::class.java]
        // observeForever is used because the test has no lifecycle owner. Reselecting the home
        // item, which is already selected, posts its index 0 exactly once.
        viewModel.reselectLive.observeForever { events.add(it) }
        activity.requireViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.navigation_home
        idle()
        assertEquals(listOf(0), events)
    }

    /**
     * Launches, clicks the toolbar button, and returns the view of the dialog fragment the click
     * added under FetchFragment.
     */
    private fun toolbarDialog(button: Int): View {
        launch()
        activity.requireViewById<View>(button).performClick()
        idle()
        return page<FetchFragment>().childFragmentManager.fragments.last().requireView()
    }

    @Test
    fun settingsShareAppOffersTheStoreLink() {
        val settings = toolbarDialog(R.id.settingsButton)
        val rows = settings.requireViewById<RecyclerView>(R.id.rcvClub)
        // Row 0 shares the app. The chooser wraps a send intent whose text ends in the app's store
        // id.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.devgrouph.savetikvideo"))
    }

    @Test
    fun settingsRateAppOpensTheStorePage() {
        val settings = toolbarDialog(R.id.settingsButton)
        settings.requireViewById<RecyclerView>(R.id.rcvClub).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Row 1 opens the app's page through the market scheme.
        assertEquals("market://details?id=com.devgrouph.savetikvideo", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun purchaseShowsThePremiumPriceAndPayOpensThePremiumDialog() {
        val purchase = toolbarDialog(R.id.purchaseButton)
        assertEquals("49.000 ₫", purchase.requireViewById<android.widget.TextView>(R.id.tvTotalValue).text.toString())
        // Pay opens a second dialog, and that dialog holds the btn_premium button.
        purchase.requireViewById<View>(R.id.btnPay).performClick()
        idle()
        val premium: Dialog = ShadowDialog.getLatestDialog()
        assertNotNull(premium.findViewById<View>(R.id.btn_premium))
    }

    @Test
    fun settingsFeedbackOffersTheMailChooserAfterTheNotice() {
        val settings = toolbarDialog(R.id.settingsButton)
        val chooserActivity = android.content.ComponentName("android", "com.android.internal.app.ChooserActivity")
        // Registers a chooser activity with an ACTION_CHOOSER filter in the package manager
        // shadow, so a chooser intent resolves inside the test.
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(chooserActivity)
            addIntentFilterForActivity(chooserActivity, android.content.IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        settings.requireViewById<RecyclerView>(R.id.rcvClub).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        // Row 2 first shows a snackbar notice, and only its action starts the chooser. The chooser
        // wraps a SENDTO mail intent with a single recipient.
        activity.window.decorView.requireViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("support@devgrouph.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    @Test
    fun premiumPurchaseIsRefusedByBillingAndRestoreFindsOnlyWhatBillingOwns() {
        val purchase = toolbarDialog(R.id.purchaseButton)
        purchase.requireViewById<View>(R.id.btnPay).performClick()
        idle()
        val premium = ShadowDialog.getLatestDialog()
        // While billing owns nothing, buying and restoring both fail. After markOwned, the restore
        // button in the dialog opened by btn_restore_purchase reports purchase_success.
        premium.requireViewById<View>(R.id.btn_premium).performClick()
        assertEquals(activity.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast())
        purchase.requireViewById<View>(R.id.tvRestore).performClick()
        assertEquals(activity.getString(R.string.message_restore_purchased_failed), ShadowToast.getTextOfLatestToast())
        premium.requireViewById<View>(R.id.btn_restore_purchase).performClick()
        idle()
        app.notices.BillingManager.getInstance().markOwned("premium")
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btn_restore).performClick()
        idle(2500)
        assertEquals(activity.getString(R.string.purchase_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyNoticeListSaysNoRecordsFound() {
        val dir = Files.createTempDirectory("server")
        // Writes an empty notice list into a temporary folder and restarts the server on port 8765
        // to serve that folder.
        Files.write(dir.resolve("notices.json"), """{"notices": []}""".toByteArray())
        StandInServer.stop()
        StandInServer.start(8765, dir)
        // Built without the launch intent, the screen shows the no-records toast, and back
        // finishes it.
        val notices = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        idle()
        assertEquals("No records found", ShadowToast.getTextOfLatestToast())
        notices.onBackPressed()
        assertTrue(notices.isFinishing)
    }

    @Test
    fun permissionResultsReachThePagesThatAskedForThem() {
        launch()
        activity.requireViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.navigation_dashboard
        idle()
        val store = org.koin.core.context.GlobalContext.get().get<com.garbedor.snap.data.SnapRecordStore>()
        val denied = intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED)
        // Denials of the read and write storage permissions arrive under request codes 11 and 13.
        // The record store ends up neither active nor enabled, which shows the results reached the
        // pages that asked.
        activity.onRequestPermissionsResult(11, arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), denied)
        activity.onRequestPermissionsResult(13, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), denied)
        idle()
        assertFalse(store.isActive)
        assertFalse(store.isEnabled)
    }
}
