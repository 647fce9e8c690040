/*
 * Shows a bottom popup that lists string options, with an optional title row and a close button.
 * Tapping an option closes the popup and then passes that row's position to the callback.
 */
package com.welvoria.ll.git.base_logic.pop

import android.content.Context
import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.base_logic.databinding.PopBotListBinding
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.base_logic.pop.adapter.BotListAdapter
import com.welvoria.ll.git.base_logic.pop.base.BottomPopView
import com.welvoria.ll.git.base_logic.pop.base.PopUtils

class BotListPop(
    context: Context,
    private val title: String? = null,
    private val opts: List<String>,
    private val call: (Int)->Unit = {}
) : BottomPopView<PopBotListBinding>(context) {
    override fun getImplLayoutId() = R.layout.pop_bot_list

    override fun onCreate() {
        // The title row is hidden when no title is passed, so the list starts at the top.
        binding.llTitleWrapper.setVisible(title != null)
        title?.let { binding.tvTitle.text = it }
        binding.ivClose.setOnClickListener { dismiss() }
        binding.rvOpts.setHasFixedSize(true)
        binding.rvOpts.adapter = BotListAdapter().apply {
            setNewData(opts)
            setOnItemClickListener { adapter, view, position ->
                dismiss()
                call.invoke(position)
            }
        }
    }

    // Caps the popup at three quarters of the height PopUtils reports.
    override fun getMaxHeight() = (PopUtils.getMaxHeight(context) * 0.75).toInt()

}
