/*
 * Each finished page load reads the cookie string for that page's URL and passes it to onCookie.
 * When the URL has no cookies, getCookie returns null and onCookie is not called.
 */
package com.garbedor.snap.ui.social

import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * After each page, hands the page's cookies to the dialog's check. They stay in the WebView
 * cookie store for the extractors.
 */
class LoginWebViewClient(private val onCookie: (String) -> Unit) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        CookieManager.getInstance().getCookie(url)?.let(onCookie)
    }
}
