/*
 * Screen that takes its routed arguments, closes itself when no course id is given, and otherwise
 * hosts a QuestionLibTgFragment built from the course id, chapter index and last-question flag.
 */
package com.quamemex.fq.question.ui.questionlib_tg

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.quamemex.fq.question.R
import com.quamemex.fq.question.databinding.ActivityQuestionLibTgBinding
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig

/**
 * @desc 题库页面
 */
@Route(path = RConfig.FtQuestion.QuestionLibTgActivity)
class QuestionLibTgActivity : MActivity<ActivityQuestionLibTgBinding>() {

    /**
     * Set from the "courseId" extra by the injector in this package; a missing extra turns the
     * empty default into null.
     */
    @JvmField
    @Autowired
    var courseId: String? = ""

    /**
     * Stays -1 when the launching Intent carries no chapterIndex.
     */
    @JvmField
    @Autowired
    var chapterIndex: Int = -1

    @JvmField
    @Autowired
    var isLastQue: Boolean = false

    @JvmField
    @Autowired
    var title: String? = null


    override val layoutId: Int = R.layout.activity_question_lib_tg

    override fun initView() {
        // The screen closes before any fragment is added, so the fragment is never created without
        // a course id.
        if (courseId.isEmpty()) {
            toast("参数错误")
            finish()
            return
        }
        // With no title extra, the layout's own text stays.
        title?.let { binding.tvTitle.text = title}

        addFragment(
            R.id.flFragment,
            QuestionLibTgFragment.newInstance(
                courseId,
                chapterIndex,
                isLastQue
            )
        )
    }


}
