/*
 * Shows one audio download as a row with its title, custom name and a quality spinner over its
 * streams. When the download button is pressed, it reports the stream chosen in the spinner. bind
 * fills the spinner and restores the shared position. The selection listener then records the
 * position and the stream, which the click hands to the listener.
 */
package app.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import app.selector.SpinnerListener
import app.binding.ItemGroupAudioBinding
import downloads.AudioDownload
import extensions.bindSpinner
import listadapter.ListAdapter
import diff.DiffItem
import spinneradapter.SpinnerAdapter
import streams.AudioStream

class SpinnerViewHolder private constructor(
    private val binding: ItemGroupAudioBinding,
    private val listener: SpinnerListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AudioDownload) {
        val infoBinding = binding.infoBinding
        infoBinding.tvName.text = item.title
        infoBinding.tvBob.setText(item.customName)
        info = item.streams
        infoBinding.qualitySpinner.onItemSelectedListener = spinnerListener
        val context = infoBinding.qualitySpinner.context
        val adapter: ListAdapter<List<DiffItem>> = SpinnerAdapter(context, info.toList())
        infoBinding.qualitySpinner.adapter = adapter
        infoBinding.qualitySpinner.bindSpinner(adapter.items)
        // The position is shared through the companion, so a row opens at the last position chosen
        // in any row, clamped to this row's streams.
        selectedPosition = maxOf(minOf(selectedPosition, info.size - 1), 0)
        // With a shared position of 4 and three streams, the clamp gives 2. With no streams, minOf
        // gives -1 and maxOf lifts it to 0.
        infoBinding.qualitySpinner.setSelection(selectedPosition)
        infoBinding.btnDownload.setOnClickListener(::onConfirmClick)
    }

    /**
     * onItemSelected stores the position in the companion field and picks the stream at that
     * position from this holder's info.
     */
    private val spinnerListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            selectedPosition = position
            selectedInfo = info[position]
        }
        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    private fun onConfirmClick(v: View) {
        // selectedInfo is only ever assigned in onItemSelected.
        listener.onItemClick(selectedInfo)
    }

    private lateinit var info: List<AudioStream>

    private lateinit var selectedInfo: AudioStream

    companion object {

        // Last selected spinner position, shared by every holder
        private var selectedPosition: Int = 0

        /**
         * The row is inflated without attaching it to the parent, because RecyclerView attaches
         * row views itself.
         */
        fun create(parent: ViewGroup, listener: SpinnerListener): SpinnerViewHolder {
            val binding = ItemGroupAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SpinnerViewHolder(binding, listener)
        }
    }

}
