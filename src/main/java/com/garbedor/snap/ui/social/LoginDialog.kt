/*
 * Shows a site's login page in a WebView inside a dialog and closes itself once the cookies show a
 * completed login. Subclasses supply the login URL and the cookie test, and LoginWebViewClient
 * passes each cookie string to onCookieUpdate. On success onSuccess runs and the dialog dismisses;
 * any other close runs onDismiss from onDestroyView instead.
 */
package com.garbedor.snap.ui.social

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogWebviewBinding
import com.garbedor.snap.ui.base.AbsDialogFragment

abstract class LoginDialog(
    private val onSuccess: (() -> Unit)? = null,
    private val onDismiss: (() -> Unit)? = null
) : AbsDialogFragment(-1) {

    private lateinit var binding: DialogWebviewBinding
    /**
     * Set on success so onDestroyView skips onDismiss; reset there so a reused instance starts
     * fresh.
     */
    private var loggedIn = false
    private val webViewClient = LoginWebViewClient(::onCookieUpdate)
    override fun isDimmingEnabled(): Boolean = true

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding is already set here because onCreateView runs before onViewCreated.
        binding.btnClose.setOnClickListener(::onCloseClicked)

        binding.webView.apply {
            settings.loadsImagesAutomatically = true
            settings.javaScriptEnabled = true

            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            webViewClient = this@LoginDialog.webViewClient
        }

        loadLoginPage()
    }

    private fun loadLoginPage() {
        binding.webView.loadUrl(getLoginUrl())
    }

    protected abstract fun getLoginUrl(): String

    private fun onCloseClicked(view: View) {
        dismissDialog()
    }
    protected abstract fun checkLoginCookie(cookie: String): Boolean

  /**
   * Nothing happens until checkLoginCookie accepts a cookie string, so a partial login leaves the
   * dialog open.
   */
  private fun onCookieUpdate(cookie: String) {
        if (checkLoginCookie(cookie)) {
            loggedIn = true
            onSuccess?.invoke()
            dismissDialog()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()

        if (!loggedIn) {
            onDismiss?.invoke()
        }

        loggedIn = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }
}
