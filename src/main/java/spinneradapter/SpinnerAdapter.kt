/*
 * Spinner adapter over media streams: each row shows the summary of its stream type, and any other
 * stream shows its label. BaseAdapter's drop-down view falls back to getView, so the closed
 * spinner and its drop-down share this row.
 */
package spinneradapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.QualityBinding
import diff.DiffItem
import listadapter.ListAdapter
import streams.AudioStream
import streams.MediaStream
import streams.SubtitleStream
import streams.VideoStream

/**
 * The quality spinner of a result row: one QualityBinding row per stream, showing its summary.
 */
class SpinnerAdapter(context: Context, items: List<MediaStream>) : ListAdapter<List<DiffItem>>(items) {

    private val inflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = QualityBinding.inflate(inflater, parent, false)
        // The final cast relies on every item being a MediaStream, which the constructor's list
        // type ensures.
        binding.tvBob.text = when (val stream = items[position]) {
            is VideoStream -> stream.summary
            is AudioStream -> stream.summary
            is SubtitleStream -> stream.summary
            else -> (stream as MediaStream).label
        }
        return binding.root
    }
}
