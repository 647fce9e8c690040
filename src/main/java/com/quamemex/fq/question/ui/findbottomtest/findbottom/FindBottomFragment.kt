/*
 * Shows the comprehensive test card for one exam passed in through the fragment arguments, and
 * lets the user start that exam. initView hands the exam to the view model and waits for
 * liveResult, which lazyLoad triggers through loadData(true). Each result fills the card and sets
 * up the start button. A click checks the course data, the exam time and the user id. It then
 * opens the public course or fetches the course log, and ends in jumpAnswerQuestion, which builds
 * a chapter and an exam and routes to the answer screen.
 */
package com.quamemex.fq.question.ui.findbottomtest.findbottom

import android.os.Bundle
import com.quamemex.fq.question.R
import com.quamemex.fq.question.databinding.FragmentFindBottomBinding
import com.lxj.xpopup.XPopup
import com.welvoria.ll.git.base_logic.MFragment
import com.welvoria.ll.git.base_logic.bean.home.FindBottomData
import com.welvoria.ll.git.base_logic.bean.question.CourseChapter
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog
import com.welvoria.ll.git.base_logic.bean.question.findRecentHistoryFilterError
import com.welvoria.ll.git.base_logic.bean.question.findbottom.FindBotExamInfo
import com.welvoria.ll.git.base_logic.bean.question.isSubmitToday
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.loginClick
import com.welvoria.ll.git.base_logic.ext.user
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.base_logic.showLoading
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.mvvm.extras.getRDimenPx
import com.welvoria.ll.git.mvvm.extras.observe
import com.quamemex.fq.question.service.impl.QDataCache
import com.quamemex.fq.question.ui.findbottomtest.FindBottomTestViewModel
import org.kodein.di.DI
import org.kodein.di.instance

/** 发现-底部-综合测试*/
class FindBottomFragment : MFragment<FragmentFindBottomBinding>() {

    /**
     * The container extends the parent DI and adds FindBottomDIModule, which is where viewModel is
     * resolved from.
     */
    override val di by DI.lazy {
        extend(parentDI)
        import(FindBottomDIModule)
    }

    override val viewModel: FindBottomViewModel by instance()

    override val layoutId: Int
        get() = R.layout.fragment_find_bottom

    /**
     * Set only from the arguments in initView; while it is null, no observer is registered.
     */
    private var findBottomExam: FindBottomData.FindBottomExam? = null


    override fun initView() {
        arguments?.run {
            findBottomExam = getParcelable(ARG_PARAM)
        }
        // Returning here leaves the view model without an exam and the card without an observer.
        if (findBottomExam == null) return

        // Given to the view model before any load, so its requests can read the exam.
        viewModel.findBottomExam = findBottomExam

        binding.llCard.helper.setShadowRadius(getRDimenPx(com.welvoria.ll.git.core.R.dimen.dp_8))

        // Hidden until the first result arrives, then shown inside the observer.
        binding.srl.setVisible(false)
        observe(viewModel.liveResult) {
            binding.srl.setVisible(true)
            binding.tvExamName.text = findBottomExam?.examName
            binding.tvTotalScore.text = (it.score ?: 0).toString()
            binding.tvUseTime.text = (it.examTime ?: 0).toString()
            val descAdapter = FindBotTestDescAdapter()
            // Null groups and groups with an empty name are dropped before they are shown.
            descAdapter.setNewData(it.groups?.filterNotNull()?.filter { group -> !group.groupName.isEmpty() })
            binding.rvDesc.adapter = descAdapter

            // Registered again on every emission, so the click always uses the latest result as
            // `it`.
            binding.ivStart.loginClick {
                // 检测是否设置了课程数据
                if (QDataCache.userCourse.courseId.isEmpty()) {
                    LogUtils.e("未设置课程数据，无法开始做题，请先调用 QDataCache.setUserCourse")
                    toast("未获取到课程数据，请重试")
                    return@loginClick
                }
                // 考试时间判断
                val exam = CourseChapter.Exam().apply {
                    startTime = findBottomExam?.startTime ?: 0
                    endTime = findBottomExam?.endTime ?: 0
                }
                // Uses only the exam's start and end times; a missing time becomes 0.
                if (!exam.examCanUse(QDataCache.userCourse)) return@loginClick
                if (user.id == 0) {
                    toast("未获取到用户信息，请稍后重试")
                    return@loginClick
                }

                showLoading()
                // 还未开始公开课，第一次进来
                if (!FindBottomTestViewModel.isOpenPublicCourse) {
                    // start开始公开课
                    viewModel.openPublicCourse(findBottomExam?.courseId) {
                        // On the first open there is no course log, so the exam gets no history.
                        jumpAnswerQuestion(it, null)
                    }

                } else { // 公开课已开始，然后获取用户 course log做题历史记录
                    viewModel.getCourseLog { userCourseLog ->
                        // 竞赛：当日已经做过，做题历史中包含了对应examId的不让再做，那一张卷子只有当日一次机会
                        if (it.isRace &&
                            userCourseLog.history.isSubmitToday(findBottomExam?.examId)
                        ) {
                            val context = requireContext()
                            XPopup.Builder(context)
                                .asCustom(TipPop(context, "温馨提示", "您已完成了本次竞赛测试！")).show()
                        } else {
                            jumpAnswerQuestion(it, userCourseLog)
                        }
                    }
                }

            }

        }

    }

    /** 跳转到答题页*/
    private fun jumpAnswerQuestion(
        it: FindBotExamInfo,
        userCourseLog: UserCourseLog?
    ) {
        val chapter = CourseChapter.Chapter().apply {
            // Values from the fragment's exam come first, then the result's values, and an empty
            // string last.
            categoryId = findBottomExam?.chapterId ?: it.categoryId ?: ""
            categoryName = findBottomExam?.chapterName ?: it.categoryName ?: ""
            historyArr = userCourseLog?.history
        }

        // 试卷数据
        val exam = CourseChapter.Exam().apply {
            examId = findBottomExam?.examId ?: ""
            examName = findBottomExam?.examName ?: ""
            startTime = findBottomExam?.startTime ?: 0
            endTime = findBottomExam?.endTime ?: 0
            // For example, a null exam version with a result version of 3 gives "3"; if both are
            // null, it gives "0".
            version = (findBottomExam?.version ?: it.version ?: 0).toString()
            examCreateTime = findBottomExam?.examCreateTime ?: 0
            questionCount = findBottomExam?.questionCount ?: 0
            pattern = it.pattern ?: 0
            // History comes from the course log, if any, picked for this examId.
            history = userCourseLog?.history.findRecentHistoryFilterError(findBottomExam?.examId)
        }

        Router.jumpAnswerQuestionActivity(chapter, exam)
    }

    /**
     * The result of this load reaches the liveResult observer that initView set up.
     */
    override fun lazyLoad() {
        viewModel.loadData(true)
    }

    companion object {
        /**
         * The one Bundle key that both newInstance and initView use.
         */
        private const val ARG_PARAM = "exam"

        @JvmStatic
        fun newInstance(exam: FindBottomData.FindBottomExam) =
            FindBottomFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAM, exam)
                }
            }
    }
}
