/*
 * Binds one download task into its list row and decides what the row's clicks do. bind handles the
 * row-level parts (play button, thumbnail, the root click that plays or shows a toast), then hands
 * the shared widgets to bindItemViews. bindItemViews derives the visible state from the task's
 * play, active, done, terminal and selectable flags. It also wires the checkbox, the overflow menu
 * and the long click. The menu button opens a PopupMenu whose layout getMenuResId picks from those
 * flags, and each chosen entry is sent to the listener's onStateChanged.
 */
package com.garbedor.snap.ui.home.board.task

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import com.devgrouph.savetikvideo.R
import app.binding.TaskVideoBinding
import download.task.DownloadTask
import download.task.PlayState
import es.claucookie.miniequalizerlibrary.EqualizerView
import extensions.hide
import extensions.loadImage
import extensions.setEnabledState
import extensions.setVisible
import extensions.show
import extensions.showToast

object TaskItemBinder {

    fun bind(v: TaskVideoBinding, item: DownloadTask, listener: TaskViewHolder.TaskActionListener) {
        bindItemData(v, item, listener)
    }

    private fun bindItemData(v: TaskVideoBinding, item: DownloadTask, listener: TaskViewHolder.TaskActionListener) {
        val zeroSize = item.sizeZero
        val unknownSize = item.sizeUnknown
        v.btnPlay.setVisible(!zeroSize)
        val img = v.thumb.thumbImage
        // A zero-size task shows the delete icon. Otherwise urlThumb is tried first, and path is
        // used when that branch yields null, such as when urlThumb is null.
        if (zeroSize) img.setImageResource(R.drawable.ic_delete)
        else item.urlThumb?.let { img.loadImage(it) }
            ?: item.path?.let { img.loadImage(it) }
        // The whole row is the click target. The checkbox reaches this same handler through
        // onCheckClick.
        v.root.setOnClickListener { onPlayButtonClick(unknownSize, v, listener, item, it) }
        bindItemViews(
            item, listener, v.root,
            v.info.tvName, v.info.tvTime, v.info.tvSource,
            v.percent.progress, v.info.check, v.info.menu,
            v.ctrl.equalizer,
            v.ctrl.playPause,
            v.btnPlay.takeIf { !zeroSize },
            v.ctrl.done,
            v.ctrl.active,
            v.ctrl.playing
        )
    }

    private fun onPlayButtonClick(
        unknownSize: Boolean,
        v: TaskVideoBinding,
        listener: TaskViewHolder.TaskActionListener,
        item: DownloadTask,
        it: View
    ) {
        // While the size is unknown a click only shows a toast; otherwise the item is handed to
        // onItemClick.
        if (unknownSize) v.root.context?.let { it.showToast(R.string.wait_to_done) }
        else listener.onItemClick(item)
    }

    /**
     * The optional views default to null and are skipped when absent, so callers can bind rows
     * that lack the playback controls.
     */
    fun bindItemViews(
        item: DownloadTask,
        itemListener: TaskViewHolder.TaskActionListener,
        root: View,
        tvName: TextView,
        tvTime: TextView,
        tvSource: TextView,
        progress: ProgressBar,
        check: CheckBox,
        menu: View,
        eqView: EqualizerView? = null,
        playPause: PlayPauseView? = null,
        playBtn: View? = null,
        ivDone: View? = null,
        equalizer: View? = null,
        playState: View? = null,
    ) {
        val unknownSize = item.sizeUnknown
        val isPlaying = item.playState
        val isActive = item.active
        val isDone = item.playbackDone
        // Playback controls appear only for an active task that has not finished playing. Active
        // with done set shows ivDone instead.
        val showPlayState = isActive && !isDone
        playBtn?.setVisible(!isActive)
        equalizer?.setVisible(isActive)
        playState?.setVisible(showPlayState)
        ivDone?.setVisible(isDone)
        eqView?.let { eq ->
            eq.setVisible(showPlayState)
            if (showPlayState) {
                // For example, active, not done and PLAYING animates the bars, while any other
                // play state in that case freezes them.
                if (isPlaying == PlayState.PLAYING) eq.animateBars() else eq.stopBars()
            }
        }
        playPause?.let { pp ->
            pp.setVisible(showPlayState)
            if (showPlayState) {
                if (isPlaying == PlayState.PLAYING) {
                    // State 1 is used while playing. Any other play state uses state 2 and also
                    // starts the fade-in.
                    pp.setState(1)
                }else{
                    pp.setState(2)
                    pp.startFadeIn()
                }
            }
        }
        tvName.text = item.title
        item.lastTime?.let {
            setRelativeTime(tvTime, it)
        } ?: tvTime.hide()
        tvSource.text = item.getResolvedSource()
        val isArchived = item.terminal
        progress.setVisible(!isArchived)
        // Terminal tasks hide the bar and leave its progress value untouched.
        if (!isArchived) progress.progress = item.percent
        val selectable = item.selectable
        check.setVisible(selectable)
        if (selectable) {
            check.isChecked = item.selected
            // Tapping the checkbox forwards to the root's click handler. When bound through bind,
            // that handler toasts for unknown size or calls onItemClick.
            check.setOnClickListener { onCheckClick(root, it) }
        }
        // The menu is enabled only when the size is known and the row is not in selection mode.
        // Its click handler is attached under the same condition.
        menu.setEnabledState(!unknownSize && !selectable)
        if (!unknownSize && !selectable){
            menu.setOnClickListener { onMenuButtonClick(item, root, menu, itemListener, it) }
        }
        if(item.success && !unknownSize && !selectable){
            root.setOnLongClickListener { onItemLongClick(itemListener, item, it) }
        } else root.setOnLongClickListener(null)
    }

