/*
 * Shows one tab of learning records as a list, and the "index" argument picks which records stream
 * feeds it, so one class serves the all, live, video and audio groups. initView does all the
 * wiring: it sets up the multi-state view, subscribes to the chosen records stream and to the
 * latest-course stream, and installs the click handlers. Clicks go to the nearest parent that
 * implements ILearnClick, which is looked up on first use and then cached. Each records update
 * switches the empty or content state and sets paging from the same emptiness check.
 */
package com.quamemex.fq.learn.ui.learnpage.sub.learngroup.sub

import android.os.Bundle

import com.quamemex.fq.learn.ui.learnpage.ILearnClick
import com.quamemex.fq.learn.ui.learnpage.LearnPageFragment
import com.quamemex.fq.learn.ui.learnpage.LearnPageViewModel
import com.quamemex.fq.learn.ui.learnpage.adapter.LearnGroupAdapter
import com.quamemex.fq.learn.ui.learnpage.learnPageDIModule
import com.quamemex.fq.learn.ui.learnpage.sub.learngroup.LearnGroupFragment
import com.quamemex.fq.main.R
import com.quamemex.fq.main.databinding.FragmentLearnGroupSubBinding
import com.welvoria.ll.git.base_logic.MFragment
import com.welvoria.ll.git.base_logic.bean.learn.LearnListBean
import com.welvoria.ll.git.base_logic.ext.findParentUntil
import com.welvoria.ll.git.base_logic.ext.loginClick
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.mvvm.extras.observe
import com.welvoria.ll.git.mvvm.view.MultiStateView

import org.kodein.di.DI
import org.kodein.di.LazyDI
import org.kodein.di.instance
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY
import com.quamemex.fq.learn.bean.enums.LearnGroupIndex

class LearnGroupSubFragment : MFragment<FragmentLearnGroupSubBinding>() {

    companion object {
        private const val ARG_INDEX = "index"

        @JvmStatic
        fun newInstance(index: Int): LearnGroupSubFragment {
            return LearnGroupSubFragment().apply {
                // The index is stored in arguments so it survives fragment recreation; initView
                // reads it back.
                arguments = Bundle().apply {
                    putInt(ARG_INDEX, index)
                }
            }
        }
    }

    override val layoutId: Int = R.layout.fragment_learn_group_sub

    override val di: LazyDI by DI.lazy {
        // Builds on the parent's container and adds learnPageDIModule, and viewModel below is
        // resolved from that container.
        extend(parentDI)
        import(learnPageDIModule)
    }

    override val viewModel: LearnPageViewModel by instance()

    private var clickDelegate: ILearnClick? = null

    private var appBarHeight = 0

    private var index = 0

    private lateinit var mAdapter: LearnGroupAdapter

    override fun initView() {
        delegateImp.mMsv =
            MultiStateView(binding.layoutList.rv)

        // Defaults to 0 without arguments; an index matching none of the four branches subscribes
        // to no records stream.
        index = arguments?.getInt(ARG_INDEX) ?: 0

        when (index) {
            LearnGroupIndex.ALL -> {
                observe(LearnPageFragment.recordsLiveData, ::setUIByRecordsData)
            }

            LearnGroupIndex.LIVE -> {
                // 直播
                observe(LearnGroupFragment.liveRecord, ::setUIByRecordsData)
            }

            LearnGroupIndex.VIDEO -> {
                observe(LearnGroupFragment.videoRecord, ::setUIByRecordsData)
            }

            LearnGroupIndex.AUDIO -> {
                observe(LearnGroupFragment.audioRecord, ::setUIByRecordsData)
            }
        }

        observe(LearnPageFragment.latestCourseLiveData) { bean ->
            val hasData = bean != null
            // Posted so the app bar has been laid out and its height is real.
            binding.layoutList.appBar.post {
                val currentHeight = binding.layoutList.appBar.height

                // Remember the expanded height the first time it is measured
                if (appBarHeight == 0) {
                    appBarHeight = currentHeight
                }

                // Example: with data, the first measure gives 120, which is stored; when bean
                // becomes null the bar is collapsed to 0; when data returns at height 0 it is
                // restored to 120.
                if (hasData && currentHeight == 0 || !hasData && currentHeight > 0) {

                    val params = binding.layoutList.appBar.layoutParams
                    params.height = if (hasData) appBarHeight else 0
                    binding.layoutList.appBar.layoutParams = params
                }
            }
            bean?.let {
                binding.layoutList.tvLearnLast.text = it.coursewareName.nullSafe()
            }
        }
        // 点击任意区域播放
        binding.layoutList.appBar.loginClick {
            // Passes whatever latest course is current at click time, with both flags true.
            getLearnClick()?.clickLearn(LearnPageFragment.latestCourseLiveData.value, true, true)
        }

        mAdapter = LearnGroupAdapter()
        binding.layoutList.rv.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { _, view, position ->
            getLearnClick()?.clickLearn(mAdapter.data[position], view.id == R.id.flLearnBtn)
        }
    }

    private fun getLearnClick(): ILearnClick? {
        // A null result is not cached, so the parent search repeats on each click until one is
        // found.
        if (clickDelegate == null) clickDelegate = findParentUntil(ILearnClick::class.java)
        return clickDelegate
    }

    override fun lazyLoad() {
    }

    private fun setUIByRecordsData(data: List<LearnListBean>) {
        val isEmpty = data.isEmpty()
        // The empty view's image and tip are set again on every update, before the state changes.
        getStateView(STATE_EMPTY)?.apply {
            setImg(R.drawable.learn_empty_icon)
            setTip("您暂时没有相关的课程哦~")
        }
        viewModel.setLoadState(
            if (isEmpty) STATE_EMPTY else STATE_CONTENT,
            true,
            true,
            true
        )
        // Pull-to-refresh and load-more are turned off while the list is empty.
        binding.srl.setEnableRefresh(!isEmpty)
        binding.srl.setEnableLoadMore(!isEmpty)
        mAdapter.setNewData(data)
    }

}
