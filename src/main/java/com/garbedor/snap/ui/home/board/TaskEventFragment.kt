/*
 * Drives a list of download tasks: taps, long presses and row menu actions on DownloadTask items
 * flow from the adapter listeners into extension functions that play audio through AudioPlayer,
 * open the file in another app, or run delete and share dialogs. Most actions are not run
 * directly: each is stored with setPendingCallback and then permitExe is called, so the work goes
 * through TaskPermitFragment. Playback state lives in playingItem, pendingItem, isResumable and
 * resumeOnStart, and is kept in step with the list by replacing rows with copies that carry a new
 * playState. Selection mode swaps the toolbar for a selection header, and selectedCount and
 * allSelected mirror the adapter after each change. Lifecycle callbacks use awaitingResume,
 * skipNextResume and resumeOnStart to react when the user comes back from another app.
 */
package com.garbedor.snap.ui.home.board

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.devgrouph.savetikvideo.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.garbedor.snap.dialog.SubmitDialog
import com.garbedor.snap.nav.download.DownloadRepository
import com.garbedor.snap.ui.home.board.task.TaskAdapter
import com.garbedor.snap.ui.home.board.task.TaskViewHolder
import com.garbedor.snap.ui.home.fetch.FetchViewModel
import download.task.DownloadTask
import download.task.PlayState
import app.media.AudioPlayer
import helper.ClipboardHelper
import app.binding.FragmentTaskBinding
import app.binding.ShareSheetBinding
import extensions.snackRes
import extensions.showToast
import extensions.hide
import extensions.setVisible
import extensions.show
import subtitle.SubtitleViewHolder
import java.io.File
import logging.Debug
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Subclasses must assign binding before this class's onViewCreated runs, because
 * observePermitEvents reads it at once and an unset lateinit would throw.
 */
abstract class TaskEventFragment : TaskPermitFragment() {
    /**
     * Set when a file is handed to another app; onPause then records lastPauseTime, and onResume
     * clears it and runs checkQuickReturn.
     */
    private var awaitingResume = false
    /**
     * Makes the next onResume skip onRefresh once; the base onRefresh sets it, so a resume that
     * refreshes is followed by one that does not.
     */
    private var skipNextResume = false
    /**
     * Set by the long press that starts selection mode, so the tap that follows it is ignored once
     * by consumeSkipFlag.
     */
    private var skipNextTap = false

    /**
     * Keyed by downloadId; isPlayableCached fills and reads it.
     */
    private val cachedPlayable = mutableMapOf<Long, Boolean?>()
    /**
     * The adapter copy that was marked playing; other rows are compared with it only by
     * downloadId.
     */
    private var playingItem: DownloadTask? = null
    /**
     * The row that the play sheet buttons act on, set just before the sheet is requested.
     */
    private var pendingItem: DownloadTask? = null
    /**
     * True when the current audio is paused or finished, so toggleAudioResume resumes instead of
     * pausing.
     */
    private var isResumable: Boolean = false
    private lateinit var sheetPlay: BottomSheetDialog
    /**
     * Set when audio is paused to open a file externally; the next onResume toggles playback back
     * and clears it.
     */
    private var resumeOnStart: Boolean = false

    /**
     * Label state of the select-all button: false shows select_all, true shows unselect_all.
     */
    private var allSelected: Boolean = false
    /**
     * Cached selection count, written only by updateSelectionCount; the delete, share and copy
     * actions read it instead of asking the adapter.
     */
    private var selectedCount: Int = 0
    protected lateinit var binding: FragmentTaskBinding

    private val downloadManager by inject<DownloadRepository>()
    private val audioPlayer by inject<AudioPlayer>()
    /**
     * fetchViewModel is shared with the host activity through Koin, while boardViewModel belongs
     * to this fragment.
     */
    protected val fetchViewModel by sharedViewModel<FetchViewModel>()
    protected val boardViewModel by viewModel<TaskViewModel>()
    /**
     * Lazy, so the first copy must happen while the fragment is attached, or requireContext
     * throws.
     */
    private val clipboardHelper by lazy { requireContext().let { ClipboardHelper(it) } }

