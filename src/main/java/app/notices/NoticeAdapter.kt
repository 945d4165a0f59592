/*
 * Shows Notice records in a RecyclerView, with one inflated item_notification row per notice.
 * setNotices swaps in a whole new list and redraws every row. Binding fills in the title, message
 * and formatted time. Only when a notice carries a URL does the row show an underlined "see more"
 * link, which opens that URL through an ACTION_VIEW intent.
 */
package app.notices

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale

class NoticeAdapter : RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder>() {
    /**
     * The adapter's own list: setNotices copies entries into it, so later changes to the caller's
     * list do not reach the rows.
     */
    private var notices = mutableListOf<Notice>()

    companion object {
        // Whatever app handles ACTION_VIEW for the notice URL is launched from the row's context.
        private fun openNoticeUrl(i: Notice, view: View) {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(i.url)))
        }
    }

    override fun onBindViewHolder(holder: NoticeViewHolder, position: Int) {
        val notice = notices[position]
        // A new formatter is made on every bind. It gives 24-hour time, three spaces, then
        // month/day/year, using the device's default locale.
        val i = SimpleDateFormat("HH:mm   MM/dd/yyyy", Locale.getDefault()).format(
            notice.time);
        holder.titleView.text = notice.title
        holder.messageView.text = notice.msg
        holder.dateView.text = i

        // Holders are recycled, so the GONE branch is what hides a link left over from a notice
        // that had a URL.
        if (notice.url.isNullOrEmpty()) {
            holder.seeMoreView.visibility = View.GONE
        } else {
            holder.seeMoreView.visibility = View.VISIBLE
            // OR-ing the flag keeps the view's other paint flags, and rebinding the same holder
            // has no further effect.
            holder.seeMoreView.paintFlags = holder.seeMoreView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // The listener captures this position's notice, so rebinding replaces it and the link
            // never opens a stale URL.
            holder.seeMoreView.setOnClickListener { view ->
                openNoticeUrl(notice, view)
            }
        }
    }

    override fun getItemCount(): Int {
        return notices.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_notification, parent, false)
        return NoticeViewHolder(
            itemView
        )
    }

    /**
     * The whole list is replaced and every row rebound. An empty list clears the screen.
     */
    fun setNotices(list: List<Notice>) {
        this@NoticeAdapter.notices.clear()
        this@NoticeAdapter.notices.addAll(list)
        notifyDataSetChanged()
    }

    class NoticeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView
        val messageView: TextView
        val dateView: TextView
        val seeMoreView: TextView

        init {
            // The !! throws at holder creation if item_notification lacks any of these four ids.
            titleView = itemView.findViewById(R.id.tv_title)!!
            messageView = itemView.findViewById(R.id.tv_msg)!!
            dateView = itemView.findViewById(R.id.tv_date)!!
            seeMoreView = itemView.findViewById(R.id.tv_seemore)!!
        }
    }
}
