package util

import android.Manifest
import android.app.Activity
import helper.SnackbarHelper

/**
 * The write-permission twin of SnackbarHelper (request code 13).
 */
class SnackHelper(activity: Activity, private val onGranted: () -> Unit) :
    SnackbarHelper(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 13) {

    fun show() = request(onGranted)

    fun requestPermission(onGranted: () -> Unit, onRationale: () -> Unit) = requestWithFallback(onGranted, onRationale)
}
