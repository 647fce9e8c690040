/*
 * Shows the replay part list for a hosting activity that implements ILiveRePlayLogic, which holds
 * the selected index and the parts data. initView builds the adapter, feeds it from the activity's
 * liveParts and sends clicks back in a fixed order: store the index, re-mark the selection, then
 * call clickCourse. Each time data arrives, the list scrolls to the selected item.
 */
package com.quamemex.fq.learn.ui.livereplay.sub

import androidx.recyclerview.widget.LinearLayoutManager
import com.quamemex.fq.learn.ui.livereplay.ILiveRePlayLogic
import com.quamemex.fq.learn.ui.livereplay.adapter.RePlayListAdapter
import com.quamemex.fq.main.R
import com.quamemex.fq.main.databinding.FragmentReplayListBinding
import com.welvoria.ll.git.base_logic.MFragment
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean
import com.welvoria.ll.git.base_logic.ext.lifeRecycle
import com.welvoria.ll.git.base_logic.ext.offsetCenter
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.mvvm.extras.observe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RePlayListFragment : MFragment<FragmentReplayListBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): RePlayListFragment {
            return RePlayListFragment()
        }
    }

    private lateinit var mRePlayListAdapter: RePlayListAdapter

    override val layoutId: Int = R.layout.fragment_replay_list

    private val replayLogic: ILiveRePlayLogic?
        get() {
            // Yields null when no activity is attached, the activity lacks the interface, or it is
            // destroyed, so every caller uses safe calls and clicks then do nothing.
            return if (activity != null && activity is ILiveRePlayLogic && (activity?.isDestroyed == false)) activity as ILiveRePlayLogic else null
        }

    override fun lazyLoad() {
    }

    override fun initView() {
        mRePlayListAdapter = RePlayListAdapter()
        binding.rv.adapter = mRePlayListAdapter
        mRePlayListAdapter.setOnItemClickListener { _, _, position ->
            if (ClickUtils.isFastClick()) return@setOnItemClickListener
            // selectIndex must be set before notifySelect, which reads it to decide which row to
            // mark.
            replayLogic?.selectIndex = position
            notifySelect()
            replayLogic?.clickCourse(mRePlayListAdapter.data[position])
        }
        observe(replayLogic?.liveParts, ::setAdapterData)
    }

    internal fun setAdapterData(datas: List<VideoBean.Parts>) {
        mRePlayListAdapter.addDatas(datas, true)
        // Uses the incoming list rather than the adapter's data to find the selected row.
        scroll2Select(datas)
    }


    /**
     * Clears every selected flag and sets only the item at selectIndex, notifying just the rows
     * that change. If selectIndex is null or out of range, every selection ends up cleared.
     */
    fun notifySelect() {
        for ((index, item) in curList.withIndex()) {
            if (item.isSelect) {
                item.isSelect = false
                mRePlayListAdapter.notifyItemChanged(index)
            }
            if (index == replayLogic?.selectIndex) {
                item.isSelect = true
                mRePlayListAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Scans backwards from the end, so when several items are flagged the last one wins; e.g.
     * flags at 2 and 5 scroll to 5. After previous(), nextIndex() equals the index of the item
     * just returned.
     */
    fun scroll2Select(treeData: List<VideoBean.Parts> = curList) {
        var position = -1
        val iterator = treeData.listIterator(treeData.size)
        while (iterator.hasPrevious()) {
            val item = iterator.previous()
            if (item.isSelect) {
                position = iterator.nextIndex()
                break
            }
        }
        if (position >= 0) {
            // The 50 ms delay lets the RecyclerView lay out the new data before the scroll runs on
            // the main thread.
            GlobalScope.launch {
                delay(50)
                withContext(Dispatchers.Main) {
                    val lm = binding.rv.getLayoutManager() as LinearLayoutManager
                    lm.scrollToPositionWithOffset(position, binding.rv.offsetCenter())
                }
            }.lifeRecycle(null, this)
        }
    }

    val adapter
        get() = mRePlayListAdapter

    /**
     * This is the adapter's own list, so notifySelect changes the same objects the adapter binds.
     */
    val curList
        get() = mRePlayListAdapter.data

}
