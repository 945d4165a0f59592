/*
 * A DialogFragment base that builds a title-less dialog with hidden system bars, a transparent
 * background, a zoom animation and one size for both width and height. onCreateDialog calls the
 * overridable hooks in order: configureWindow, getBackgroundDrawable, isDimmingEnabled with
 * getDimAmount, then getWindowAnimation. Subclasses must decide dimming, and showDialog tags the
 * fragment with the concrete class name.
 */
package com.garbedor.snap.ui.base

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.devgrouph.savetikvideo.R

abstract class AbsDialogFragment(
    private val layoutSize: Int = ViewGroup.LayoutParams.WRAP_CONTENT
) : DialogFragment() {
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must run before the dialog's content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.window?.apply {

            configureWindow(this)

            setBackgroundDrawable(getBackgroundDrawable())

            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            // FLAG_DIM_BEHIND is always set, so disabling dimming is done with an amount of 0.
            setDimAmount(if (isDimmingEnabled()) getDimAmount() else 0f)

            attributes.windowAnimations = getWindowAnimation()

            // The same value sets width and height, WRAP_CONTENT by default.
            setLayout(layoutSize, layoutSize)
        }

        return dialog
    }

    protected open fun configureWindow(window: Window) {
        enableEdgeToEdge(window)
    }

    /**
     * Keeps content fitted inside system insets and only hides the status and navigation bars.
     */
    private fun enableEdgeToEdge(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, true)

        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(
            WindowInsetsCompat.Type.systemBars()
        )
    }

    protected open fun getDimAmount(): Float = 0.6f

    protected open fun getWindowAnimation(): Int = R.style.DialogZoomAnimation

    protected open fun getBackgroundDrawable(): Drawable {
        return ColorDrawable(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.transparent
            )
        )
    }

    protected abstract fun isDimmingEnabled(): Boolean

    fun dismissDialog() {
        dismiss()
    }

    fun showDialog(manager: FragmentManager) {
        super.show(manager, javaClass.name)
    }
}
