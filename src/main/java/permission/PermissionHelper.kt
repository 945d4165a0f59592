/*
 * Turns a refused permission into a result: a true rationale flag gives the DENIED value and a
 * false one the NOT_RATIONALE value. The read or write side comes from the method called, not from
 * the permission string passed.
 */
package permission

import android.app.Activity
import androidx.core.app.ActivityCompat
import com.garbedor.snap.ui.main.PermissionResult

/**
 * What a refused permission means: asked again later, or refused for good (settings only).
 */
object PermissionHelper {
    fun readResult(activity: Activity, permission: String): PermissionResult =
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) PermissionResult.READ_DENIED
        else PermissionResult.READ_NOT_RATIONALE

    fun writeResult(activity: Activity, permission: String): PermissionResult =
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) PermissionResult.WRITE_DENIED
        else PermissionResult.WRITE_NOT_RATIONALE
}
