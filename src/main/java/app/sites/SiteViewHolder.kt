/*
 * Holds one guide-step row. The private constructor means the Factory companion, which inflates
 * GuideBinding without attaching it to the parent, is the only way to build one. bind writes the
 * step's id as the order label and its string resource as the guide text.
 */
package app.sites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.GuideBinding
import model.GuideStep

class SiteViewHolder private constructor(
    private val binding: GuideBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: GuideStep) {
        binding.tvOrder.text = item.id
        binding.tvGuide.setText(item.titleId)
    }

    companion object Factory {
        fun create(parent: ViewGroup): SiteViewHolder {
            val binding = GuideBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SiteViewHolder(binding)
        }
    }

}