    private val taskTapListener = object : TaskViewHolder.TaskActionListener {
        override fun onItemClick(item: DownloadTask) {
            Debug.d("-----onTaskTap-----" + item.title + "---" + item.percent + "--------")
            // A tap consumed by the long-press flag or by selection mode never reaches the
            // playability check.
            if (item.consumeTap()) return
            item.permitCheckPlayable()
        }

        override fun isSelectable(item: DownloadTask): Boolean {
            // Only rows whose download is finished and not playing start selection mode; the
            // result is false in every case.
            if (!item.downloadedNotPlaying) return false
            skipNextTap = true
            Debug.d("----------")
            startSelectMode()
            binding.toolbar.root.hide()
            binding.headSelect.root.show()
            binding.selectAction.root.show()
            return false
        }

        override fun onStateChanged(item: DownloadTask, state: Int) {
            when (state) {
                // Any menu id not listed here is ignored.
                R.id.menu_item_exo -> item.playExternal()
                R.id.menu_item_loop -> item.toggleLoop()
                R.id.menu_item_delete -> item.permitDelete()
                R.id.menu_item_share -> item.permitShareFile()
                R.id.menu_item_copy -> {
                    val url = item.urlFetched
                    if (clipboardHelper.copy(R.string.copied_url, url)) {
                        // Sharing runs only when the copy is made. A null URL is
                        // shared as an empty string.
                        appActions.shareText(url ?: "", R.string.share_url)
                    }
                }
            }
        }
    }

    private val subTapListener = object : SubtitleViewHolder.SubtitleListener {
        override fun onItemClick(item: DownloadTask) {
            Debug.d("----sub tapped----")
            if (item.consumeTap()) return
            item.permitOpenFile()
        }
    }

    /**
     * Must follow both listeners, since property initializers run in declaration order.
     */
    protected val taskAdapter = TaskAdapter(mutableListOf(), taskTapListener, subTapListener)

    /**
     * Both keys are present, so the lookup in toggleSelectAll does not yield null.
     */
    private val selectAllLabels = mapOf(false to R.string.select_all, true to R.string.unselect_all)

    private fun setupSheet() {
        // Built once per view from onViewCreated, which keeps the lateinit sheetPlay set before
        // selectForPlay can show it; both buttons act on pendingItem and then close the sheet.
        sheetPlay = BottomSheetDialog(requireContext(), R.style.SheetDialog).apply {
            val dBinding = ShareSheetBinding.inflate(LayoutInflater.from(requireContext()), null, false)
            setContentView(dBinding.root)
            dBinding.btnPlayAudio.setOnClickListener { pendingItem?.audioPlay();dismiss() }
            dBinding.btnOpenExternal.setOnClickListener { pendingItem?.playExternal();dismiss() }
        }
    }

    private fun DownloadTask.markPlaying() {
        // playingItem takes whatever updateItem returns for the PLAYING copy, not the receiver
        // itself.
        playingItem = audioPlayIndicate(PlayState.PLAYING)
        isResumable = false
    }

    private fun DownloadTask.playExternal() {
        // A zero size goes to the file-error dialog. After the file opens, audio that is still
        // playing (isResumable false) is force-paused, and resumeOnStart makes onResume toggle it
        // back; paused or finished audio is left alone.
        if (size?.compareTo(0L) == 0) return onFileError()
        if (playFileIfReady()) {
            if (isResumable) return
            playingItem?.toggleAudioResume(true)
            resumeOnStart = true
        } else {
            showFileNotExist()
        }
    }

    // Shows a hint when the user came back from the opened file almost immediately
    private fun checkQuickReturn() {
        // Example: paused at 10000 ms and resumed at 10200 ms gives 200 <= 250, so the toast
        // shows; 0 means no pause was recorded, and the reset keeps one pause from counting twice.
        val now = System.currentTimeMillis()
        val pauseTime = lastPauseTime
        if (pauseTime != 0L && now - pauseTime <= 250L) {
            context?.let { it.showToast(R.string.msg_init_intent) }
        }
        lastPauseTime = 0L
    }

    private fun requestReload() {
        setProgressVisibleAction(true)
        setEmptyVisible(false)
        // listFiles may call back off the main thread, so the result is posted with runOnUiThread;
        // if the fragment has no activity by then, the result is dropped. The adapter callback's
        // flag goes to updateToolbarState before the spinner hides.
        boardViewModel.listFiles { tasks -> activity?.runOnUiThread {
            taskAdapter.addItems(tasks) {
                updateToolbarState(it)
                setProgressVisibleAction(false)
            }
        } }
    }

    private fun observePlayback() {
        // Bound to the view lifecycle, so the observer goes away with the view.
        boardViewModel.isPlaying.observe(viewLifecycleOwner) { isPlaying ->
            onPlayingChanged(isPlaying)
        }
    }

