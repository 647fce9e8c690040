/*
 * Draws the numbered step markers of a network check by comparing each row's position with
 * curStep, a 1-based step number. That comparison picks the highlighted or plain number and runs a
 * ripple only on the current step.
 */
package com.quamemex.fq.other.ui.netcheck.adapter

import com.quamemex.fq.other.R
import com.welvoria.ll.git.base_logic.bean.other.NetCheckStepBean
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter
import com.ripple.view.RippleView

class StepsAdapter(var curStep: Int = 1) : QuickAdapter<NetCheckStepBean>(R.layout.item_net_check_step) {
    override fun convert(holder: BaseViewHolder, item: NetCheckStepBean?, position: Int) {
        holder.setGone(R.id.vLine, position == 0)
        // With curStep 2, rows 0 and 1 show tvSelect, later rows show tvNormal, and only row 1
        // keeps its ripple visible.
        holder.setGone(R.id.tvNormal, position < curStep)
        holder.setGone(R.id.tvSelect, position >= curStep)
        holder.setGone(R.id.rippleAnim, position + 1 != curStep)
        holder.setText(R.id.tvNormal, (position + 1).toString())
        holder.setText(R.id.tvSelect, (position + 1).toString())

        val rippleView = holder.getView<RippleView>(R.id.rippleAnim)
        // A reused row may still be animating, so the ripple is stopped as well as hidden.
        if (position + 1 != curStep) {
            rippleView.onStop()
        } else {
            rippleView.onStart()
        }
    }
}
