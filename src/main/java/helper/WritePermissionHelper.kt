/*
 * Binds the write permission. request runs the constructor's onGranted, while requestPermission
 * passes its own callbacks, with onRationale taking the blocked case.
 */
package helper

import android.Manifest
import android.app.Activity

/**
 * The write-permission twin of StoragePermissionHelper (request code 13).
 */
class WritePermissionHelper(activity: Activity, private val onGranted: () -> Unit) :
    StoragePermissionHelper(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 13) {

    fun request() = request(onGranted)

    fun requestPermission(onGranted: () -> Unit, onRationale: () -> Unit) = requestWithFallback(onGranted, onRationale)
}
