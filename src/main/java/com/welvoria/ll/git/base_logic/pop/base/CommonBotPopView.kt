/*
 * Bottom popup with a title, a close button and a list driven by whatever adapter the caller
 * passes in. onCreate sets all three, and the list view is exposed through rvList for further
 * setup.
 */
package com.welvoria.ll.git.base_logic.pop.base

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.base_logic.databinding.PopCommonBottomBinding

/**
 *  通用bottom 弹窗，带标题
 */
class CommonBotPopView(
    context: Context,
    val title: String,
    val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>
) : BottomPopView<PopCommonBottomBinding>(context) {

    override fun getImplLayoutId() = R.layout.pop_common_bottom

    override fun onCreate() {
        binding.tvTitle.text = title

        binding.ivClose.setOnClickListener { dismiss() }

        binding.rvList.adapter = adapter
    }

    override fun getMaxHeight(): Int {
        // Caps the height at 85% of the app screen height, so 2000 gives 1700 after truncating to
        // Int.
        return (PopUtils.getMaxHeight(context) * .85).toInt()
    }

    /**
     * Reads binding, so it is only usable after the popup content has been initialized.
     */
    val rvList: RecyclerView
        get() = binding.rvList
}
