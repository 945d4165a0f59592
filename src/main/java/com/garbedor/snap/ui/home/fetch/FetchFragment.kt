/*
 * Turns a media link, read from the clipboard on resume or typed into the input, into a list of
 * downloadable streams, then downloads the chosen streams one at a time. A link is matched to a
 * site index, and that index picks both the guide tab and the fetcher. Index 0 with ad acceptance
 * goes through the Rx FetchService; every other index goes through a per-site extractor, whose
 * callback returns details, a login request or an error. Rows from either path fill
 * downloadAdapter. Tapping a row stores it in pendingInfo, and it passes through the inherited
 * checkWritePermit and showAdOrContinue before onAdFinished adds it to downloadQueue. The queue
 * head becomes a DownloadTask through the shared FetchViewModel, whose status events remove that
 * head and start the next one.
 */
package com.garbedor.snap.ui.home.fetch

import app.notices.AppUtils
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import extensions.SpacingItemDecoration
import extensions.dpToPx
import extensions.focus
import extensions.hide
import extensions.selectTab
import extensions.selectTabAt
import extensions.setVisible
import extensions.setupInsets
import extensions.show
import extensions.showText
import extensions.snack
import extensions.snackRes
import extensions.snackResWithAction
import extensions.snackWithAction
import download.task.DownloadTask
import com.devgrouph.savetikvideo.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.garbedor.snap.dialog.SubmitDialog
import com.garbedor.snap.ui.purchase.PurchaseDialog
import com.garbedor.snap.ui.setting.SettingDialog
import com.garbedor.snap.ui.social.FbLoginDialog
import com.garbedor.snap.ui.social.IstLoginDialog
import app.extractor.mapper.describeStreamInfo
import app.extractor.mapper.toAudioStream
import app.extractor.mapper.toSubtitleStream
import app.extractor.mapper.toVideoDetails
import app.extractor.mapper.toVideoStream
import streams.MediaStream
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import app.notices.UrlUtils
import app.sites.SitesAdapter
import extractor.ExtractCallback
import extractor.DailymotionExtractor
import extractor.FacebookExtractor
import extractor.InstagramExtractor
import extractor.PinterestExtractor
import extractor.TwitterExtractor
import extractor.VimeoExtractor
import model.VideoInfo
import extensions.highlightSpan
import app.selector.SpinnerListAdapter
import app.selector.SpinnerListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import io.reactivex.schedulers.Schedulers
import helper.ClipboardHelper
import extractor.StreamInfo
import app.binding.FragmentFetchBinding
import extractor.FetchService
import logging.Debug

class FetchFragment : FetchAdFragment() {

    /**
     * These dialogs are created on first use by showSettings and showPurchaseDialog and reused
     * after that.
     */
    private var settingDialog: SettingDialog? = null
    private var purchaseDialog: PurchaseDialog? = null

    /**
     * updateQueue sets this to the queue head before it asks for a download. onTaskFailed and
     * startDownloadPrompt read its label. Reading it before the first set throws, because it is
     * lateinit.
     */
    private lateinit var peekedInfo: MediaStream
    /**
     * Holds the row the user tapped while the permission and ad steps run. enqueuePendingInfo then
     * moves it into downloadQueue.
     */
    private var pendingInfo: MediaStream? = null
    /**
     * Null means no download has started, or the last one succeeded. updateQueue starts the next
     * item only when this is null or terminal.
     */
    private var currentTask: DownloadTask? = null

    private var fbLoginDialog: FbLoginDialog? = null
    private var istLoginDialog: IstLoginDialog? = null

    /**
     * Holds the last link that processUrl accepted. An automatic clipboard read that finds the
     * same link again is skipped, so each resume does not fetch it again.
     */
    private var lastUrl: String? = null
    /**
     * Set by setUrl and read by retryFetch.
     */
    private lateinit var urlFetched: String
    /**
     * Holds the Rx fetch from fetchWithRx. It is disposed in onDestroyView, so a late result does
     * not reach a destroyed view's binding.
     */
    private var taskSubscription: Disposable? = null
    /**
     * Indexes siteNames and guides(). Without ad acceptance, updateTabIndex shifts it one past the
     * tab position.
     */
    private var tabIndex: Int = 0

    @get:JvmName("fetchViewModel") private val fetchRepository: FetchViewModel by sharedViewModel()
    /**
     * Lazy, because requireContext() works only once the fragment is attached.
     */
    @get:JvmName("clipboardHelper") private val clipboardReader by lazy { ClipboardHelper(requireContext()) }

