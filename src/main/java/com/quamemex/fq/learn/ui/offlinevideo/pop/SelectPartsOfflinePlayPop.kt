/*
 * Shows the offline play list inside a drawer pop-up and scrolls it to the selected entry. The
 * caller passes in the adapter, and onCreate attaches it to the recycler. scroll2Select therefore
 * needs binding.rv to already hold that adapter and to use a LinearLayoutManager.
 */
package com.quamemex.fq.learn.ui.offlinevideo.pop

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.quamemex.fq.learn.ui.offlinevideo.adapter.OfflinePlayListAdapter
import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.base_logic.ext.lifeRecycle
import com.welvoria.ll.git.base_logic.ext.offsetCenter
import com.welvoria.ll.git.base_logic.pop.base.DrawerPopView
import com.welvoria.ll.git.base_logic.pop.base.PopUtils
import com.welvoria.ll.git.base_logic.databinding.PopSelectPartsBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectPartsOfflinePlayPop(
    context: Context,
    var adapter: OfflinePlayListAdapter
) : DrawerPopView<PopSelectPartsBinding>(context) {
    override fun getImplLayoutId() = R.layout.pop_select_parts

    override fun onCreate() {
        binding.rv.adapter = adapter
    }

    fun scroll2Select() {
        // The last selected item wins if several are flagged. indexOfLast returns -1 when none is
        // flagged, and then no scroll is started.
        val index =
            adapter.data.indexOfLast {
                it.isSelect
            }
        if (index >= 0) {
            (GlobalScope.launch {
                // The scroll is postponed 50 ms and then switched to the main thread, because view
                // changes must run there.
                delay(50)
                withContext(Dispatchers.Main) {
                    (binding.rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        index,
                        binding.rv.offsetCenter()
                    )
                }
            }).lifeRecycle(null, this)
        }
    }

    override fun getMaxWidth() = PopUtils.getMaxWidth(context)
}
