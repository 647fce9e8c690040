/*
 * Drawer popup that lists the TreeNode items of the given adapter in binding.rv and can scroll the
 * last selected one into view; onCreate attaches the adapter, and scroll2Select reads the adapter
 * data at once but scrolls later on the main thread.
 */
package com.welvoria.ll.git.base_logic.video.pop

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvoria.git.lib.tree.TreeNode
import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.base_logic.databinding.PopSelectPartsBinding
import com.welvoria.ll.git.base_logic.ext.lifeRecycle
import com.welvoria.ll.git.base_logic.ext.offsetCenter
import com.welvoria.ll.git.base_logic.pop.base.DrawerPopView
import com.welvoria.ll.git.base_logic.pop.base.PopUtils
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectPartsPop(context: Context, private val adapter: QuickAdapter<TreeNode>) :
    DrawerPopView<PopSelectPartsBinding>(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_select_parts
    }

    override fun onCreate() {
        binding.rv.adapter = this.adapter
    }

    fun scroll2Select() {
        val data = this.adapter.data
        // index of the last selected item, or -1
        val index: Int = data.listIterator(data.size).run {
            while (hasPrevious()) {
                if (previous().isSelect) {
                    return@run nextIndex()
                }
            }
            -1
        }
        if (index >= 0) {
            GlobalScope.launch {
                delay(50)
                withContext(Dispatchers.Main) {
                    // The cast throws unless rv uses a LinearLayoutManager or one of its
                    // subclasses.
                    val linearLayoutManager = (binding.rv.layoutManager as LinearLayoutManager)
                    linearLayoutManager.scrollToPositionWithOffset(index, binding.rv.offsetCenter())
                }
            }.lifeRecycle(null, this)
        }
    }

    override fun getMaxWidth(): Int {
        return PopUtils.getMaxWidth(context)
    }
}