    /**
     * The first access loads the sites. setupRecyclerView triggers it, then adds the tabs to each
     * new view.
     */
    private val queueAdapter by lazy {
        SitesAdapter(mutableListOf()).apply {
            // The adapter is lazy, so this load runs once per fragment instance with the
            // isAdAccepted() value of that moment.
            getFetchRepository().loadSites(requireContext(), isAdAccepted())
        }
    }

    /**
     * checkWritePermit comes from the base class. onPermitGranted and onAdFinished below carry the
     * stored item on into the queue.
     */
    private val itemClickListener = object : SpinnerListener {
        override fun onItemClick(item: MediaStream) {
            pendingInfo = item
            checkWritePermit()
        }
    }

    /**
     * Holds the fetched stream rows. handleFetchResult and onDetailFetched replace its contents on
     * each fetch.
     */
    private val downloadAdapter = SpinnerListAdapter(mutableListOf(), itemClickListener)

    /**
     * A FIFO queue whose head is the item being downloaded. The head stays in the queue until
     * success or failure removes it, so the contains() check in enqueuePendingInfo also catches
     * the item in progress.
     */
    private val downloadQueue: LinkedList<MediaStream> = LinkedList()

    /**
     * Each handler routes to a method that posts its UI work through runOnUiThread, so the
     * extractors may call back from any thread.
     */
    private val fetchCallback = object : ExtractCallback {
        override fun onDetail(detail: VideoInfo) {
            Debug.logger.info("detail = ${detail.describeStreamInfo()}")
            onDetailFetched(detail)
        }

        override fun onLoginRequired() {
            Debug.logger.debug("------------requireLogin-----${getCurrentSite()}--")
            onRequireLogin()
        }

        override fun onFailure(s: String?) {
            Debug.logger.error("---failed---- $s")
            showError(s)
        }
    }

    /**
     * A selected tab position goes through selectTab, which maps it to tabIndex and swaps the
     * guide text, the input hint and the site rows.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            selectTab(tab.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

        override fun onTabReselected(tab: TabLayout.Tab) {
            binding.tabLayout.selectTabAt(tab.position)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Debug.logger.verbose("-zzz--onCreateView--")
        binding = FragmentFetchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        taskSubscription?.dispose()
    }

    /**
     * The clipboard is read again on every resume; processUrl drops a link that equals lastUrl.
     */
    override fun onResume() {
        super.onResume()
        fetchFromClipboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Debug.logger.verbose("--zzz-onViewCreated--")
        binding.root.setupInsets()
        // setupRecyclerView comes after observeEvents and before setupDownloadList; it adds the
        // tabs and selects the first one.
        observeEvents()
        setupRecyclerView()
        setupDownloadList()
    }

    override fun onPermitGranted() {
        Debug.logger.verbose("--------xxx---onStoragePermitted")
        showAdOrContinue()
    }

    override fun onAdFinished() {
        // The item is enqueued first, so that updateQueue can start it at once when no other task
        // is running.
        enqueuePendingInfo()
        updateQueue()
    }

