package com.welvoria.ll.git.mvvm

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

/**
 * One blank full-width row as tall as the given dimen: a gap between two sections of a list.
 */
class AutoSpaceAdapter(@DimenRes private val heightRes: Int) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A single item spanning the full width.
     */
    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(parent.context).apply {
            // The height is read in pixels once, when the row is made.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                parent.resources.getDimensionPixelSize(heightRes)
            )
        }) {}

    /**
     * Nothing to bind: the row has no content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }
}
