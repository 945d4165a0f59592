/*
 * Adapter delegate that claims tasks whose mediaType equals the audio type's value and binds them
 * to audio rows. The holder sets the icon and the row tap itself. It then hands the remaining
 * views to TaskItemBinder, which other task rows share; one of the binder's slots receives null
 * here.
 */
package media

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TaskAudioBinding
import app.extractor.mapper.MediaType
import com.devgrouph.savetikvideo.R
import com.garbedor.snap.ui.home.board.task.TaskItemBinder
import com.garbedor.snap.ui.home.board.task.TaskViewHolder
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import download.task.DownloadTask
import extensions.showToast

/**
 * Audio rows of the task list: the video row's views and play controls with an audio icon.
 */
class MediaDelegateAdapter(private val listener: TaskViewHolder.TaskActionListener) :
    AbsListItemAdapterDelegate<DownloadTask, DownloadTask, MediaDelegateAdapter.Holder>() {

    override fun isForViewType(item: DownloadTask, items: MutableList<DownloadTask>, position: Int) =
        item.mediaType == MediaType.TYPE_AUDIO.value

    override fun onCreateViewHolder(parent: ViewGroup) =
        Holder(TaskAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

    override fun onBindViewHolder(item: DownloadTask, holder: Holder, payloads: List<Any>) = holder.bind(item)

    class Holder(private val v: TaskAudioBinding, private val listener: TaskViewHolder.TaskActionListener) :
        RecyclerView.ViewHolder(v.root) {

        fun bind(item: DownloadTask) {
            // The icon is set on every bind, so a recycled row always shows it.
            v.thumb.imageView.setImageResource(R.drawable.ic_audio)
            v.root.setOnClickListener {
                // While sizeUnknown is true, a tap only shows the wait toast; once it is false,
                // the task goes to listener.onItemClick.
                if (item.sizeUnknown) it.context.showToast(R.string.wait_to_done) else listener.onItemClick(item)
            }
            TaskItemBinder.bindItemViews(
                item, listener, v.root,
                v.info.tvName, v.info.tvTime, v.info.tvSource,
                v.percent.progress, v.info.check, v.info.menu,
                v.ctrl.equalizer, v.ctrl.playPause, null,
                v.ctrl.done, v.ctrl.active, v.ctrl.playing
            )
        }
    }
}