    override fun observeEvents() {
        super.observeEvents()
        // Only the value 0 scrolls back to the top and expands the app bar; other values do
        // nothing.
        sharedViewModel.reselectLive.observe(viewLifecycleOwner) {
            if (it == 0)
                expandAppBar()
        }

        binding.edtUrl.apply {
            // Returning true marks the editor action as handled, so any keyboard action on the
            // field starts a fetch of the typed text.
            setOnEditorActionListener { _, _, _ ->
                fetchFromInput()
                true
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The clear button shows only while the text has a non-blank character.
                    binding.btnClear.setVisible(s?.isNotBlank() == true)
                }
            })
        }

        binding.btnClear.setOnClickListener {
            binding.edtUrl.setText(null)
        }

        binding.btnPaste.setOnClickListener {
            // When AppUtils.hasClipboard() returns true, the button fetches SAMPLE_URL. Otherwise
            // it reads the clipboard with fromUi = true, which shows a copy hint when the
            // clipboard is empty and skips the repeat check.
            if (AppUtils.hasClipboard())
                onDemoClick()
            else fetchFromClipboard(true)
        }

        binding.btnReset.setOnClickListener {
            resetInput()
        }

        binding.toolbar.purchaseButton.setOnClickListener {
            showPurchaseDialog()
        }

        binding.toolbar.settingsButton.setOnClickListener {
            showSettings()
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        getFetchRepository().apply {
            // Each progress event checks whether the current task already reports success.
            // onTaskSuccess ignores repeats once currentTask is cleared.
            progressLive.observe(viewLifecycleOwner) {
                if (currentTask?.success == true)
                    onTaskSuccess()
            }

            statusLive.observe(viewLifecycleOwner) {
                Debug.logger.debug("--------- $it----- ${currentTask?.status}")
                // Status 8 is handled as success and 16 as failure; every other status is only
                // logged.
                when (it) {
                    8 -> onTaskSuccess()
                    16 -> onTaskFailed()
                }
            }
        }
    }

    private fun getClipboardReader() = clipboardReader

    /**
     * A null clipboard shows the copy hint only for a button tap. Automatic reads stay silent.
     */
    private fun fetchFromClipboard(fromUi: Boolean = false) {
        val url = getClipboardReader().readClipboard()
        if (url == null) {
            if (fromUi) showCopyHint()
            return
        }

        processUrl(url, fromUi)
    }

    private fun processUrl(url: String, fromUi: Boolean) {
        if (url.isBlank()) return

        // Only automatic reads are checked against lastUrl. A tap always refetches, and it still
        // updates lastUrl.
        val isOld = !fromUi && lastUrl == url

        Debug.logger.debug("-clip--url = $url --- old = $isOld")

        if (isOld)
            return

        lastUrl = url
        // skipUnsupported is !fromUi, so automatic reads hide the error text. For example, a
        // resume that finds "hello" on the clipboard returns -1 without showing any message.
        fetchUrl(url, !fromUi)
    }

    /**
     * Typed links bypass lastUrl, and their invalid-link errors are shown.
     */
    private fun fetchFromInput() {
        val url = binding.edtUrl.text.toString()
        if (url.isBlank()) return
        fetchUrl(url)
    }

    /**
     * type is a site index from the repository, or -1 when the link was rejected.
     */
    private fun fetchUrl(url: String, skipUnsupported: Boolean = false) {
        Debug.logger.debug("-----url = $url-----")
        val type = resolveUrlType(url, skipUnsupported)
        if (type == -1) return

        // A detected site that canShowAtPosition refuses gets the not-supported message with its
        // name. The link is left in the input.
        if (!canShowAtPosition(type)) {
            binding.tvError.showText(getString(R.string.url_not_supported, getFetchRepository().siteNames[type]))
            binding.edtUrl.setText(url)
            binding.edtUrl.focus()
            return
        }

        fetchIfValid(url) { setUrl(it, type) }
    }

    private fun resolveUrlType(url: String, skipUnsupported: Boolean): Int {
        Debug.logger.debug("-----url = $url-----")

        // The prefix check accepts both http and https links. Anything else is rejected before
        // type detection.
        if (!url.startsWith("http")) {
            showInvalidUrl(url, skipUnsupported)
            return -1
        }

        val type = UrlUtils.detectType(url)
        // getIconIndex maps the detected type to a site index. -1 means no site matched.
        val index = getFetchRepository().getIconIndex(type)
        if (index == -1)
            showInvalidUrl(url, skipUnsupported)
        else scheduleTabSelect(index)

        return index
    }

    /**
     * The select is posted 500 ms later on the main looper. mapPosition converts the site index to
     * a tab position, and a missing tab is skipped.
     */
    private fun scheduleTabSelect(index: Int) {
        if (!canShowAtPosition(index)) return
        Handler(Looper.getMainLooper()).postDelayed({
            binding.tabLayout.getTabAt(mapPosition(index))?.select()
        }, 500)
    }

    private fun showInvalidUrl(url: String, ignored: Boolean) {
        if (ignored) return
        binding.tvError.showText(requireContext().getString(R.string.invalid_url, url))
    }

    /**
     * The listener is registered after the tabs are added. This keeps TabLayout's automatic
     * selection of the first added tab from calling selectTab; setupRecyclerView calls
     * selectTab(0) itself.
     */
    private fun setupTabLayout() {
        binding.tabLayout.apply {
            getFetchRepository().sitesTab.forEach {
                addTab(newTab().setText(it))
            }
            addOnTabSelectedListener(tabSelectedListener)
        }
    }

    /**
     * Shows progress, hides the paste button, and writes the link into the input before onSite
     * runs. An empty link does none of this.
     */
    private fun fetchIfValid(url: String, onSite: (String) -> Unit) {
        if (url.isEmpty()) return

        // Typed as View so the shared View extension runs instead of the indicator's own show()
        (binding.progress as View).show()
        binding.btnPaste.hide()
        fillUrlInput(url)
        onSite(url)
    }

    private fun retryFetch() {
        (binding.progress as View).show()
        // This reuses the last URL given to setUrl and its site index. urlFetched must already be
        // set.
        setUrl(urlFetched, tabIndex)
    }

    private fun fillUrlInput(url: String) {
        binding.tvError.hide()
        binding.edtUrl.apply {
            setText(url)
            focus()
        }
    }

    /**
     * Index 0 uses the Rx fetch. Any other index n maps to service slot n - 1, so index 3 runs
     * TwitterExtractor.
     */
    private fun fetchByTab(url: String, tabIndex: Int) {
        if (tabIndex == 0) fetchWithRx(url)
        else fetchWithService(url, tabIndex - 1)
    }

    /**
     * Slot 0 goes to urlFetcher, which also receives the slot number. Slots 1 to 6 each go to one
     * extractor, and any other slot starts no fetch.
     */
    private fun fetchWithService(url: String, idx: Int) {
        Debug.logger.error("----fetchExe---idx = $idx----tabIndex = $tabIndex-------")
        when (idx) {
            0 -> urlFetcher.fetch(url, idx, fetchCallback)
            1 -> FacebookExtractor.fetch(url, fetchCallback)
            2 -> TwitterExtractor.fetch(url, fetchCallback)
            3 -> InstagramExtractor.fetch(url, fetchCallback)
            4 -> VimeoExtractor.fetch(url, fetchCallback)
            5 -> DailymotionExtractor.fetch(url, fetchCallback)
            6 -> PinterestExtractor.fetch(url, fetchCallback)
        }
    }

    private fun fetchWithRx(url: String) {
        // The 30-second timeout turns a stalled fetch into an error. Work runs on the io
        // scheduler, and both results and errors, timeouts included, return on the main thread.
        taskSubscription = FetchService.fetch(0, url, true)
            .timeout(30, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleFetchResult) { showError(it.message) }
    }

    /**
     * Already on the main thread through observeOn. The result always gives one video row and one
     * audio row, plus a subtitle row only when toSubtitleStream returns one.
     */
    private fun handleFetchResult(f: StreamInfo) {
        onInfoFetchedUi()

        val site = getCurrentSite()
        val vid = f.toVideoStream(site)
        val aid = f.toAudioStream(site)
        val cap = f.toSubtitleStream(site)?.let { listOf(it) }.orEmpty()

        downloadAdapter.updateItems(listOf(vid), listOf(aid), cap)
    }

    private fun getSitesAdapter() = queueAdapter

    private fun onDetailFetched(detail: VideoInfo) {
        // Posted to the UI thread for extractor callbacks. If the fragment has no activity, the
        // result is dropped.
        activity?.runOnUiThread {
            onInfoFetchedUi()
            downloadAdapter.updateItems(detail.toVideoDetails(getCurrentSite()))
        }
    }

    private fun onInfoFetchedUi() {
        Debug.logger.verbose("-------------xxx1--onInfoFetched--")
        hideProgress()
        binding.btnReset.show()
    }

    /**
     * Example: without ad acceptance, tab position 0 sets tabIndex to 1, so the guide and site
     * rows come from guides()[1].
     */
    private fun selectTab(position: Int) {
        updateTabIndex(position)

        binding.tabLayout.selectTab(position)

        val guide = getFetchRepository().guides()[tabIndex]
        binding.tvLblGuide.text = guide.info
        binding.edtUrl.hint = guide.inputUrl

        getSitesAdapter().updateItems(guide.items)
    }

    private fun onRequireLogin() {
        Debug.logger.error("----onRequireLogin---idx = $tabIndex-----------")

        // Progress is hidden before the dialog opens. Choosing login goes to onLoginOptionClicked,
        // which chooses by tabIndex.
        activity?.runOnUiThread {
            hideProgress()
            showLoginDialog {
                onLoginOptionClicked()
            }
        }
    }

    /**
     * A null message falls back to the generic can't-fetch text. The paste button comes back so
     * the user can try again.
     */
    private fun showError(msg: String?) {
        activity?.runOnUiThread {
            hideProgress()
            binding.btnPaste.show()
            binding.tvError.showText(msg ?: requireContext().getString(R.string.cant_fetch))
        }
    }

    /**
     * Used as the login dialogs' dismiss and failure callback; it names the current site.
     */
    private fun showLoginRequired() {
        showError(requireContext().getString(R.string.msg_login_required, getCurrentSite()))
    }

    private fun hideProgress() {
        (binding.progress as View).hide()
    }

    private fun updateQueue() {
        val current = currentTask
        // A new download starts only when none is running, or when the current one has reached a
        // terminal state.
        if (current == null || current.terminal) {
            // peek leaves the item in the queue; removeFromQueue takes it out only after the task
            // ends.
            val next = downloadQueue.peek()

            if (next == null)
                logQueueDone()
            else {
                peekedInfo = next
                getFetchRepository().downloadUrl(next) {
                    currentTask = it
                    startDownloadPrompt()
                }
            }
        }
    }

    private fun logQueueDone() {
        Debug.logger.info("-----onQueueDone------")
    }

    /**
     * Guarded because LinkedList.remove() throws on an empty list.
     */
    private fun removeFromQueue() {
        if (downloadQueue.isNotEmpty())
            downloadQueue.remove()

        Debug.logger.info("-----queueRemove---${downloadQueue.isEmpty()}---")
    }

    private fun onTaskSuccess() {
        Debug.logger.verbose("-------------xxx3---onTaskSuccess-")
        // A task succeeds once: its later progress and status events find no current task.
        if (currentTask == null) return
        // Clearing the task before updateQueue lets the next queued item start.
        currentTask = null
        removeFromQueue()
        updateQueue()
    }

    /**
     * currentTask is left set here. updateQueue therefore starts the next item only if that task
     * reports terminal.
     */
    private fun onTaskFailed() {
        snackView.snack(
            requireContext().getString(R.string.download_failed, peekedInfo.upperLabel),
            Snackbar.LENGTH_LONG
        )
        Debug.logger.verbose("-------------xxx2---onTaskFailed---${currentTask?.reason}----")

        removeFromQueue()
        updateQueue()
    }

    private fun enqueuePendingInfo() {
        // With nothing pending, there is nothing to enqueue.
        pendingInfo ?: return
        val peeked = pendingInfo!!

        // contains() relies on MediaStream equality. The item being downloaded is still the head,
        // so tapping it again gives the already-queued message.
        if (downloadQueue.contains(peeked)) {
            snackView.snack(
                requireContext().getString(R.string.queued_already, peeked.upperLabel),
                Snackbar.LENGTH_LONG
            )
            return
        }

        // When isDownloadable returns true, the file-exists message with a view action is shown
        // and the item is not queued.
        val isDownloaded = getFetchRepository().isDownloadable(peeked)
        if (isDownloaded) {
            snackView.snackResWithAction(
                R.string.msg_file_exists,
                Snackbar.LENGTH_SHORT,
                R.string.view
            ) { urlFetcher.showTasks() }

            return
        }

        // The queued message appears only when items are already waiting. An empty queue starts at
        // once, and startDownloadPrompt reports that instead.
        if (downloadQueue.isNotEmpty())
            snackView.snack(
                requireContext().getString(R.string.queued, peeked.upperLabel),
                Snackbar.LENGTH_SHORT
            )

        downloadQueue.add(peeked)
    }

    private fun startDownloadPrompt() {
        // Posted to the UI thread because downloadUrl's callback thread is not fixed here.
        activity?.runOnUiThread {
            Debug.logger.verbose("---------xxx----")
            snackView.snackWithAction(
                requireContext().getString(R.string.start_download, peekedInfo.upperLabel),
                Snackbar.LENGTH_LONG,
                requireContext().getString(R.string.view)
            ) { urlFetcher.showTasks() }
        }
    }

    private fun expandAppBar() {
        binding.scroll.fullScroll(View.FOCUS_UP)
        binding.appBarLayout.setExpanded(true, true)
    }

    private fun onLoginOptionClicked() {
        // tabIndex 2 fetched through service slot 1 (FacebookExtractor), and 4 through slot 3
        // (InstagramExtractor). Other sites get no login dialog.
        when (tabIndex) {
            2 -> showFbLogin()
            4 -> showIstLogin()
        }
    }

    private fun setupRecyclerView() {
        binding.rcvGuide.apply {
            layoutManager = LinearLayoutManager(context)
            // The first read of the adapter runs its lazy site load before the tabs are built.
            adapter = getSitesAdapter()
        }
        setupTabLayout()

        selectTab(0)
    }

    private fun onDemoClick() {
        fetchSampleUrl()
    }

    private fun updateTabIndex(position: Int) {
        // Example: position 2 gives tabIndex 3 without ad acceptance, and 2 with it.
        tabIndex = position + (if (!isAdAccepted()) 1 else 0)
    }

    /**
     * Throws when tabIndex is outside siteNames.
     */
    private fun getCurrentSite() = getFetchRepository().siteNames[tabIndex]

    private fun setupDownloadList() {
        binding.rcvInfo.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpacingItemDecoration(dpToPx(10), false))
            adapter = downloadAdapter
        }
    }

    private fun showFbLogin() {
        // The dialog is built once and reused. retryFetch and showLoginRequired are passed as its
        // two callbacks.
        fbLoginDialog = if (fbLoginDialog == null)
            FbLoginDialog(
                ::retryFetch,
                ::showLoginRequired
            )
        else fbLoginDialog
        fbLoginDialog?.showDialog(childFragmentManager)
    }

    private fun showIstLogin() {
        // Same reuse as showFbLogin, for the other login dialog.
        istLoginDialog = if (istLoginDialog == null)
            IstLoginDialog(
                ::retryFetch,
                ::showLoginRequired
            )
        else istLoginDialog
        istLoginDialog?.showDialog(childFragmentManager)
    }

    private fun resetInput() {
        binding.btnReset.hide()
        binding.edtUrl.setText(null)
        binding.btnPaste.show()
        // This read is automatic, so a clipboard that still holds lastUrl starts no new fetch.
        fetchFromClipboard()
    }

    private fun showCopyHint() {
        snackView.snackRes(R.string.msg_copy_url, Snackbar.LENGTH_SHORT)
    }

    private fun getFetchRepository() = fetchRepository

    /**
     * fetchUrl passes the detected site index, and the field takes it at once, so the rows and the
     * login prompt name the link's site before its tab is selected; retryFetch passes the field.
     * Without ad acceptance, index 0 never reaches fetchWithRx and every index n goes to service
     * slot n - 1.
     */
    private fun setUrl(url: String, tabIndex: Int) {
        urlFetched = url
        this.tabIndex = tabIndex
        if (isAdAccepted())
            fetchByTab(url, tabIndex)
        else fetchWithService(url, tabIndex - 1)
    }

    private fun showLoginDialog(onSubmit: (() -> Unit)?) {
        val site = getCurrentSite()

        // Dismissing the dialog shows the login-required error. Submitting runs onSubmit, when one
        // is given.
        SubmitDialog(
            titleResId = R.string.login,
            buttonTextRes = R.string.login,
            defaultMessage = getString(R.string.site_require_login, site),
            headInitializer = { bindLoginDisclaimer(it, site) },
            submit = { onSubmit?.invoke() },
            onDismissCallback = ::showLoginRequired
        ).showDialog(childFragmentManager)
    }

    private fun bindLoginDisclaimer(tv: TextView, site: String) {
        val full = getString(R.string.site_login_disclaimer, site)
        val text = SpannableStringBuilder(full)
        val prefixLen = 20
        // The highlight covers site.length characters from offset prefixLen, so it matches the
        // site name only where the formatted text places the name there. An 8-character site spans
        // offsets 20 to 28. setSpan throws if that end is past the text's length.
        text.setSpan(highlightSpan(), prefixLen, prefixLen + site.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        tv.setText(text, TextView.BufferType.SPANNABLE)
    }

    private fun showSettings() {
        settingDialog = if (settingDialog == null) SettingDialog() else settingDialog
        settingDialog?.showDialog(childFragmentManager)
    }

    private fun showPurchaseDialog() {
        purchaseDialog = if (purchaseDialog == null) PurchaseDialog() else purchaseDialog
        purchaseDialog?.showDialog(childFragmentManager)
    }

    /**
     * This goes through fetchUrl with skipUnsupported false, so an unsupported result is shown to
     * the user.
     */
    private fun fetchSampleUrl() = fetchUrl(SAMPLE_URL)
}

/**
 * Fetched by the paste button when AppUtils.hasClipboard() returns true.
 */
private const val SAMPLE_URL = "https://youtube.com/shorts/xs4mDPBQgsY?feature=share"
