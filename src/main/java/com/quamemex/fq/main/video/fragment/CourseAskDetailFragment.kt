/*
 * Shows the message thread of one course question and lets the user revoke their last message or
 * ask again. The AskBean reaches the view model through getBundle. Each emission of the view
 * model's list LiveData rebuilds the adapter, scrolls to the newest entry and, through
 * checkAnswerType, picks which of two next-step buttons is visible. Revoking calls
 * revokeCourseAsk, and the netRevokeResult observer then calls fetchDetailList, so the thread
 * reloads.
 */
package com.quamemex.fq.main.video.fragment

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.quamemex.fq.main.R
import com.quamemex.fq.main.base.BaseBindingLoadingViewModelFragment
import com.quamemex.fq.main.bean.AskBean
import com.quamemex.fq.main.bean.AskDetailBean
import com.quamemex.fq.main.databinding.FragmentCourseaskDetailBinding
import com.quamemex.fq.main.utils.ARouterUtils
import com.quamemex.fq.main.video.adapter.CourseAskDetailAdapter
import com.quamemex.fq.main.video.viewmodel.CourseAskDetailViewModel
import com.quamemex.fq.main.widget.PopupList
import com.quamemex.fq.main.widget.SpaceItemDecoration
import com.welvoria.ll.git.base_logic.utils.DisplayUtil

class CourseAskDetailFragment : BaseBindingLoadingViewModelFragment<CourseAskDetailViewModel, FragmentCourseaskDetailBinding>() {
    override fun createViewModel(): CourseAskDetailViewModel {
        return ViewModelProvider(this).get(CourseAskDetailViewModel::class.java)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_courseask_detail
    }

    /**
     * One adapter per fragment instance, created at construction, so the listener set in initView
     * and the data set in obserData reach the same object.
     */
    val madapter =
        CourseAskDetailAdapter()

    override fun initView() {
        super.initView()
        val layoutManager = LinearLayoutManager(activity)
        // With smooth scrollbar off, LinearLayoutManager sizes the scrollbar thumb from the item
        // count rather than from measured pixels.
        layoutManager.isSmoothScrollbarEnabled = false
        mbinding!!.recycle.setHasFixedSize(false)
        mbinding!!.recycle.layoutManager = layoutManager
        mbinding!!.recycle.addItemDecoration(SpaceItemDecoration(DisplayUtil.dp2px(15f)))
        // RecyclerView rejects a stable-ID change once the adapter has observers, so this must
        // come before the adapter is attached on the next line.
        madapter.setHasStableIds(true)
        mbinding!!.recycle.adapter = madapter
        // The header appears only when a courseware name exists. The same check repeats in the
        // list observer because the netAskBean observer can hand a new bean to initCurrentAskBean.
        if (!viewModel!!.currentAskBean!!.coursewareName.isNullOrEmpty()) {
            mbinding!!.coursenameBg.visibility = View.VISIBLE
            mbinding!!.coursename.text = viewModel!!.currentAskBean!!.courseName
            mbinding!!.coursewarename.text = viewModel!!.currentAskBean!!.coursewareName
        }

        madapter.setOnItemChildLongClickListener { adapter, view, position ->
            if (position == madapter.getData().size - 1) {
                val lastData: AskDetailBean = madapter.getData().get(madapter.getData().size - 1)
                // Type 0 is also the case where checkAnswerType hides the active next-step button,
                // so the revoke popup and the disabled button go together.
                if (lastData.type == 0) {
                    val switchViewname: MutableList<String> = ArrayList<String>()
                    switchViewname.add("撤回")
                    val popupList = PopupList(activity)
                    // The popup anchors to the cons_real_my view inside the pressed row.
                    popupList.bind(
                        adapter!!.getViewByPosition(
                            mbinding!!.recycle,
                            position,
                            R.id.cons_real_my
                        ),
                        switchViewname,
                        object : PopupList.PopupListListener {
                            override fun showPopupList(
                                adapterView: View,
                                contextView: View,
                                contextPosition: Int
                            ): Boolean {
                                return true
                            }

                            override fun onPopupListClick(
                                contextView: View,
                                contextPosition: Int,
                                position: Int
                            ) {
                                // Uses the questionId captured from the last entry when the
                                // long-click happened, not a fresh read of the adapter.
                                val questionId = lastData.questionId
                                viewModel!!.revokeCourseAsk(questionId)
                            }
                        })

                }
            }
            // The listener returns false, so the long-click is not reported as consumed.
            false
        }
    }

    override fun obserData() {
        super.obserData()
        viewModel!!.list!!.observe(this, androidx.lifecycle.Observer { details ->
            madapter.setNewData(details)
            // Guard for an empty list: details[details.size - 1] would throw at size 0.
            if (details.size >= 1) {
                checkAnswerType(details[details.size - 1])
            }
            // Jumps to the last row so the newest message is in view after each update.
            mbinding!!.recycle.scrollToPosition(details.size - 1)
            if (!viewModel!!.currentAskBean!!.coursewareName.isNullOrEmpty()) {
                mbinding!!.coursenameBg.visibility = View.VISIBLE
                mbinding!!.coursename.text = viewModel!!.currentAskBean!!.courseName
                mbinding!!.coursewarename.text = viewModel!!.currentAskBean!!.coursewareName
            }
        })
        viewModel!!.netAskBean!!.observe(this, androidx.lifecycle.Observer { askBean -> viewModel!!.initCurrentAskBean(askBean) })
        // The result value is ignored: any emission triggers a reload, which in turn runs the list
        // observer above.
        viewModel!!.netRevokeResult!!.observe(this, androidx.lifecycle.Observer { _ ->
            viewModel!!.fetchDetailList()
        })
    }

    override fun getBundle(bundle: Bundle) {
        super.getBundle(bundle)
        viewModel!!.initAskBean(bundle.getSerializable("askBean") as AskBean)
    }

    override fun initListener() {
        super.initListener()
        mbinding!!.leftIconClick.setOnClickListener(View.OnClickListener { requireActivity().finish() })
        mbinding!!.viewChoiceBtn.setOnClickListener(View.OnClickListener {
            ARouterUtils.gotoCourseAskChoiceActivity(
                viewModel!!.currentAskBean
            )
        })
        mbinding!!.nextStepBtn.setOnClickListener(View.OnClickListener {
            viewModel!!.askNew()
        })
    }

    // The next-step button is enabled unless the entry's type is 0
    fun checkAnswerType(askBean: AskDetailBean) {
            if (askBean.type != 0) {
                setIndputEnalble(true)
            } else {
                setIndputEnalble(false)
            }
    }

    /**
     * Exactly one of the two buttons is visible at a time, and GONE removes the hidden one from
     * the layout. For example, flag true hides nextNoStepBtn and shows nextStepBtn.
     */
    private fun setIndputEnalble(flag: Boolean) {
        if (flag) {
            mbinding!!.nextNoStepBtn.visibility = View.GONE
            mbinding!!.nextStepBtn.visibility = View.VISIBLE
        } else {
            mbinding!!.nextNoStepBtn.visibility = View.VISIBLE
            mbinding!!.nextStepBtn.visibility = View.GONE
        }
    }


    companion object {
        /**
         * The "askBean" key must match the one read in getBundle.
         */
        fun newInstance(askBean: AskBean): CourseAskDetailFragment {
            val bundle = Bundle()
            val fragment = CourseAskDetailFragment()
            bundle.putSerializable("askBean", askBean)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
