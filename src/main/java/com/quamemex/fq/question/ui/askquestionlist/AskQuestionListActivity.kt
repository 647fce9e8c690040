package com.quamemex.fq.question.ui.askquestionlist

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig
import com.quamemex.fq.question.R
import com.quamemex.fq.question.databinding.ActivityAskQuestionListBinding
import com.quamemex.fq.question.ui.askquestionlist.adapter.AskQuestionListAdapter
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi
import com.welvoria.ll.git.mvvm.extras.observe
import org.kodein.di.android.closestDI
import org.kodein.di.android.subDI
import org.kodein.di.instance

/**
 * 我的提问: the user's questions to the teachers in a course ("courseId"), 20 a page; a row opens
 * its thread.
 */
@Route(path = RConfig.FtQuestion.AskQuestionListActivity)
class AskQuestionListActivity : MActivity<ActivityAskQuestionListBinding>() {

    override val di by subDI(closestDI()) { import(AskQuestionListDIModule) }
    override val layoutId: Int = R.layout.activity_ask_question_list
    override val viewModel: AskQuestionListViewModel by instance()

    private val adapter = AskQuestionListAdapter()

    override fun initView() {
        // Null when the intent has no "courseId".
        viewModel.courseId = intent.getStringExtra("courseId")
        binding.root.findViewById<TextView>(R.id.tv_list_title).setText(R.string.question_ask_list)
        binding.root.findViewById<RecyclerView>(R.id.rv).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { MainApi.api.gotoQuestionAskDetailNewActivity(it) }
        }
        // Observed before the first load so its page is not missed; isRefresh is passed along with
        // each page to addDatas.
        observe(viewModel.liveResult) { adapter.addDatas(it, viewModel.isRefresh) }
        viewModel.loadData(true)
    }
}