    private fun onPlayingChanged(playing: Boolean) {
        // When playback ends and the playing item is done, it is shown as DONE and made
        // resumable, so the next tap on it goes through resumePlayback.
        if (!playing) playingItem?.takeIf { it.success }?.let {
            it.audioPlayIndicate(PlayState.DONE)
            isResumable = true
        }
    }

    private fun startSelectMode() {
        taskAdapter.setAllSelected()
    }

    private fun DownloadTask.onDeleteFailed() {
        // When canDelete is true the failure is shown as a missing file, which opens a remove
        // dialog; otherwise only a snackbar appears.
        if (canDelete) showFileNotExist() else showDeleteFailed()
    }

    private fun DownloadTask.onFileError() {
        // Confirming runs validateItem, and the row is removed only if removing the record
        // succeeds.
        popupDelete(R.string.file_error, R.string.msg_file_error) { validateItem() }
    }

    private fun DownloadTask.showFileNotExist() {
        // No callback is passed, so confirming only removes the row from the list.
        popupDelete(R.string.file_not_exist, R.string.msg_file_not_exist, R.string.remove)
    }

    private fun requestDeleteAll() {
        // Each request stores its dialog as the pending callback and then calls permitExe; nothing
        // opens until that callback runs.
        setPendingCallback { showDeleteAllDialog() }
        permitExe()
    }

    private fun requestDeleteSelected() {
        setPendingCallback { showDeleteSelectedDialog() }
        permitExe()
    }

    private fun selectAllItems() {
        // The flag flips first so updateAllSelected receives the new state; the count and alpha
        // are refreshed afterwards.
        toggleSelectAll()
        taskAdapter.updateAllSelected(allSelected) { updateSelectionCount() }
    }

    private fun exitSelectionMode() {
        // Clears every row's selection and restores the normal toolbar; selectedCount is not
        // recomputed here.
        taskAdapter.setAllSelected(false)
        binding.toolbar.root.show()
        binding.headSelect.root.hide()
        binding.selectAction.root.hide()
    }

    private fun DownloadTask.openFile() {
        // A null path goes straight to the missing-file dialog. awaitingResume is set before
        // opening so that the pause caused by the other app is timed.
        val filePath = path ?: return showFileNotExist()
        awaitingResume = true
        val isOpened = downloadManager.openFile(filePath, mimeType)
        if (!isOpened) showFileNotExist()
    }

    private fun DownloadTask.pauseAudio() {
        // pause() reports whether audio stopped; only then is the row marked PAUSED, and
        // isResumable follows the same result, so after a failed pause the next toggle pauses
        // again.
        val isAudioStopped = audioPlayer.pause()
        if (isAudioStopped) audioPlayIndicate(PlayState.PAUSED)
        isResumable = isAudioStopped
    }

    private fun DownloadTask.permitCheckPlayable() {
        setPendingCallback { handleItemTap() }
        permitExe()
    }

    private fun DownloadTask.permitDelete() {
        setPendingCallback { askDelete() }
        permitExe()
    }

    protected fun permitLoadTasks() {
        setPendingCallback { requestReload() }
        permitExe()
    }

    private fun DownloadTask.permitOpenFile() {
        setPendingCallback { openFile() }
        permitExe()
    }

    private fun DownloadTask.permitShareFile() {
        setPendingCallback { shareFile() }
        permitExe()
    }

    private fun permitShareSelected(): Boolean {
        setPendingCallback { shareSelectedFiles() }
        permitExe()
        // Returns true whether or not sharing later runs.
        return true
    }

    private fun updateActionAlpha() {
        // Only dims at zero; the buttons stay clickable and each action checks selectedCount
        // itself.
        binding.selectAction.root.alpha = if (selectedCount == 0) 0.5f else 1f
    }

    private fun DownloadTask.popupDelete(
        title: Int,
        message: Int,
        titlePositive: Int = R.string.delete,
        callback: ((DownloadTask) -> Boolean)? = null
    ) {
        // On submit the row is removed when there is no callback or the callback returns true; if
        // that leaves the list empty, settings are cleared as well.
        SubmitDialog(title, message, titlePositive, submit = {
            if (callback == null || callback(this)) {
                taskAdapter.removeItem(this) { isEmpty ->
                    updateToolbarState(isEmpty)
                    if (isEmpty) settings.clear()
                }
            }
        }).showDialog(childFragmentManager)
    }

