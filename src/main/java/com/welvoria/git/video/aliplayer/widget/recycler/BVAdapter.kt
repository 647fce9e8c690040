package com.welvoria.git.video.aliplayer.widget.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Minimal single-layout RecyclerView adapter of the player popups: rows are inflated from
 * layoutId and bound in convert; a row click goes to the item click listener.
 */
abstract class BVAdapter<T>(private val layoutId: Int) : RecyclerView.Adapter<BVViewHolder>() {

    /**
     * setNewData copies the given items into this list, so later changes to the caller's list do
     * not reach the adapter. A null list empties it.
     */
    private val data = ArrayList<T>()
    private var itemClick: ((adapter: BVAdapter<T>, view: View, position: Int) -> Unit)? = null

    fun setNewData(list: List<T>?) {
        data.clear()
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T? = data.getOrNull(position)

    fun setOnItemClickListener(listener: (adapter: BVAdapter<T>, view: View, position: Int) -> Unit) {
        itemClick = listener
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BVViewHolder =
        BVViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: BVViewHolder, position: Int) {
        // The position is read when the click happens, not when the row is bound, because the row
        // may have moved since. A row being removed has NO_POSITION and its click is dropped.
        holder.itemView.setOnClickListener { v ->
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) itemClick?.invoke(this, v, pos)
        }
        convert(holder, getItem(position), position)
    }

    abstract fun convert(holder: BVViewHolder, item: T?, position: Int)
}
