/*
 * Callback shapes shared by the ad, config, purchase and notice flows. No thread is fixed here, so
 * each caller decides it; for example, ConfigManager calls ConfigListener on its worker thread.
 */
package app.notices

/** Called once when the interstitial flow is over: closed, failed or skipped. */
interface AdCallback {
    fun onAdFinished()
}

/** The rewarded ad was shown, or it could not be shown. */
interface AdFlowListener {
    fun onAdShown()
    fun onAdFailed()
}

interface ConfigListener {
    fun onFailure()
    fun onSuccess(config: AdConfig)
}

interface RestoreListener {
    fun onSuccess()
    fun onFailure()
}

interface PurchaseListener {
    fun onPurchaseCanceled(productId: String)
    fun onPurchaseSuccess(productId: String)
    fun onPurchaseError(error: String)
}

/**
 * Declared as a fun interface, so a lambda can stand for it; verified carries the single yes-or-no
 * answer.
 */
fun interface VerifyListener {
    fun onResult(verified: Boolean)
}

interface NoticesCallback {
    fun onFailure()
    fun onSuccess(result: NoticesResult)
}

class NoticesResult(val notices: List<Notice>)

/** A server notice; time is in epoch milliseconds. */
class Notice(val title: String, val msg: String, val url: String?, val time: Long)
