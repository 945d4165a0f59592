/*
 * Base adapter over a list that is given once. Item ids are the positions, and getItem throws for
 * a position outside the list.
 */
package listadapter

import android.widget.BaseAdapter

/** A spinner adapter over a fixed list. */
abstract class ListAdapter<L : List<*>>(val items: L) : BaseAdapter() {
    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any? = items[position]

    override fun getItemId(position: Int): Long = position.toLong()
}
