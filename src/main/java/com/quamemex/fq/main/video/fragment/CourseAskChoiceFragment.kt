/*
 * Shows a paged list of questions for one AskBean that arrives through the fragment arguments.
 * newInstance stores the bean under "askBean", and getBundle passes it to the view model. The view
 * model's two LiveData streams then fill the list: firstAsks replaces the adapter data and
 * nextPageAsks appends to it. initBottomView builds a footer whose button forwards the same bean
 * to the posting screen and closes this activity.
 */
package com.quamemex.fq.main.video.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.quamemex.fq.main.R
import com.quamemex.fq.main.base.BaseBindingListViewModelFragment
import com.quamemex.fq.main.bean.AskBean
import com.quamemex.fq.main.databinding.FragmentBaseBindingListBinding
import com.quamemex.fq.main.utils.ARouterUtils
import com.quamemex.fq.main.video.adapter.CourseAskChoiceLevel1Adapter
import com.quamemex.fq.main.video.viewmodel.CourseAskChoiceViewModel

class CourseAskChoiceFragment : BaseBindingListViewModelFragment<CourseAskChoiceViewModel, AskBean, CourseAskChoiceLevel1Adapter>() {
    /**
     * Base-class hook that supplies the level-1 adapter; each call returns a fresh instance.
     */
    override fun setAdpter(): CourseAskChoiceLevel1Adapter {
        return CourseAskChoiceLevel1Adapter()
    }

    /**
     * Scoped to this fragment, so the view model survives configuration changes but not the
     * fragment itself.
     */
    override fun createViewModel(): CourseAskChoiceViewModel {
        return ViewModelProvider(this).get(CourseAskChoiceViewModel::class.java)
    }

    override fun getBundle(bundle: Bundle) {
        super.getBundle(bundle)
        // The key must match the one written in newInstance; the cast throws if the argument is
        // missing or has another type.
        viewModel!!.initAskBean(bundle.getSerializable("askBean") as AskBean)
    }

    override fun obserData() {
        super.obserData()
        // firstAsks goes to setNewData and nextPageAsks to addData, so a new first page replaces
        // whatever later pages had appended.
        viewModel!!.firstAsks!!.observe(this, androidx.lifecycle.Observer { asks -> setNewData(asks) })
        viewModel!!.nextPageAsks!!.observe(this, androidx.lifecycle.Observer { asks -> addData(asks) })
    }

    override fun initView() {
        super.initView()
        binding!!.list.setBackgroundColor(resources.getColor(com.welvoria.ll.git.base_logic.R.color.color_bg_F4F4F4))
        if (viewModel!!.askBean != null) {
            val childtype: Int = viewModel!!.askBean!!.list[viewModel!!.askBean!!.list.size - 1].type
        }
    }

    override fun initListener() {
        super.initListener()
        binding!!.leftIconClick.setOnClickListener(View.OnClickListener { requireActivity().finish() })
    }

    fun initBottomView(): View {
        // Inflated against the list's parent so it gets the right layout params, but with
        // attachToRoot false so the caller decides where the view is added.
        val inflate: View = LayoutInflater.from(context).inflate(R.layout.bottom_view_choice_ask, binding!!.list.parent as ViewGroup, false)
        val next_step_btn: TextView = inflate.findViewById<TextView>(R.id.next_step_btn)
        next_step_btn.setOnClickListener(View.OnClickListener {
            // Forwards the whole bean the view model currently holds, which is typed as nullable.
            val allAskBean: AskBean? = viewModel!!.askBean
            ARouterUtils.gotoCourseAskPostActivity(allAskBean)
            requireActivity().finish()
        })
        return inflate
    }

    override fun setTitleName(): String {
        return "精选提问"
    }

    companion object {
        @JvmStatic
        fun newInstance(askBean: AskBean): CourseAskChoiceFragment {
            val bundle = Bundle()
            val fragment = CourseAskChoiceFragment()
            bundle.putSerializable("askBean", askBean)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