    private fun onMenuButtonClick(
        item: DownloadTask,
        root: View,
        menu: View,
        itemListener: TaskViewHolder.TaskActionListener,
        it: View
    ) {
        showMenuOptions(
            item = item,
            context = root.context,
            anchor = menu,
            listener = itemListener
        )
    }

    private fun onItemLongClick(
        itemListener: TaskViewHolder.TaskActionListener,
        item: DownloadTask,
        it: View
    ): Boolean {
        // Whether the long click is consumed is exactly what isSelectable returns for this item.
        return itemListener.isSelectable(item)
    }

    private fun onCheckClick(
        root: View,
        it: View?
    ) {
        root.callOnClick()
    }


    // Items without a fetched url use the menu variants ending in "_"
    private fun getMenuResId(item: DownloadTask): Int {
        // A null or blank urlFetched counts as not fetched.
        val isFetchNotEmpty = item.urlFetched?.isNotBlank() ?: false
        return if (isFetchNotEmpty) {
            if (item.playing) {
                if (item.loop) R.menu.options_menu_playing_loop
                else R.menu.options_menu_playing
            } else {
                // For example, fetched, not playing, resumable and not downloadedNotPlaying gives
                // options_menu_playing. The same flags with resumable false give
                // options_menu_doing.
                val isResumable = item.resumable
                val isDownloadNotPlaying = item.downloadedNotPlaying
                if (isResumable) {
                    if (isDownloadNotPlaying) R.menu.options_menu_full
                    else R.menu.options_menu_playing
                } else {
                    if (isDownloadNotPlaying) R.menu.options_menu
                    else R.menu.options_menu_doing
                }
            }
        } else {
            if (item.playing) {
                if (item.loop) R.menu.options_menu_playing_loop_ else R.menu.options_menu_playing_
            } else {
                val isResumable = item.resumable
                val isDownloadNotPlaying = item.downloadedNotPlaying
                if (isResumable) {
                    if (isDownloadNotPlaying) R.menu.options_menu_full_ else R.menu.options_menu_playing_
                } else {
                    if (isDownloadNotPlaying) R.menu.options_menu_ else R.menu.options_menu_doing_
                }
            }
        }
    }

    /**
     * The lint suppression covers the reflective access below.
     */
    @SuppressLint("DiscouragedPrivateApi")
    private fun showMenuOptions(
        item: DownloadTask, context: Context,
        anchor: View,
        listener: TaskViewHolder.TaskActionListener
    ) {
        val popup = PopupMenu(context, anchor)
        popup.inflate(getMenuResId(item))
        popup.setOnMenuItemClickListener { menuItem: MenuItem ->
            listener.onStateChanged(item, menuItem.itemId)
            true
        }
        // Reflection reaches PopupMenu's private mPopup field and calls its
        // setForceShowIcon(true). If any step throws, the trace is printed and the finally block
        // still shows the popup, only without forced icons.
        try {
            // Force the popup to show the menu item icons
            val field = PopupMenu::class.java.getDeclaredField("mPopup")
            field.isAccessible = true
            val mPopup = field.get(popup)
            mPopup.javaClass
                .getDeclaredMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                .invoke(mPopup, true)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            popup.show()
        }
    }

    private fun setRelativeTime(
        view: TextView,
        timeInMillis: Long
    ) {
        view.show()
        // A minimum resolution of 0 with FORMAT_ABBREV_RELATIVE gives an abbreviated phrase
        // relative to now. For example, a time five minutes ago reads as an abbreviated "5 minutes
        // ago".
        view.text = DateUtils.getRelativeTimeSpanString(
            timeInMillis,
            System.currentTimeMillis(),
            0L,
            DateUtils.FORMAT_ABBREV_RELATIVE
        )
    }
}