    private fun showDeleteSelectedDialog() {
        val count = selectedCount
        // With nothing selected only a snackbar shows. Otherwise the dialog runs
        // checkSelectedFiles first and removes rows with removeVideos only when it returns true.
        if (count == 0) return selectFilesToast()
        popupDeleteAll(
            title = R.string.delete_files,
            callbackMessage = getString(R.string.msg_delete_selected, count),
            callbackFiles = { checkSelectedFiles() },
            callbackItems = { taskAdapter.removeVideos { onItemsDeleted(it) } }
        )
    }

    private fun onItemsDeleted(isEmpty: Boolean) {
        // The count is refreshed first so syncSelectAll and the toolbar see the current adapter;
        // an empty list also leaves selection mode.
        updateSelectionCount()
        syncSelectAll()
        updateToolbarState(isEmpty)
        if (isEmpty) {
            settings.clear()
            exitSelectionMode()
        }
    }

    private fun DownloadTask.askDelete() {
        popupDelete(R.string.delete_file, R.string.msg_delete_file) { validateItem() }
    }

    private fun popupDeleteAll(
        title: Int,
        message: Int? = null,
        callbackMessage: String? = null,
        titlePositive: Int = R.string.delete,
        callbackFiles: (() -> Boolean)? = null,
        callbackItems: (() -> Unit)? = null
    ) {
        // callbackItems runs only when callbackFiles is absent or returns true, so a failed file
        // step keeps the rows.
        SubmitDialog(
            titleResId = title,
            messageResId = message,
            buttonTextRes = titlePositive,
            defaultMessage = callbackMessage,
            submit = { if (callbackFiles == null || callbackFiles()) callbackItems?.invoke() }
        ).showDialog(childFragmentManager)
    }

    private fun showDeleteAllDialog() {
        // Same flow as the selected case, but with getSelectedIds and deleteSelected, and with no
        // empty-selection check.
        popupDeleteAll(
            title = R.string.delete_all,
            message = R.string.msg_delete_all,
            titlePositive = R.string.delete,
            callbackFiles = { checkAllFiles() },
            callbackItems = { taskAdapter.deleteSelected { onItemsDeleted(it) } }
        )
    }

    private fun DownloadTask.audioPlay() {
        // Guards run in order: unfinished or playing download, zero size, this id already playing,
        // then a null path, which returns silently. A failed play opens the missing-file dialog.
        if (!downloadedNotPlaying) return showFileNotExist()
        if (size?.compareTo(0L) == 0) return onFileError()
        if (playingItem?.downloadId == downloadId) return
        val path = path ?: return
        if (!audioPlayer.play(downloadId, path, loop)) {
            showFileNotExist()
        } else {
            // Stop the current item first, then mark this one as playing
            playingItem?.audioPlayIndicate(PlayState.STOPPED) { this@audioPlay.markPlaying() }
                ?: markPlaying()
        }
    }

    private fun DownloadTask.audioPlayIndicate(play: PlayState, callback: (() -> Unit)? = null): DownloadTask? {
        // Replaces the row whose downloadId matches with a copy of the receiver carrying the new
        // playState, and returns what updateItem returns.
        return taskAdapter.updateItem(
            this,
            { s -> s.downloadId == downloadId },
            { copy().apply { playState = play } },
            callback
        )
    }

    private fun selectFilesToast() {
        snackView.snackRes(R.string.select_files, 0)
    }

    private fun DownloadTask.resumePlayback() {
        // A row with success set, which onPlayingChanged marks DONE, is restarted from its path
        // with play; otherwise the paused player is resumed. A null path gives null.
        val state = if (success) path?.let { audioPlayer.play(downloadId, it, loop) } else {
            audioPlayer.resume()
        }
        Debug.log("---state = ${playState}----x = $state-")
        // Only true counts; false or null opens the missing-file dialog and leaves isResumable
        // unchanged.
        if (state == true) {
            isResumable = false
            audioPlayIndicate(PlayState.PLAYING)
        } else {
            showFileNotExist()
        }
    }

    private fun toggleSelectAll() {
        allSelected = !allSelected
        val textResId = selectAllLabels[allSelected]
        binding.headSelect.tvSelectAll.setText(textResId ?: 0)
    }

    private fun syncSelectAll() {
        // Flips the label whenever the adapter reports that no rows or all rows are selected, for
        // example after the last unselected row is selected.
        if (taskAdapter.isNoneOrAllSelected()) toggleSelectAll()
    }

