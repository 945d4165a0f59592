/*
 * Runs actions behind a storage-read permission check, keeping a permitted flag and an optional
 * pending callback. When permitted, permitExe asks StoragePermissionHelper directly. Otherwise it
 * requests with a fallback: success runs the callback and sets permitted, and failure shows a
 * snackbar that opens app settings. Results from the shared MainViewModel run the pending callback
 * on READ_GRANTED or clear the flag on READ_NOT_RATIONALE.
 */
package com.garbedor.snap.ui.home.board

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.media.AppActions
import helper.StoragePermissionHelper
import extensions.snackResWithAction
import com.devgrouph.savetikvideo.R
import com.garbedor.snap.data.SnapRecordStore
import com.garbedor.snap.ui.main.MainViewModel
import com.garbedor.snap.ui.main.PermissionResult
import logging.Debug
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class TaskPermitFragment : Fragment() {

    protected val settings by inject<SnapRecordStore>()
    protected val appActions by inject<AppActions>()

    protected val mainViewModel: MainViewModel by sharedViewModel()
    protected val snackView: ConstraintLayout by lazy {
        // Lazy and non-null asserted, so the first use needs an attached activity whose layout has
        // R.id.container, or it throws.
        requireActivity().findViewById<ConstraintLayout>(R.id.container)!!
    }
    private val storagePermissionHelper: StoragePermissionHelper by lazy {
        StoragePermissionHelper(requireActivity())
    }

    private var pendingCallback: (() -> Unit)? = null
    private var permitted = true

    /**
     * Called without an argument, it revokes permission; the flag and settings.isEnabled are
     * always written together.
     */
    private fun permitReadRationale(permitted: Boolean = false) {
        this.permitted = permitted
        settings.isEnabled = permitted
    }

    private fun onPermitEvent(event: PermissionResult) {
        Debug.logger.debug("------event = $event")
        when (event) {
            PermissionResult.READ_GRANTED -> pendingCallback?.invoke()
            PermissionResult.READ_NOT_RATIONALE -> permitReadRationale()
            else -> {}
        }
    }

    protected open fun observePermitEvents() {
        mainViewModel.permissionLive.observe(viewLifecycleOwner) { onPermitEvent(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Restored from the stored isActive value on each attach.
        permitted = settings.isActive
        appActions.attachActivity(context)
    }

    private fun showManageStorageSnack() {
        snackView.snackResWithAction(
            R.string.storage_permit_manage,
            0,
            R.string.setting
        ) {
            appActions.openAppSettings()
        }
    }

    private fun invokeCallback(callback: (() -> Unit)?) {
        // A non-null callback yields Unit, so the pending callback runs only when callback is
        // null.
        callback?.invoke() ?: pendingCallback?.invoke()
        permitReadRationale(true)
    }

    private fun requestPermit(callback: (() -> Unit)?) {
        storagePermissionHelper.requestWithFallback(
            { invokeCallback(callback) },
            { showManageStorageSnack() }
        )
    }

    protected fun permitExe(callback: (() -> Unit)? = null) {
        if (permitted) {
            storagePermissionHelper.request(callback ?: pendingCallback)
        } else requestPermit(callback)
    }

    protected fun setPendingCallback(callback: (() -> Unit)?) {
        pendingCallback = callback
    }
}
