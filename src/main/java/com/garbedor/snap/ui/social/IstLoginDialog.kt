/*
 * Login dialog that accepts a login only when sessionid, csrftoken and ds_user_id all appear in
 * the cookie string.
 */
package com.garbedor.snap.ui.social

class IstLoginDialog(
    onSuccess: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null
) : LoginDialog(onSuccess, onDismiss) {

    override fun checkLoginCookie(cookie: String): Boolean =
        "sessionid" in cookie && "csrftoken" in cookie && "ds_user_id" in cookie

    override fun getLoginUrl(): String = "https://www.instagram.com/accounts/login/"
}
