/*
 * A confirmation dialog that shows a title, a message and a submit button with an optional icon.
 * The close button only dismisses it. The submit button marks the dialog as submitted, dismisses
 * it and then runs submit. When the view is destroyed, onDismissCallback runs only if submit was
 * not pressed, and the flag is then cleared.
 */
package com.garbedor.snap.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.binding.DialogSubmitBinding
import com.garbedor.snap.ui.base.AbsDialogFragment

class SubmitDialog(
    @StringRes private val titleResId: Int? = null,
    @StringRes private val messageResId: Int? = null,
    @StringRes private val buttonTextRes: Int,
    private val defaultTitle: String? = null,
    private val defaultMessage: String? = null,
    @DrawableRes private val iconRes: Int? = null,
    private val headInitializer: ((TextView) -> Unit)? = null,
    private val submit: () -> Unit,
    private val onDismissCallback: (() -> Unit)? = null
) : AbsDialogFragment() {

    private lateinit var binding: DialogSubmitBinding
    /**
     * Read in onDestroyView to tell a submit apart from any other way of closing the dialog.
     */
    private var submitted = false

    private fun bindTexts() {
        // A resource id wins over the default string; when both are null the text is set to null.
        binding.tvTitle.text = titleResId?.let { getString(it) } ?: defaultTitle
        binding.tvHead.text = messageResId?.let { getString(it) } ?: defaultMessage
        // Runs after the message is set, so the initializer can restyle or replace that text.
        headInitializer?.invoke(binding.tvHead)
        binding.btnSubmit.setText(buttonTextRes)
        iconRes?.let {
            binding.btnSubmit.setIconResource(it)
        }
    }

    private fun setupClickListeners() {
        binding.btnClose.setOnClickListener {
            onNegativeClick(it)
        }
        binding.btnSubmit.setOnClickListener {
            onPositiveClick(it)
        }
    }

    private fun onNegativeClick(v: View) {
        dismissDialog()
    }

    private fun onPositiveClick(v: View) {
        // Set before dismissing so that onDestroyView sees it and skips onDismissCallback.
        submitted = true
        dismissDialog()
        submit.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSubmitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dismiss callback only fires when the dialog was closed without submitting
        if (!submitted) {
            onDismissCallback?.invoke()
        }
        // Cleared so that showing the same instance again starts as not submitted.
        submitted = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTexts()
        setupClickListeners()
    }

    override fun isDimmingEnabled(): Boolean = true
}
