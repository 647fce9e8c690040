package com.welvoria.git.video.aliplayer.widget.recycler

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of BVAdapter: caches the views it has looked up by id.
 */
class BVViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T {
        // The first lookup of an id uses findViewById and caches the result, so each view is
        // looked up only once per holder.
        var v = views.get(id)
        if (v == null) {
            v = itemView.findViewById(id)
            views.put(id, v)
        }
        // This cast is unchecked. Asking for the wrong view type fails with ClassCastException at
        // the caller, not here.
        return v as T
    }

    fun setText(id: Int, text: CharSequence?): BVViewHolder {
        getView<TextView>(id).text = text
        return this
    }
}
