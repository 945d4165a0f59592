/*
 * Base fragment for the fetch screen that shows a home banner ad and gates a subclass action
 * behind an optional full-screen ad. Subclasses call showAdOrContinue, which offers a rewarded ad
 * after a confirmation dialog, shows an interstitial, or goes straight to the subclass's
 * onAdFinished. The rewarded path sets pendingAdLoad, and onResume completes the action when the
 * user returns. A rewarded failure or an interstitial close calls onAdFinished directly. The
 * banner is built in onViewCreated from binding, so subclasses must assign binding before calling
 * super.onViewCreated.
 */
package com.garbedor.snap.ui.home.fetch

import android.os.Bundle
import android.view.View
import app.notices.AdCallback
import app.notices.AdConfig
import app.notices.AdFlowListener
import com.bumptech.glide.Glide
import com.devgrouph.savetikvideo.R
import com.garbedor.mutils.AdsManager
import com.garbedor.mutils.BaseAdActivity
import com.garbedor.snap.dialog.SubmitDialog
import app.binding.FragmentFetchBinding
import extensions.hide
import extensions.show
import util.ItemPositionMapper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

abstract class FetchAdFragment : FetchPermitFragment() {
    /**
     * The config is read once when the fragment is created. A null config means ads are not
     * accepted and the banner is not skipped.
     */
    private val adConfig: AdConfig? = AdsManager.getInstance().getConfig()
    private var adDialog: SubmitDialog? = null
    private var pendingAdLoad = false
    protected lateinit var binding: FragmentFetchBinding
    override fun onResume() {
        super.onResume()
        // Continue once the user comes back from the video ad
        if (pendingAdLoad) {
            pendingAdLoad = false
            onAdFinished()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadBannerAd()
    }

    abstract fun onAdFinished()

    protected fun mapPosition(position: Int): Int {
        // When ItemPositionMapper returns null, the position is shifted down by one. For example,
        // 3 becomes 2.
        return ItemPositionMapper.map(isAdAccepted(), position) ?: (position - 1)
    }

    protected fun isAdAccepted(): Boolean {
        return adConfig?.is_accept == 1
    }

    protected fun canShowAtPosition(position: Int): Boolean {
        // Position 0 is allowed only when is_accept is 1. Every other position always passes.
        return position != 0 || isAdAccepted()
    }

    protected fun showAdOrContinue() {
        val manager = AdsManager.getInstance()
        when {
            manager.isRewardedReady() -> {
                showSubmitDialog {
                    manager.showRewarded(requireActivity(), adRetryListener)
                    // The flag is set right after the rewarded ad is launched, so the next
                    // onResume runs onAdFinished once and clears it.
                    pendingAdLoad = true
                }
            }
            manager.isInterstitialReady() -> {
                (context as? BaseAdActivity)
                    ?.showInterstitial(adCloseListener)
            }
            else -> onAdFinished()
        }
    }

    private fun showSubmitDialog(
        callback: () -> Unit
    ) {
        // The dialog is built on first use and reused. Its submit lambda therefore keeps the
        // callback from that first call.
        val dialog = adDialog ?: SubmitDialog(
            titleResId = R.string.watch_ad_vid,
            messageResId = R.string.msg_watch_ad_vid,
            buttonTextRes = R.string.watch_ad,
            iconRes = R.drawable.ic_video_cam,
            submit = { callback.invoke() }
        )
        dialog.showDialog(childFragmentManager)
        adDialog = dialog
    }

    private fun loadBannerAd() {
        // The banner is skipped for premium users or a missing or blank banner id, but only when a
        // config exists. Otherwise the fallback unit id below is used.
        if (shouldSkipBanner()) {
            binding.adBanner.hide()
            return
        }
        // The animated placeholder stays until the listener's onAdLoaded() hides it.
        Glide.with(requireContext())
            .load(R.drawable.giphy100)
            .into(binding.imBanner)
        val adBanner = AdView(requireContext())
        adBanner.setAdSize(AdSize.LARGE_BANNER)
        adBanner.setAdUnitId(adConfig?.id_banne_ad_home ?: "ca-app-pub-3940256099942544/6300978111")
        adBanner.loadAd(
            AdRequest.Builder().build()
        )
        adBanner.setAdListener(adBannerListener)
        binding.adBanner.addView(adBanner)
    }

    private fun shouldSkipBanner(): Boolean {
        return adConfig?.run {
            is_premium == 1 || (id_banne_ad_home?.isBlank() ?: true)
        } ?: false
    }

    private val adBannerListener = object : AdListener() {

        override fun onAdFailedToLoad(error: LoadAdError) {
            // A failed load hides the banner container.
            binding.adBanner.hide()
        }

        override fun onAdLoaded() {
            // A successful load shows the container and removes the animated placeholder.
            binding.adBanner.show()
            binding.imBanner.hide()
        }

        override fun onAdClosed() {
        }

        override fun onAdOpened() {
            // Opening the banner is reported to AdsManager's handleBannerEvent.
            AdsManager.getInstance().handleBannerEvent()
        }

        override fun onAdImpression() {
        }

        override fun onAdClicked() {
        }
    }

    // --- Ad flow listeners ---

    private inner class AdRetryListener : AdFlowListener {
        override fun onAdShown() {
        }

        override fun onAdFailed() {
            onAdFinished()
        }
    }

    private val adRetryListener = AdRetryListener()

    private val adCloseListener = object : AdCallback {
        override fun onAdFinished() {
            // The qualified this is needed because the anonymous object's own method has the same
            // name.
            this@FetchAdFragment.onAdFinished()
        }
    }

    companion object {

    }
}
