/*
 * Starts app-level screens from the held activity: the store listing, this package's system
 * settings page, the in-app video player, and share or email choosers. The store, share-app and
 * share-text launches catch any failure and only print the stack trace. The settings and video
 * launches let the exception reach the caller. The feedback email intent is returned, wrapped by
 * ShareIntents.chooserPair, instead of being started.
 */
package app.media

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.brouken.player.PlayerActivity
import com.devgrouph.savetikvideo.R
import com.garbedor.snap.nav.download.DownloadContextHolder
import intents.ShareIntents

internal class AppActionsImpl : DownloadContextHolder(), AppActions {

    override fun openStore()
    {
        // The market scheme needs an app that handles it; if none is installed, startActivity
        // throws and the catch below only logs it.
        val uri = Uri.parse("market://details?id=" + activity.packageName)
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openAppSettings() {
        val i = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        i.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(i)
    }

    override fun shareApp()
    {
        try {
            val appName = activity.getString(R.string.app_name)
            val i = Intent(Intent.ACTION_SEND)
            i.type = "text/plain"
            i.putExtra(Intent.EXTRA_SUBJECT, appName)
            var sAux = "\nLet me recommend you app $appName\n\n"
            // trimIndent drops the leading blank line, so for app name X the text becomes "Let me
            // recommend you app X", then a blank line, then the store link.
            sAux = (sAux + "https://play.google.com/store/apps/details?id=" + activity.packageName).trimIndent()
            i.putExtra(Intent.EXTRA_TEXT, sAux)
            activity.startActivity(Intent.createChooser(i, "Share link"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openVideo(uri: Uri, type: String?) {
        val videoIntent = Intent(activity, PlayerActivity::class.java)
        videoIntent.setDataAndType(uri, type)
        activity.startActivity(videoIntent)
    }

    override fun composeFeedbackEmail(): Pair<Intent, Boolean> =
        Intent(Intent.ACTION_SENDTO).apply {
            type = "message/rfc822"
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.email_support)))
            putExtra(Intent.EXTRA_SUBJECT, "Feedback " + activity.getString(R.string.app_name))
        }.let {
            ShareIntents.chooserPair(activity, Intent.createChooser(it, "Send Email"))
        }


    override fun shareText(text: String, textResId: Int?) {
        try {
            val i = Intent(Intent.ACTION_SEND)
            i.type = "text/plain"
            i.putExtra(Intent.EXTRA_TEXT, text)
            activity.startActivity(
                Intent.createChooser(
                    i,
                    textResId?.let { activity.getString(it) } ?: "Share text"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
