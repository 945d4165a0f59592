/*
 * Login dialog that counts the user as logged in once the cookie string contains c_user.
 */
package com.garbedor.snap.ui.social

class FbLoginDialog(
    onSuccess: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null
) : LoginDialog(onSuccess, onDismiss) {

    override fun checkLoginCookie(cookie: String): Boolean = ("c_user" in cookie)

    override fun getLoginUrl() = "https://www.facebook.com/"
}
