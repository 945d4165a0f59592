/*
 * Shows the premium purchase dialog. When its view is created it reads the "premium" price from
 * the BillingManager singleton into two labels and wires three buttons: one closes the dialog, one
 * checks for existing purchases and shows the result in a toast, and one passes control to the
 * hosting activity.
 */
package com.garbedor.snap.ui.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogPurchaseBinding
import app.notices.BillingManager
import com.devgrouph.savetikvideo.R
import com.garbedor.mutils.BaseAdActivity
import com.garbedor.snap.ui.base.AbsDialogFragment
import extensions.showToast

class PurchaseDialog : AbsDialogFragment(-1) {
    private lateinit var binding: DialogPurchaseBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPurchaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // The same price string fills the value label as is and is also formatted into the
        // total_price_vnd resource for the name label.
        val price = BillingManager.getInstance().getPrice("premium")
        binding.valueRow.tvTotalValue.text = price
        binding.valueRow.tvName.text = getString(R.string.total_price_vnd, price)
    }

    override fun isDimmingEnabled(): Boolean = true

    override fun getDimAmount(): Float = 1f
    private fun setupListeners() {
        binding.closeButton.setOnClickListener { onCloseClicked() }
        binding.purchase.tvRestore.setOnClickListener { onRestoreClicked() }
        binding.purchase.btnPay.setOnClickListener { onActivityCloseClicked() }
    }

    private fun onCloseClicked() {
        dismissDialog()
    }

    private fun onRestoreClicked() {
        // The result comes back through the callback: true shows the restart message and false
        // shows the restore-failed message.
        BillingManager.getInstance().verifyPurchase(requireContext()) {
            showRestoreResult(it)
        }
    }

    private fun showRestoreResult(hasPurchase: Boolean) {
        // The context is checked again so that no toast is attempted if the callback runs after
        // the dialog has detached.
        context?.let {
            it.showToast(if (hasPurchase) R.string.restart_take_effect else R.string.message_restore_purchased_failed)
        }
    }

    /**
     * The pay button leads here. If the context is a BaseAdActivity, it calls
     * showPremiumDialog(false) on it; otherwise the click has no effect.
     */
    private fun onActivityCloseClicked() {
        (context as? BaseAdActivity)?.showPremiumDialog(false)
    }
}
