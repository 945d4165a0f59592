/*
 * Row holder for subtitle and text tasks. bind shows the file's extension in the thumbnail slot
 * and routes the tap to SubtitleListener. It passes the rest to TaskItemBinder without any play
 * control views.
 */
package subtitle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TaskSubtBinding
import com.garbedor.snap.ui.home.board.task.TaskItemBinder
import com.garbedor.snap.ui.home.board.task.TaskViewHolder
import download.task.DownloadTask
import java.util.Locale

/**
 * A subtitle row: its format in place of a thumbnail, no play controls; a tap opens the file.
 */
class SubtitleViewHolder(
    private val v: TaskSubtBinding,
    private val subtitleListener: SubtitleListener,
    private val listener: TaskViewHolder.TaskActionListener
) : RecyclerView.ViewHolder(v.root) {

    fun bind(item: DownloadTask) {
        // For example, /x/a.srt gives SRT; a path with no dot gives empty text, and a null path
        // gives null.
        v.thumb.tvError.text = item.path?.substringAfterLast('.', "")?.uppercase(Locale.ROOT)
        // Set on every bind, so a recycled row opens its current task.
        v.root.setOnClickListener { subtitleListener.onItemClick(item) }
        TaskItemBinder.bindItemViews(
            item, listener, v.root,
            v.info.tvName, v.info.tvTime, v.info.tvSource,
            v.percent.progress, v.info.check, v.info.menu
        )
    }

    interface SubtitleListener {
        fun onItemClick(item: DownloadTask)
    }

    companion object {
        /**
         * The row is inflated unattached, since RecyclerView adds the row itself.
         */
        fun create(parent: ViewGroup, subtitleListener: SubtitleListener, listener: TaskViewHolder.TaskActionListener) =
            SubtitleViewHolder(TaskSubtBinding.inflate(LayoutInflater.from(parent.context), parent, false), subtitleListener, listener)
    }
}
