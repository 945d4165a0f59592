package extensions

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.Toast
import androidx.annotation.StringRes
import com.bumptech.glide.Glide

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * A disabled view is also dimmed.
 */
fun View.setEnabledState(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1f else 0.4f
}

/**
 * A remote thumbnail or a local file's frame.
 */
fun ImageView.loadImage(url: String) {
    Glide.with(this).load(url).into(this)
}

/**
 * With one entry or none there is nothing to choose, so the drop-down is off.
 */
fun Spinner.bindSpinner(items: List<*>) {
    isEnabled = items.size > 1
}

fun Context.showToast(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}
