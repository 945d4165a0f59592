/*
 * Adapter delegate for SubtitleDownload items in a mixed list; its holder fills the row and also
 * listens to its own spinner. The holder keeps the bound subtitles and the selected index. The
 * spinner updates that index, and the download button reads it.
 */
package selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupSubtBinding
import app.selector.SpinnerListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import downloads.SubtitleDownload
import extensions.bindSpinner
import spinneradapter.SpinnerAdapter
import streams.SubtitleStream

/**
 * The subtitle row of the results: name, custom name, a spinner of the subtitles and the download
 * button.
 */
class SpinnerDelegate<T : Any>(private val listener: SpinnerListener) :
    AbsListItemAdapterDelegate<T, T, SpinnerDelegate.Holder>() {

    override fun isForViewType(item: T, items: MutableList<T>, position: Int) = item is SubtitleDownload

    override fun onCreateViewHolder(parent: ViewGroup) =
        Holder(GroupSubtBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

    override fun onBindViewHolder(item: T, holder: Holder, payloads: List<Any>) {
        (item as? SubtitleDownload)?.let(holder::bind)
    }

    class Holder(private val binding: GroupSubtBinding, private val listener: SpinnerListener) :
        RecyclerView.ViewHolder(binding.root), AdapterView.OnItemSelectedListener {

        private var subtitles: List<SubtitleStream> = emptyList()
        private var selected = 0

        fun bind(item: SubtitleDownload) {
            subtitles = item.subtitles
            // Reset before the new adapter is set, since a recycled holder still holds the
            // previous item's index.
            selected = 0
            binding.info.tvName.text = item.title
            binding.info.tvBob.text = item.customName
            val spinner = binding.info.qualitySpinner
            // Set before the adapter, so that the spinner's first selection report reaches this
            // holder.
            spinner.onItemSelectedListener = this
            spinner.adapter = SpinnerAdapter(spinner.context, subtitles)
            spinner.bindSpinner(subtitles)
            // The button reads subtitles[selected] at click time, so it needs at least one
            // subtitle. The chosen stream goes to the listener, not the group.
            binding.info.btnDownload.setOnClickListener { listener.onItemClick(subtitles[selected]) }
        }

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            selected = position
        }

        /**
         * Keeps the last index when the spinner clears its selection.
         */
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
}
