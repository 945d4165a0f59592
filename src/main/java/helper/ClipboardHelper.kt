/*
 * Wraps the clipboard service for copying and reading; the service is looked up again on each use.
 */
package helper

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Copies to and reads from the clipboard.
 */
class ClipboardHelper(private val context: Context) {

    private val clipboard get() = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

    /**
     * Copies text, toasts resId and answers whether the copy was made.
     */
    fun copy(@StringRes resId: Int, text: String?): Boolean {
        val manager = clipboard ?: return false
        // A null text is copied as an empty string; the clip's label is the same string the toast
        // shows.
        manager.setPrimaryClip(ClipData.newPlainText(context.getString(resId), text ?: ""))
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
        return true
    }

    /**
     * Null when there is no service, no clip or no item. Only the first item is read, coerced to
     * text and trimmed.
     */
    fun readClipboard(): String? =
        clipboard?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)?.toString()?.trim()
}
