/*
 * Base fragment that holds a subclass's download work until storage write access is settled, then
 * calls the abstract onPermitGranted. checkWritePermit branches on a flag read from stored
 * preferences in onAttach. When the flag is clear, a fresh request is made: a grant sets the flag
 * and stored auto-save again, and the rationale case shows a snackbar that opens app settings.
 */
package com.garbedor.snap.ui.home.fetch

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.devgrouph.savetikvideo.R
import com.garbedor.snap.data.SnapRecordStore
import com.garbedor.snap.ui.main.AbsSnapFragment
import com.garbedor.snap.ui.main.MainViewModel
import com.garbedor.snap.ui.main.PermissionResult
import logging.Debug
import app.media.AppActions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import extensions.snackResWithAction
import helper.WritePermissionHelper

abstract class FetchPermitFragment : AbsSnapFragment() {

    private val appActions: AppActions by inject()
    private val prefs: SnapRecordStore by inject()

    protected val sharedViewModel: MainViewModel by sharedViewModel()

    protected val snackView: ConstraintLayout by lazy { requireActivity().findViewById<ConstraintLayout>(R.id.container)!! }

    /**
     * Starts true but is replaced in onAttach by the stored value, so checks see the preference
     * before any request runs.
     */
    private var writeGranted = true

    private val writePermissionHelper by lazy {
        WritePermissionHelper(requireActivity()) { onPermitGranted() }
    }

    abstract fun onPermitGranted()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        writeGranted = prefs.isEnabled()
        appActions.attachActivity(context)
    }

    private fun requestWritePermission() {
        writePermissionHelper.requestPermission(onGranted = { permitWriteRationale(true) },
            onRationale = { showStorageSnack() })
    }

    private fun permitWriteRationale(isGranted: Boolean = false) {
        writeGranted = isGranted
        prefs.setAutoSave(isGranted)
    }

    private fun handleEvent(event: PermissionResult) {
        Debug.d("------event = $event")
        when (event) {
            PermissionResult.WRITE_GRANTED -> onPermitGranted()
            // Uses the default false, which clears both the flag and the stored auto-save setting
            // so the next checkWritePermit takes the explicit request path.
            PermissionResult.WRITE_NOT_RATIONALE -> permitWriteRationale()
            else -> {
            }
        }
    }

    private fun showStorageSnack() {
        snackView.snackResWithAction(
            R.string.storage_permit_download,
            0,
            R.string.setting) { appActions.openAppSettings() }
    }

    fun checkWritePermit() {
        if (writeGranted)
            writePermissionHelper.request()
        else
            requestWritePermission()
    }

    protected open fun observeEvents() {
        // Call only once the view exists, because reading viewLifecycleOwner without a view
        // throws.
        sharedViewModel.permissionLive.observe(viewLifecycleOwner) { handleEvent(it) }
    }

}
