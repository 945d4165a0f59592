/*
 * Checks a runtime permission and then either runs the caller's action or asks the system. The
 * outcome of an ask arrives elsewhere, not in this class. Subclasses choose the permission and the
 * request code through the constructor.
 */
package helper

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for storage access (read, request code 11, by default); the answer comes back through
 * MainActivity's onRequestPermissionsResult. From API 30 the app needs no storage permission.
 */
open class StoragePermissionHelper(
    protected val activity: Activity,
    private val permission: String = Manifest.permission.READ_EXTERNAL_STORAGE,
    private val requestCode: Int = 11
) {
    /**
     * Any SDK above Q (29) counts as granted without a check.
     */
    private val granted: Boolean
        get() = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    private fun ask() = ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)

    /**
     * Runs callback now when access is there, else asks for it.
     */
    fun request(callback: (() -> Unit)?) {
        // With a null callback, the granted case does nothing.
        if (granted) callback?.invoke() else ask()
    }

    /**
     * onBlocked when the user has refused for good.
     */
    fun requestWithFallback(onGranted: () -> Unit, onBlocked: () -> Unit) {
        when {
            granted -> onGranted()
            // The rationale flag is also false before any ask has been made, so a permission that
            // was never requested goes to onBlocked too.
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> ask()
            else -> onBlocked()
        }
    }
}
