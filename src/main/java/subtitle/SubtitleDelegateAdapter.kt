/*
 * Adapter delegate that takes task rows whose mediaType is either subtitle or text. Both listeners
 * go to each new SubtitleViewHolder: subtitleListener handles the row tap, and the task listener
 * handles the shared task views.
 */
package subtitle

import android.view.ViewGroup
import app.extractor.mapper.MediaType
import com.garbedor.snap.ui.home.board.task.TaskViewHolder
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import download.task.DownloadTask

/**
 * Subtitle and text rows of the task list.
 */
class SubtitleDelegateAdapter(
    private val subtitleListener: SubtitleViewHolder.SubtitleListener,
    private val listener: TaskViewHolder.TaskActionListener
) : AbsListItemAdapterDelegate<DownloadTask, DownloadTask, SubtitleViewHolder>() {

    override fun isForViewType(item: DownloadTask, items: MutableList<DownloadTask>, position: Int) =
        item.mediaType == MediaType.TYPE_SUBTITLE.value || item.mediaType == MediaType.TYPE_TEXT.value

    override fun onCreateViewHolder(parent: ViewGroup) = SubtitleViewHolder.create(parent, subtitleListener, listener)

    /**
     * Payloads are ignored, so every bind redraws the whole row.
     */
    override fun onBindViewHolder(item: DownloadTask, holder: SubtitleViewHolder, payloads: List<Any>) = holder.bind(item)
}
