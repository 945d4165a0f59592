/*
 * Row view holder for settings items. It can only be built through Factory.create and forwards row
 * clicks to the supplied OnItemClickListener.
 */
package com.garbedor.snap.ui.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemConfigBinding
import model.SettingItem

class SettingViewHolder private constructor(
    private val binding: ItemConfigBinding,
    private val listener: OnItemClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SettingItem) {
        binding.imageStatus.setImageResource(item.icon)
        binding.tvName.setText(item.title)
        // The listener is replaced on every bind, so a recycled holder always reports the item it
        // currently shows.
        binding.root.setOnClickListener { onItemClicked(item) }
    }

    private fun onItemClicked(item: SettingItem) {
        listener.onItemClick(item)
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: OnItemClickListener): SettingViewHolder {
            return SettingViewHolder(
                ItemConfigBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener
            )
        }
    }

    /**
     * Implemented by SettingDialog to receive the clicked SettingItem.
     */
    interface OnItemClickListener {
        fun onItemClick(item: SettingItem)
    }
}
