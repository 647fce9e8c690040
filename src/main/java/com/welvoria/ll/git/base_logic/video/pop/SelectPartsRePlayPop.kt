/*
 * Drawer popup over VideoBean.Parts items, where selection is read through isSelect(); onCreate
 * attaches the adapter, and scroll2Select picks the last selected part, then waits 50 ms before
 * scrolling the list to it on the main thread.
 */
package com.welvoria.ll.git.base_logic.video.pop

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean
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

class SelectPartsRePlayPop(context: Context, private val adapter: QuickAdapter<VideoBean.Parts>) :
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
                if (previous().isSelect()) {
                    return@run nextIndex()
                }
            }
            -1
        }
        if (index >= 0) {
            GlobalScope.launch {
                delay(50)
                withContext(Dispatchers.Main) {
                    val linearLayoutManager = (binding.rv.layoutManager as LinearLayoutManager)
                    // The offset from offsetCenter is the gap in pixels that LinearLayoutManager
                    // keeps between the top of the list and the top of the item.
                    linearLayoutManager.scrollToPositionWithOffset(index, binding.rv.offsetCenter())
                }
            }.lifeRecycle(null, this)
        }
    }

    override fun getMaxWidth(): Int {
        return PopUtils.getMaxWidth(context)
    }
}
