/*
 * Implements the question service published under an ARouter path, and each call builds a fresh
 * DataRepo rather than sharing one. To open a single question, it loads the exam by id into that
 * repo and checks that both the current chapter and the current exam were found. Only then does it
 * route to the answer screen with the given question id. Otherwise it shows a not-found toast and
 * stops.
 */
package com.quamemex.fq.question.channel

import android.content.Context
import androidx.fragment.app.Fragment
import com.quamemex.fq.question.service.repo.DataRepo
import com.quamemex.fq.question.ui.questionlib.QuestionLibFragment
import com.welvoria.ll.git.base_logic.bean.question.CourseChapter
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.feature.ft_question.QuestionService
import com.welvoria.ll.git.base_logic.utils.Router
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig

@Route(path = RConfig.FtQuestion.questionService)
class QuestionServiceImpl : QuestionService {

    override fun init(context: Context) {

    }

    override fun jumpAnswerQuestionActivitySingle(examId: String, questionId: String) {
        val dataRepo = DataRepo()
        dataRepo.setExamById(examId, true)
        // Both lookups must be non-null before the casts below, which would throw otherwise.
        if(dataRepo.curChapter.invoke() ==null||dataRepo.curExam.invoke()==null){
            dataRepo.toast("没有找到对应的试题")
            return
        }
        val courseChapter: CourseChapter.Chapter =
            dataRepo.curChapter.invoke() as CourseChapter.Chapter
        val curExam: CourseChapter.Exam = dataRepo.curExam.invoke() as CourseChapter.Exam
        Router.jumpAnswerQuestionActivity(
            courseChapter,
            curExam,
            5,
            4,
            false,
            questionId = questionId
        )
    }

    /**
     * Reads the course id from whatever current course the new repo reports.
     */
    override fun getCourseId(): String {
        val dataRepo = DataRepo()
        val curCourse = dataRepo.curCourse.invoke()
        return curCourse.courseId
    }

    override fun getQuestionLibFragment(): Fragment {
        return QuestionLibFragment.newInstance()
    }

}
