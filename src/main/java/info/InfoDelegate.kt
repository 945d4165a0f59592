/*
 * Adapter delegate that claims only VideoStream items from a mixed list of T and binds each one to
 * a row. onBindViewHolder casts again, so an item that is not a stream leaves the holder as it
 * was. The holder passes the clicked stream to the shared SpinnerListener.
 */
package info

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoInfoBinding
import app.selector.SpinnerListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import extensions.loadImage
import streams.VideoStream

/**
 * One fetched video stream (TikTok and the other sites): thumbnail, name, label and download.
 */
class InfoDelegate<T : Any>(private val listener: SpinnerListener) :
    AbsListItemAdapterDelegate<T, T, InfoDelegate.Holder>() {

    override fun isForViewType(item: T, items: MutableList<T>, position: Int) = item is VideoStream

    override fun onCreateViewHolder(parent: ViewGroup) =
        Holder(VideoInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

    override fun onBindViewHolder(item: T, holder: Holder, payloads: List<Any>) {
        (item as? VideoStream)?.let(holder::bind)
    }

    class Holder(private val binding: VideoInfoBinding, private val listener: SpinnerListener) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(stream: VideoStream) {
            // extraTag carries the thumbnail URL.
            stream.extraTag?.let { binding.thumb.thumbImage.loadImage(it) }
            binding.tvName.text = stream.computeBaseName()
            binding.tvBob.text = stream.fullName
            // The lambda captures the stream of this bind, so a recycled row forwards the stream
            // it currently shows.
            binding.btnDownload.setOnClickListener { listener.onItemClick(stream) }
        }
    }
}