    private fun DownloadTask.selectItem() {
        // The row's copy has its selection toggled, and the cached count and label are refreshed
        // in the callback.
        taskAdapter.updateItem(
            this,
            { s -> s.downloadId == downloadId },
            { it.copy().apply { toggleSelected() } }
        ) {
            updateSelectionCount()
            syncSelectAll()
        }
    }

    private fun DownloadTask.handleItemTap() {
        // Only false blocks the tap: null, from a zero size or a missing path, and true both go on
        // to selectForPlay.
        if (isPlayableCached() == false) {
            context?.let { it.showToast(R.string.wait_to_done) }
            return
        }
        selectForPlay()
    }

    private fun shareSelectedUrls(): Boolean {
        if (selectedCount == 0) {
            selectFilesToast()
            return false
        }
        val urls = taskAdapter.getJoinedSubtitles()
        // Returns true once something is selected, even if the clipboard copy fails and nothing is
        // shared.
        if (clipboardHelper.copy(R.string.copied_urls, urls)) {
            appActions.shareText(urls ?: "", R.string.share_urls)
        }
        return true
    }

    private fun DownloadTask.validateItem(): Boolean {
        // A null path counts as failure without calling removeRecord; any failure also runs
        // onDeleteFailed before false is returned.
        val e = path?.let { downloadManager.removeRecord(asPair) } ?: false
        Debug.d("-----xxx = $e")
        if (!e) onDeleteFailed()
        return e
    }

    private fun checkAllFiles(): Boolean {
        val items = taskAdapter.getSelectedIds()
        // A null id list counts as failure and shows the delete-failed snackbar.
        val result = if (items == null) false else downloadManager.addAll(items)
        if (!result) showDeleteFailed()
        return result
    }

    private fun checkSelectedFiles(): Boolean {
        // Same as checkAllFiles, but with the ids from getFlaggedIds.
        val items = taskAdapter.getFlaggedIds()
        val result = if (items == null) false else downloadManager.addAll(items)
        if (!result) showDeleteFailed()
        return result
    }

    /**
     * cachedPlayable keeps one result per item. An item's first non-null result is reused for its
     * later taps while it is not media-ready. A null result is not kept and is checked again.
     */
    private fun DownloadTask.isPlayableCached(): Boolean? {
        // Rows already on disk bypass both the cache and the player.
        if (existsOnDisk) return true
        val cached = cachedPlayable[downloadId] ?: checkPlayable()
        cachedPlayable[downloadId] = cached
        return cached
    }

    private fun DownloadTask.checkPlayable(): Boolean? {
        // A zero size returns null, not false, so handleItemTap still lets the tap through.
        if (size?.compareTo(0L) == 0) return null
        return path?.let { audioPlayer.setDataSource(it) }
    }

    private fun DownloadTask.selectForPlay() {
        Debug.d(
            "----toggle ---" + playingItem?.downloadId + "--  \n--------XXXXX  --" + downloadId + "----"
        )
        // A tap on the playing row toggles pause and resume; any other row opens the play sheet
        // through the permit step.
        val isSelected = playingItem?.downloadId == downloadId
        if (isSelected) return toggleAudioResume()
        pendingItem = this
        setPendingCallback { sheetPlay.show() }
        permitExe()
    }

    private fun consumeSkipFlag(): Boolean {
        // Reads and clears the flag, so only one tap is skipped for each long press.
        var result = false
        if (skipNextTap) {
            result = true
            skipNextTap = false
        }
        return result
    }

    // Both checks always run, so a flagged item is selected even when the tap is skipped
    private fun DownloadTask.consumeTap(): Boolean {
        return consumeSkipFlag() or selectIfFlagged()
    }

    private fun DownloadTask.selectIfFlagged(): Boolean {
        // When selectable is true, the tap toggles the row's selection instead of playing it.
        val shouldSelect = selectable
        if (shouldSelect) selectItem()
        return shouldSelect
    }

    private fun DownloadTask.shareFile() {
        val filePath = path
        // Shows the missing-file dialog when the path is null or downloadManager.exists reports
        // false.
        if (filePath == null || !downloadManager.exists(filePath)) showFileNotExist()
    }

    private fun shareSelectedFiles(): Boolean {
        // An empty selection shows the snackbar and returns false; a null id list also returns
        // false.
        if (selectedCount == 0) {
            selectFilesToast()
            return false
        }
        val items = taskAdapter.getFlaggedIds()
        return if (items != null) downloadManager.deleteAll(items) else false
    }

    private fun showDeleteFailed() {
        snackView.snackRes(R.string.delete_failed, 0)
    }

