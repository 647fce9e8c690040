package com.quamemex.fq.question.ui.tabstatequestions

import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig
import com.quamemex.fq.question.R
import com.quamemex.fq.question.databinding.ActivityTabStateQuestionsBinding
import com.quamemex.fq.question.service.impl.QDataCache
import com.quamemex.fq.question.ui.coursechapter.CourseChapterFragment
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.adapter.TabPagerAdapter
import com.welvoria.ll.git.base_logic.bean.question.CourseChapter
import com.welvoria.ll.git.base_logic.ext.toast

/**
 * 错题本 (courseChapterShowState 1) or 我的收藏 (2) of the course open in the question library: one
 * tab per category, each listing only the papers with wrong or collected questions.
 */
@Route(path = RConfig.FtQuestion.TabStateQuestionsActivity)
class TabStateQuestionsActivity : MActivity<ActivityTabStateQuestionsBinding>() {

    override val layoutId: Int = R.layout.activity_tab_state_questions

    override fun initView() {
        // A missing extra means 1; any value other than 1 gets the collect title.
        val showState = intent.getIntExtra("courseChapterShowState", 1)
        binding.tvTitle.setText(if (showState == 1) R.string.question_error_list else R.string.question_collect_list)
        val courseChapter = QDataCache.courseChapter
        // Without the cached chapter tree or course log there is nothing to filter, so the screen
        // closes at once.
        if (courseChapter == null || QDataCache.userCourseLog == null) {
            toast("数据获取中，请稍后重试")
            finish()
            return
        }
        val titles = ArrayList<String>()
        val fragments = ArrayList<CourseChapterFragment>()
        // No categories leaves the pager with no tabs.
        courseChapter.getCategories().forEach {
            titles.add(it.categoryName)
            // Each page filters its own copy, so the library's chapter tree keeps every paper.
            val copy = MApp.gson.fromJson(MApp.gson.toJson(it), CourseChapter.Chapter::class.java)
            fragments.add(CourseChapterFragment.newInstance(copy, QDataCache.userCourseLog, showState))
        }
        binding.vpChapter.adapter = TabPagerAdapter(supportFragmentManager, fragments, titles)
        // Keeps every tab's page alive, so a filtered page is not rebuilt when swiped back to.
        binding.vpChapter.offscreenPageLimit = fragments.size
        binding.stl.setViewPager(binding.vpChapter)
        // Starts on the first tab.
        binding.stl.onPageSelected(0)
    }
}
