/*
 * Extends DownloadInitializer, so one implementation serves both these system actions and download
 * setup. openVideo's type and shareText's resource id may be null.
 */
package app.media

import android.content.Intent
import android.net.Uri
import com.garbedor.snap.nav.download.DownloadInitializer

/**
 * What the pages ask of the system: the store, the settings, sharing, the player, e-mail.
 */
interface AppActions : DownloadInitializer {
    fun openStore()
    fun openAppSettings()
    fun shareApp()
    fun openVideo(uri: Uri, type: String?)
    fun composeFeedbackEmail(): Pair<Intent, Boolean>
    fun shareText(text: String, textResId: Int?)
}
