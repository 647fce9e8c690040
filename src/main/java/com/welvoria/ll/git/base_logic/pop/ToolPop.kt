/*
 * Shows an attached popup that lists the strings in opts as a clickable list and reports which row
 * was tapped. onCreate fills a placeholder row, then hands opts to a ToolOptsAdapter and adds a
 * divider to the list. Tapping row index closes the popup and then passes that index to call.
 */
package com.welvoria.ll.git.base_logic.pop

import android.content.Context

import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.base_logic.adapter.divider.DividerConfig
import com.welvoria.ll.git.base_logic.adapter.divider.HDivider
import com.welvoria.ll.git.base_logic.databinding.PopToolBinding
import com.welvoria.ll.git.base_logic.pop.adapter.ToolOptsAdapter
import com.welvoria.ll.git.base_logic.pop.base.AttachPopView
import com.welvoria.ll.git.mvvm.extras.getRColor

class ToolPop(
    context: Context,
    val opts: List<String>,
    private val maxTextNum: Int = 3,
    val call: (Int) -> Unit
) : AttachPopView<PopToolBinding>(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_tool
    }

    override fun onCreate() {
        val layoutTitle = binding.layoutPlace
        val sb = StringBuilder()
        // The placeholder text is maxTextNum copies of one character, so the default of 3 gives
        // three characters and 0 leaves it empty.
        for (i in 0 until maxTextNum) {
            sb.append("正")
        }
        layoutTitle.tvOpt.text = sb.toString()

        ToolOptsAdapter().apply {
            setNewData(opts)

            setOnItemClickListener { _, _, index ->
                dismiss()
                call(index)
            }
            binding.rvOpts.adapter = this
        }

        binding.rvOpts.addItemDecoration(HDivider(DividerConfig().apply {
            color = getRColor(R.color.color_split_E8E8E8)
        }))
    }
}
