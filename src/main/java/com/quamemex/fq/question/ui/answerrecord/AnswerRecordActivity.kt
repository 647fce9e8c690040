/*
 * Shows two AnswerRecordFragment pages in a tabbed pager: submitted records first, then cached
 * drafts. If the cached course log is not loaded yet, it shows a toast and closes instead.
 */
package com.quamemex.fq.question.ui.answerrecord

import com.quamemex.fq.question.R
import com.quamemex.fq.question.databinding.ActivityAnswerRecordBinding
import com.quamemex.fq.question.service.impl.QDataCache
import com.quamemex.fq.question.ui.answerrecord.sub.AnswerRecordFragment
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.adapter.TabPagerAdapter
import com.welvoria.ll.git.base_logic.ext.toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig

@Route(path = RConfig.FtQuestion.AnswerRecordActivity)
class AnswerRecordActivity : MActivity<ActivityAnswerRecordBinding>() {

    override val layoutId: Int = R.layout.activity_answer_record

    override fun initView() {

        // Both pages read QDataCache.userCourseLog, so the screen is not built until it exists.
        if (QDataCache.userCourseLog == null) {
            toast("数据获取中，请稍后重试")
            finish()
            return
        }

        // Page order must match tabTitles: index 0 is SUBMIT_RECORD and index 1 is CACHE_RECORD.
        binding.vpRecord.adapter = TabPagerAdapter(
            supportFragmentManager,
            listOf(AnswerRecordFragment.newInstance(AnswerRecordFragment.SUBMIT_RECORD), AnswerRecordFragment.newInstance(AnswerRecordFragment.CACHE_RECORD)),
            tabTitles
        )
        // With a limit equal to the tab count (2), both pages stay alive while the user switches
        // tabs.
        binding.vpRecord.offscreenPageLimit = tabTitles.size
        binding.stl.setViewPager(binding.vpRecord)
        binding.stl.onPageSelected(0)
    }

    /**
     * Initialized at construction, so it is already set when initView runs.
     */
    private val tabTitles = listOf("交卷记录", "暂存记录")
}