    private fun DownloadTask.toggleAudioResume(forcePause: Boolean? = false) {
        // forcePause true always pauses; with the default false, a resumable row resumes and any
        // other row pauses.
        if (isResumable && forcePause != true) resumePlayback() else pauseAudio()
    }

    private fun DownloadTask.toggleLoop() {
        // The row changes only when the player accepts the new looping value, so the shown loop
        // flag follows the player.
        if (audioPlayer.setLooping(!loop)) {
            taskAdapter.updateItem(this, { s -> s.downloadId == downloadId }, { copy().apply { loop = !loop } })
        }
    }

    private fun DownloadTask.playFileIfReady(): Boolean {
        Debug.d("---path = $path ----- $mediaType")
        // Returns false on a null path or when downloadedNotPlaying is false; otherwise it passes
        // a file Uri and mediaType to appActions.openVideo and returns true.
        val filePath = path ?: return false
        if (!downloadedNotPlaying) return false
        Debug.d("---play----")
        val uri = Uri.fromFile(File(filePath))
        appActions.openVideo(uri, mediaType)
        return true
    }

    private fun updateSelectionCount() {
        // The only writer of selectedCount; it also refreshes the header text and the action
        // alpha.
        val count = taskAdapter.countSelected()
        selectedCount = count
        Debug.d("count = $count ---- ")
        binding.headSelect.tvCountSelected.text = getString(R.string.count_selected, count)
        updateActionAlpha()
    }

    protected fun scrollToTopAction() {
        binding.rcvTask.scrollToPosition(0)
        expandAppBar()
    }

    private fun expandAppBar() {
        binding.appBarLayout.setExpanded(true, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // observePermitEvents reads binding and viewLifecycleOwner, so it runs here, once the view
        // exists.
        observePermitEvents()
        setupSheet()
    }

    override fun observePermitEvents() {
        super.observePermitEvents()
        // Event 1 scrolls to the top; other values and null are ignored.
        mainViewModel.reselectLive.observe(viewLifecycleOwner) { permitEvent: Int? ->
            when (permitEvent) {
                1 -> scrollToTopAction()
            }
        }
        binding.tvEmptyContent.setOnClickListener { onRefresh() }
        binding.toolbar.btnDelAll.setOnClickListener { requestDeleteAll() }
        binding.headSelect.run {
            tvCancel.setOnClickListener { exitSelectionMode() }
            tvSelectAll.setOnClickListener { selectAllItems() }
            tvCountSelected.setOnClickListener { expandAppBar() }
        }
        binding.selectAction.run {
            delete.setOnClickListener { requestDeleteSelected() }
            share.setOnClickListener { permitShareSelected() }
            copy.setOnClickListener { shareSelectedUrls() }
        }
        // Sets the initial dimmed state, since selectedCount starts at 0.
        updateActionAlpha()
        observePlayback()
    }

    protected fun setEmptyVisible(show: Boolean) {
        binding.tvEmptyContent.setVisible(show)
    }

    protected fun setProgressVisibleAction(show: Boolean) {
        binding.progress.setVisible(show)
    }

    protected fun updateToolbarState(hasNoDuplicate: Boolean?) {
        // null means the caller has no emptiness result, so the adapter is asked; when the list is
        // empty the delete-all button hides and the empty view shows.
        val isEmpty = hasNoDuplicate ?: taskAdapter.isEmpty()
        binding.toolbar.btnDelAll.setVisible(!isEmpty)
        setEmptyVisible(isEmpty)
    }

    protected open fun onRefresh() {
        // If an override skips this super call, onResume refreshes on every resume.
        skipNextResume = true
    }

    private var lastPauseTime = 0L

    override fun onPause() {
        super.onPause()
        Debug.log("---kkk--onPause-----")
        // Pauses are timed only while a file is open in another app.
        if (awaitingResume) lastPauseTime = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        Debug.log("---kkk--onResume-----")

        // Order: the quick-return check, then the refresh decision, then any playback toggled back
        // after an external open.
        if (awaitingResume) {
            awaitingResume = false
            checkQuickReturn()
        }

        if (skipNextResume) {
            skipNextResume = false
        } else {
            onRefresh()
        }

        if (resumeOnStart) {
            // After a successful forced pause isResumable is true, so this resumes; if that pause
            // failed, it pauses again.
            playingItem?.toggleAudioResume()
            resumeOnStart = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released when the fragment is destroyed, not when only its view is.
        audioPlayer.release()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The repository receives the context on each attach.
        downloadManager.attachActivity(context)
    }
}
