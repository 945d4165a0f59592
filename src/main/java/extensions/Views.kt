/*
 * Small helpers for views, tabs, snackbars and toasts, plus a spacing decoration for lists. Each
 * helper acts only on its receiver and keeps no state, so they can be called in any order. The
 * visibility helpers all use GONE, which also frees the view's layout space.
 */
package extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout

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
    // The 0.4 alpha marks the disabled look; enabling restores full opacity and overwrites any
    // alpha set earlier.
    alpha = if (enabled) 1f else 0.4f
}

/**
 * A remote thumbnail or a local file's frame.
 */
fun ImageView.loadImage(url: String) {
    // Glide.with(this) ties the request to the view's lifecycle, so the load stops when the host
    // goes away.
    Glide.with(this).load(url).into(this)
}

/**
 * With one entry or none there is nothing to choose, so the drop-down is off.
 */
fun Spinner.bindSpinner(items: List<*>) {
    // Only the enabled flag changes; the caller sets the adapter, as SpinnerDelegate does just
    // before calling this.
    isEnabled = items.size > 1
}

fun Context.showToast(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

fun View.snack(text: String, duration: Int) {
    Snackbar.make(this, text, duration).show()
}

fun View.snackRes(@StringRes text: Int, duration: Int) {
    Snackbar.make(this, text, duration).show()
}

fun View.snackResWithAction(@StringRes text: Int, duration: Int, @StringRes action: Int, onAction: () -> Unit) {
    Snackbar.make(this, text, duration).setAction(action) { onAction() }.show()
}

fun View.snackWithAction(text: String, duration: Int, action: String, onAction: () -> Unit) {
    Snackbar.make(this, text, duration).setAction(action) { onAction() }.show()
}

/**
 * Focus with the cursor at the end.
 */
fun EditText.focus() {
    requestFocus()
    // On empty text the cursor goes to position 0.
    setSelection(text.length)
}

/**
 * Selects the tab only when it is not selected yet, so the selection listener is not run again.
 */
fun TabLayout.selectTab(position: Int) {
    if (selectedTabPosition != position) getTabAt(position)?.select()
}

fun TabLayout.selectTabAt(position: Int) {
    // Only the strip's scroll and indicator move; no Tab.select call is made, so tab selection
    // listeners are not run.
    setScrollPosition(position, 0f, true)
}

/**
 * The system bars' insets become padding.
 */
fun View.setupInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // Returning the insets unconsumed lets child views still receive them; any padding from
        // the layout is replaced.
        insets
    }
}

fun TextView.showText(text: String) {
    this.text = text
    show()
}

/**
 * Uses the system display density, not a context's; e.g. density 2.75 turns 10 dp into 27.5, which
 * rounds to 28.
 */
fun dpToPx(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

/**
 * A vertical gap between rows, and before the first and after the last with includeEdge.
 */
class SpacingItemDecoration(private val spacePx: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (includeEdge && position == 0) outRect.top = spacePx
        // With three rows and no edge, rows 0 and 1 get a bottom gap and the last row none. A view
        // without an adapter position (-1) counts as a middle row.
        if (includeEdge || position < state.itemCount - 1) outRect.bottom = spacePx
    }
}
