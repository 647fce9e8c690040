/*
 * Shows a lazily loaded, paged list of a course's questions, with a header that holds a time-sort
 * toggle and a "see new" toggle. newInstance puts the course id and version into the arguments,
 * and getBundle hands them to the view model. lazyLoad starts the first fetch. Two LiveData
 * streams then either replace or append list data, pass the loaded results to changeLastId, and
 * ask the host activity to refresh its new-question tag when that activity implements IVideoLogic.
 * The host can call switchVideo or seeNow to run the "see new" filter again while that toggle is
 * selected.
 */
package com.quamemex.fq.main.video.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.quamemex.fq.learn.ui.videopage.IVideoLogic
import com.quamemex.fq.main.R
import com.quamemex.fq.main.base.BaseBindingListViewModelFragment
import com.quamemex.fq.main.bean.AskBean
import com.quamemex.fq.main.video.adapter.CourseAskAdapter
import com.quamemex.fq.main.video.viewmodel.CourseAskListViewModel
import com.welvoria.ll.git.core.ClickUtils

class CourseAskListFragment :
    BaseBindingListViewModelFragment<CourseAskListViewModel, AskBean, CourseAskAdapter>() {
    /**
     * Kept as a field so switchVideo and seeNow can read its selected state; it stays null until
     * initView has run.
     */
    private var onlyNow: TextView? = null
    override fun setAdpter(): CourseAskAdapter {
        return CourseAskAdapter()
    }

    override fun createViewModel(): CourseAskListViewModel {
        return ViewModelProvider(this).get(CourseAskListViewModel::class.java)
    }

    override fun getBundle(bundle: Bundle) {
        super.getBundle(bundle)
        // The result goes through toString, so a missing key gives the text "null" rather than a
        // null id.
        val courseId = bundle.getString("courseId").toString()
        val ver = bundle.getInt("version")
        viewModel.initCourseId(courseId,ver)
    }

    private fun getIVideoLogic(): IVideoLogic? {
        // Returns null when the fragment has no activity or the host does not implement
        // IVideoLogic, so every caller uses a safe call.
        return if (activity is IVideoLogic) activity as IVideoLogic? else null
    }

    companion object {
        @JvmStatic
        fun newInstance(courseId: String, ver: Int): CourseAskListFragment {
            val args = Bundle()
            args.putString("courseId", courseId)
            args.putInt("version", ver)
            val fragment = CourseAskListFragment()
            fragment.arguments = args
            return fragment
        }


    }
    override fun obserData() {
        super.obserData()
        viewModel.firstAsks.observe(this) {
            setNewData(it)
            // Both the first-page and next-page streams pass their results here, so the view model
            // always sees the latest loaded items.
            viewModel.changeLastId(it.results)
            getIVideoLogic()?.checkQueNewTag()
        }
        viewModel.nextPageAsks.observe(this) {
            addData(it)
            viewModel.changeLastId(it.results)
            getIVideoLogic()?.checkQueNewTag()
        }
    }

    override fun initView() {
        super.initView()
        // Inflating against the list's parent with attachToRoot false gives the header layout
        // params without attaching it, because the adapter adds it as a header.
        val headView = LayoutInflater.from(context).inflate(R.layout.head_course_ask, binding.list.parent as ViewGroup, false)
        var timeView: TextView = headView.findViewById(R.id.tv_time_sort)
        onlyNow = headView.findViewById(R.id.tv_see_new)
        timeView.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // The flipped selected state is what goes to sortByTime, so each accepted tap switches
            // between the two orderings.
            timeView.isSelected = !timeView.isSelected
            viewModel.sortByTime(timeView.isSelected)
        }
        onlyNow!!.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            onlyNow!!.isSelected = !onlyNow!!.isSelected
            viewModel.seeNow(onlyNow!!.isSelected)
        }
        // The header is added only if the adapter already exists.
        adpter?.addHeaderView(headView)
    }

    override fun lazyLoad() {
        viewModel.fetchNewData()
    }

    override fun setEmptyBgColor(): Int {
        return com.welvoria.ll.git.base_logic.R.color.color_bg_module_floor
    }

    /**
     * Runs the filter again only while "see new" is selected; when it is not selected, switching
     * video leaves the list unchanged.
     */
    fun switchVideo() {
        if (onlyNow?.isSelected == true) {
            viewModel.seeNow(onlyNow!!.isSelected)
        }
    }

    fun seeNow() {
        // Unlike switchVideo, this also requires the view lifecycle to be RESUMED, so a hidden or
        // paused list is not reloaded.
        if (onlyNow?.isSelected == true && viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            viewModel.seeNow(onlyNow!!.isSelected)
        }
    }

    override fun isLazy(): Boolean {
        return true
    }

    override fun setTitleName(): String {
        return ""
    }

}
