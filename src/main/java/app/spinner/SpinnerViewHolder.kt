/*
 * View holder that shows one VideoDownload with a spinner of its video streams and a download
 * button. bind stores the streams, clamps the shared selection index, fills the views and attaches
 * the spinner listener. The listener records each choice as the shared index and as the chosen
 * stream, which the button hands to the SpinnerListener.
 */
package app.spinner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import spinneradapter.SpinnerAdapter
import app.binding.GroupVideoBinding
import app.selector.SpinnerListener
import downloads.VideoDownload
import extensions.bindSpinner
import extensions.loadImage
import streams.VideoStream

class SpinnerViewHolder private constructor(private val binding: GroupVideoBinding, private val listener: SpinnerListener)
    : RecyclerView.ViewHolder(binding.root) {

    private lateinit var info: List<VideoStream>
    private lateinit var selectedInfo: VideoStream

    /**
     * Keeps selectedInfo in step with the spinner; position indexes the stream list that bind
     * stored.
     */
    private val spinnerListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            lastSelectedPosition = position
            selectedInfo = info[position]
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {  }
    }

    companion object Factory {
        // Shared by all holders, so the last chosen position carries over between binds.
        private var lastSelectedPosition = 0

        fun create(parent: ViewGroup, listener: SpinnerListener): SpinnerViewHolder
        {
            return SpinnerViewHolder(
                GroupVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener)
        }
    }

    fun bind(item: VideoDownload) = with(binding) {
        val downloadInfos = item.videoStreams
        this@SpinnerViewHolder.info = downloadInfos

        // Clamps the shared position to this item's last index. With a saved 3 and 2 streams, it
        // becomes 1. With no streams it becomes 0, never -1.
        lastSelectedPosition = maxOf(minOf(lastSelectedPosition, this@SpinnerViewHolder.info.size - 1), 0)

        thumb.thumbImage.loadImage(item.thumbUrl)
        info.tvName.text = item.title
        info.tvBob.text = item.customName
        // The listener is attached before the adapter and selection are set, so the spinner's
        // report of that selection goes through it and sets selectedInfo.
        info.qualitySpinner.onItemSelectedListener = spinnerListener

        val adapter = SpinnerAdapter(info.qualitySpinner.context, this@SpinnerViewHolder.info.toList())

        info.qualitySpinner.adapter = adapter
        info.qualitySpinner.bindSpinner(adapter.items)
        info.qualitySpinner.setSelection(lastSelectedPosition)

        info.btnDownload.setOnClickListener { listener.onItemClick(selectedInfo) }
    }
}
