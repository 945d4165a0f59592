/*
 * Tests the ad config. ConfigTest fetches the config through ConfigManager, once parsed and once
 * failing. It also builds HookActivity against served configs to see which hooks run, and in what
 * order. HookActivity records each hook's name in calls.
 */
package com.garbedor.snap

import android.os.Bundle
import app.notices.AdConfig
import app.notices.ConfigListener
import app.notices.ConfigManager
import com.garbedor.mutils.WebScriptActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import standin.StandInServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** A host of WebScriptActivity that records which hooks the config called. */
class HookActivity : WebScriptActivity() {
    val calls = mutableListOf<String>()
    override fun onCreate(saved: Bundle?) {
        super.onCreate(saved)
        startWithPermissions()
    }
    override fun isAdFree() = true
    override fun setupAds() { calls.add("setupAds") }
    /**
     * This hook is not recorded, so the expected lists never include it.
     */
    override fun showAd(config: AdConfig?) {}
    override fun showBanner() { calls.add("showBanner") }
    override fun onNewNotification() { calls.add("onNewNotification") }
    override fun onUpdateRequired(must: Boolean) { calls.add("onUpdateRequired($must)") }
}

class ConfigTest : AppTest() {
    private fun fetch(): Pair<AdConfig?, Boolean> {
        val done = CountDownLatch(1)
        var result: AdConfig? = null
        var failed = false
        ConfigManager.getInstance().fetch(Robolectric.buildActivity(android.app.Activity::class.java).get(), object : ConfigListener {
            override fun onFailure() { failed = true; done.countDown() }
            override fun onSuccess(config: AdConfig) { result = config; done.countDown() }
        })
        // If the ten seconds run out, neither callback has run, and the result is (null, false).
        done.await(10, TimeUnit.SECONDS)
        return result to failed
    }

    @Test
    fun configIsParsedFromTheServerAndAFailureIsReported() {
        val (config, _) = fetch()
        // These values come from the stock config.json in stubs/server.
        assertEquals(1, config!!.is_accept)
        assertEquals(11, config.current_build)
        assertEquals("", config.id_banne_ad_home)
        // With the server stopped, the same fetch must reach onFailure.
        StandInServer.stop()
        val (none, failed) = fetch()
        assertNull(none)
        assertEquals(true, failed)
    }

    private fun hooksFor(config: String): List<String> {
        serveConfig(config)
        val hooks = Robolectric.buildActivity(HookActivity::class.java).setup().get()
        // The default 1500 ms lets the config request finish and the hooks run before calls is
        // read.
        idle()
        return hooks.calls
    }

    @Test
    fun aBuildBelowTheMinimumForcesTheUpdateAndNewNoticesAndAdsCallTheirHooks() {
        // Order matters: the notification comes first, then the forced update, the banner, and
        // finally the ads setup.
        assertEquals(listOf("onNewNotification", "onUpdateRequired(true)", "showBanner", "setupAds"),
            hooksFor("""{"min_build": 99, "current_build": 99, "new_noti": true, "is_ads": true}"""))
    }

    @Test
    fun aNewerBuildOnlyOffersTheUpdate() {
        // Without new_noti or is_ads, the list has no notification or banner, and the update is
        // optional.
        assertEquals(listOf("onUpdateRequired(false)", "setupAds"), hooksFor("""{"min_build": 1, "current_build": 99}"""))
    }
}
