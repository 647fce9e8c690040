/*
 * Shows one indexed list of courses in a RecyclerView and reacts to taps according to each
 * course's state. newInstance stores the index in the arguments, and initView copies it into the
 * view model. initView also wires the adapter and observes liveResult. lazyLoad then requests data
 * with refresh set to true.
 */
package com.quamemex.fq.other.ui.outdatecourse.sub.outdatecourse

import android.os.Bundle

import com.quamemex.fq.other.R
import com.quamemex.fq.other.databinding.FragmentOutDateCourseBinding
import com.quamemex.fq.other.ui.outdatecourse.adapter.OutDateCourseAdapter
import com.welvoria.ll.git.base_logic.MFragment
import com.welvoria.ll.git.base_logic.bean.other.DateTikuCourse
import com.welvoria.ll.git.base_logic.bean.other.DateVideoCourse
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.mvvm.extras.observe

import org.kodein.di.DI
import org.kodein.di.LazyDI
import org.kodein.di.instance
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY

class OutDateCourseFragment : MFragment<FragmentOutDateCourseBinding>() {
    /**
     * Extending parentDI keeps the parent's bindings visible, so instance() lookups that the
     * module does not bind itself resolve from the parent.
     */
    override val di: LazyDI by DI.lazy { extend(parentDI);import(OutDateCourseDIModule) }
    override val viewModel: OutDateCourseViewModel by instance()

    override fun getEmptyRetry() = false
    override val layoutId: Int = R.layout.fragment_out_date_course
    /**
     * Stays 0 when no arguments were supplied.
     */
    private var index: Int = 0
    private lateinit var mAdapter: OutDateCourseAdapter

    override fun initView() {
        getStateView(STATE_EMPTY)?.run {
            setTip("没有数据")
            setRetryTip("暂时没有数据")
        }

        arguments?.run {
            index = getInt(ARG_INDEX)
        }

        viewModel.index = index
        mAdapter = OutDateCourseAdapter()

        binding.rv.adapter = mAdapter

        // Fast repeat taps and null items are ignored.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (ClickUtils.isFastClick()) return@setOnItemClickListener
            val item = mAdapter.getItem(position)
            if (item == null) return@setOnItemClickListener
            // Branches are tested in order: passed takes priority, then closed (expired or merely
            // closed), then open (paused or navigating), and any other state gets a generic
            // message.
            when{
                item.isPass->item.toast("该课程已通过")
                item.isClose->{
                    when{
                        item.isOutDate->item.toast("该课程已到期")
                        else->item.toast("该课程已关闭")
                    }
                }
                item.isOpen->{
                    when{
                        item.isPause->item.toast("该课程已暂停")
                        else->Router.gotoMainActivity(when(item){
                            is DateVideoCourse->1
                            is DateTikuCourse->2
                            else->0
                        })
                    }
                }
                else->item.toast("该课程状态异常")
            }
        }

        // Each result goes to the adapter with the isRefresh value read at that moment.
        observe(viewModel.liveResult) {
            mAdapter.addDatas(it, viewModel.isRefresh)
        }
    }

    override fun lazyLoad() {
        // This relies on viewModel.index having been set in initView.
        viewModel.loadData(true)

    }

    companion object {
        private const val ARG_INDEX = "index"
        @JvmStatic
        fun newInstance(index: Int): OutDateCourseFragment {
            val fragment = OutDateCourseFragment()
            val bundle = Bundle()
            with(bundle) {
                putInt(ARG_INDEX, index)
            }

            fragment.arguments = bundle
            return fragment
        }
    }
}
