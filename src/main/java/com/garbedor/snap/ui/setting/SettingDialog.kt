/*
 * Shows the settings dialog with a three-row list for share, rate and feedback, plus a version
 * label. Row clicks come back through onItemClick and are routed to the injected AppActions.
 * Feedback also starts a small lifecycle check: the flag set when it is chosen makes onPause
 * record a time, and the next onResume compares against that time to decide whether to show a
 * toast.
 */
package com.garbedor.snap.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DialogSettingBinding
import app.media.AppActions
import model.SettingItem
import com.devgrouph.savetikvideo.R
import com.garbedor.snap.ui.base.AbsDialogFragment
import org.koin.android.ext.android.inject
import extensions.showToast
import logging.Debug
import extensions.snackResWithAction

class SettingDialog : AbsDialogFragment(-1), SettingViewHolder.OnItemClickListener {
    private lateinit var binding: DialogSettingBinding
    private val viewModel: AppActions by inject()

    /**
     * This is resolved in the host activity on first use. The activity must contain a
     * ConstraintLayout with id container, otherwise the !! throws.
     */
    private val snackView by lazy { requireActivity().findViewById<ConstraintLayout>(R.id.container)!! }

    /**
     * Set only by the feedback row and cleared on the next resume. While it is true, each pause
     * stamps lastPauseTime.
     */
    private var isIntentPending = false
    private var lastPauseTime = 0L

    private val settingItems = listOf(
        SettingItem(R.drawable.ic_share, R.string.share_app),
        SettingItem(R.drawable.ic_star, R.string.rate_app),
        SettingItem(R.drawable.ic_chat, R.string.feedback)
    )

    /**
     * Built when the fragment is constructed, before any view exists. setupRecyclerView later
     * attaches it to the list.
     */
    private val adapter: SettingAdapter = SettingAdapter(ArrayList(), this).apply {
        updateItems(settingItems)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        Debug.d("---kkk--onPause-----")
        if (isIntentPending) {
            lastPauseTime = System.currentTimeMillis()
        }
    }

    override fun onResume() {
        super.onResume()
        Debug.d("---kkk--onResume-----")
        if (isIntentPending) {
            isIntentPending = false
            showQuickBackToast()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.setOnClickListener { onCloseClicked() }
        binding.tvVersion.text = getString(R.string.version, "1.1")
        setupRecyclerView()
    }

    override fun isDimmingEnabled(): Boolean = true

    override fun getDimAmount(): Float = 1f

    override fun onItemClick(item: SettingItem) {
        // Rows are told apart by icon resource alone, so an icon not listed here makes the click
        // do nothing.
        when (item.icon) {
            R.drawable.ic_chat -> showIntentDialog()
            R.drawable.ic_share -> onShareClicked()
            R.drawable.ic_star -> onRateClicked()
        }
    }

    private fun showIntentDialog() {
        // The flag is set even when no snackbar follows, so the next pause/resume pair still runs
        // the quick-return check.
        isIntentPending = true
        val (intent, hasPremium) = viewModel.composeFeedbackEmail()
        // The email intent starts only after the user presses accept on the snackbar, and only if
        // the fragment still has a context then.
        if (!hasPremium) {
            snackView.snackResWithAction(R.string.msg_init_intent, 0, R.string.accept) {
                context?.startActivity(intent)
            }
        }
    }

    // Shows a hint when the user comes back almost immediately after the intent was launched
    private fun showQuickBackToast() {
        val now = System.currentTimeMillis()
        // Example: paused at 1000 ms and resumed at 1200 ms gives 200 ≤ 250, so the toast shows.
        // Resumed at 1300 ms gives 300, so it does not. A zero stamp means no pause was recorded.
        if (lastPauseTime != 0L && now - lastPauseTime <= 250) {
            context?.let {
                it.showToast(R.string.msg_init_intent)
            }
        }
        // The stamp is reset so that a later resume cannot reuse an old pause time.
        lastPauseTime = 0L
    }

    private fun onCloseClicked() {
        dismissDialog()
    }

    private fun onShareClicked() {
        viewModel.shareApp()
    }

    private fun onRateClicked() {
        viewModel.openStore()
    }

    private fun setupRecyclerView() {
        binding.rcvClub.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SettingDialog.adapter
        }
    }
}
