/*
 * Shows one course chapter as an expandable tree in a RecyclerView and turns taps on exam nodes
 * into navigation, popups or a mini-program launch. The chapter, the user's course log, a
 * show-state and a free-only flag arrive in the argument bundle built by newInstance and are read
 * once in initView. In error (1) or collection (2) state the tree is first filtered by the log's
 * question items, then reset, and its rootList feeds the adapter. Each tap goes to the node's
 * onClickNode, whose callback reports how many rows were inserted or removed; zero rows on an Exam
 * node starts the exam flow.
 */
package com.quamemex.fq.question.ui.coursechapter

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.quamemex.fq.question.R
import com.quamemex.fq.question.databinding.FragmentCourseChapterBinding
import com.quamemex.fq.question.pop.ChoseModePop
import com.quamemex.fq.question.service.impl.QDataCache
import com.quamemex.fq.question.service.utils.ChapterCalcUtils
import com.quamemex.fq.question.ui.coursechapter.adapter.CourseChapterAdapter
import com.quamemex.fq.question.ui.questionlib.ICheckSignAgreement
import com.lxj.xpopup.XPopup
import com.welvoria.ll.git.base_logic.EmptyViewModel
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.MFragment
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.bean.question.CourseChapter
import com.welvoria.ll.git.base_logic.bean.question.QuestionMiniBean
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog
import com.welvoria.ll.git.base_logic.ext.formatTime
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi
import com.welvoria.ll.git.base_logic.feature.lib_flutter.FlutterApi
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.base_logic.utils.TimeDiffUtil
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY
import com.welvoria.ll.git.base_logic.bean.question.enums.CourseChapterShowState

class CourseChapterFragment : MFragment<FragmentCourseChapterBinding>() {

    /**
     * The fragment has no view model of its own; this empty one only backs the base class's
     * viewModel, which initView uses to set the load state.
     */
    private val emptyViewModel by viewModels<EmptyViewModel>()

    override val viewModel: MViewModel get() = emptyViewModel

    override val layoutId = R.layout.fragment_course_chapter

    private var log: UserCourseLog? = null
    /**
     * Only assigned here, so getEmptyRetry always returns false.
     */
    private var emptyRetry = false
    override fun getEmptyRetry() = emptyRetry
    private lateinit var chapter: CourseChapter.Chapter
    /**
     * Set by the host; when it reports that an agreement must be signed, exam taps are dropped.
     */
    var checkSignAgreement: ICheckSignAgreement? = null

    //1错题查询,2收藏查询
    private var courseChapterShowState: Int = 0
    private var showFree: Boolean = false

    override fun lazyLoad() {

    }

    override fun initView() {
        // Needs the bundle from newInstance: without a chapter the cast to a non-null type throws,
        // while the log below may be null.
        chapter = arguments?.getSerializable(ARG_CHAPTER) as CourseChapter.Chapter
        log = arguments?.getSerializable(ARG_LOG) as UserCourseLog?
        courseChapterShowState = arguments?.getInt(ARG_SHOW_STATE) ?: 0
        showFree = arguments?.getBoolean(ARG_SHOW_FREE) ?: false
        // Only states 1 and 2 prune the tree; any other value keeps the full chapter.
        when (courseChapterShowState) {
            1 -> {
                ChapterCalcUtils.cascadeFilterErrorQuestions(chapter, log?.errorQuestions?.items)
            }

            2 -> {
                ChapterCalcUtils.cascadeFilterCollectQuestions(chapter, log?.collectQuestions?.items)
            }
        }
        // The history is attached (null when there is no log) before the tree is cleared and
        // reset, so the list starts from rootList.
        chapter.historyArr = log?.history
        chapter.clearTree()
        chapter.resetState()
        val list = chapter.rootList
        //259空页面状态,260内容状态
        getStateView(STATE_EMPTY)?.setRetryTip("")
        // An empty rootList shows the empty state and no adapter is installed.
        viewModel.setLoadState(if (!isEmpty(list)) STATE_CONTENT else STATE_EMPTY, true, true, true)
        if (!isEmpty(list)) {
            val adapter = CourseChapterAdapter(courseChapterShowState, showFree).apply {
                setNewData(list)
                setOnItemClickListener { _, _, position ->
                    data[position].onClickNode(data, position, false) { clickNode, count, isInsert, changePosArr ->
                        changePosArr.forEach { notifyItemChanged(it) }
                        if (count > 0) {//有数组变动
                            // Changed rows start just below the tapped node: tapping position 3
                            // that expands 5 children inserts rows 4 to 8.
                            if (isInsert) onNotifyItemRangeInserted(position + 1, count) else onNotifyItemRangeRemoved(position + 1, count)
                        } else {//没有数组变动，开始跳转到练习页面
                            // A zero-count tap on a node that is not an Exam does nothing more.
                            if (clickNode is CourseChapter.Exam) {
                                val signAgreement = checkSignAgreement
                                // A null checker lets the tap through; only a true result blocks
                                // it.
                                if (signAgreement?.needSignAgreement() == true) {
                                    return@onClickNode
                                }
                                // Top-level exams have no parent chapter, so the fragment's own
                                // chapter is passed instead.
                                val fatherChapter = clickNode.parent as CourseChapter.Chapter? ?: chapter
                                if (courseChapterShowState == CourseChapterShowState.ERROR) {//错题弹出做题模式
                                    // In error state, a race exam that has not yet ended shows a
                                    // toast with its end time instead of opening.
                                    if (clickNode.isRace() && !clickNode.examIsEnd()) {
                                        toast("暂时无法查看该试卷的错题数据，请于${clickNode.endTime.formatTime()}考试结束后进行查看。")
                                        return@onClickNode
                                    }
                                    // If the fragment is detached and context is null, the tap is
                                    // silently ignored.
                                    XPopup.Builder(context ?: return@onClickNode)
                                        .asCustom(ChoseModePop(context ?: return@onClickNode) {
                                            // Popup choice 0 opens the answer screen with mode 4;
                                            // any other choice uses mode 2.
                                            Router.jumpAnswerQuestionActivity(
                                                fatherChapter,
                                                clickNode,
                                                courseChapterShowState,
                                                (if (it == 0) 4 else 2)
                                            )
                                        }).show()
                                } else if (courseChapterShowState == CourseChapterShowState.COLLECTION) {
                                    // Collection state skips the mode popup and always opens with
                                    // mode 4.
                                    Router.jumpAnswerQuestionActivity(
                                        fatherChapter, clickNode, courseChapterShowState, 4
                                    )
                                } else {
                                    //小程序做题判断
                                    val userCoursBean = clickNode.examCanUse(QDataCache.userCourse)
                                    // When examCanUse is false, the tap has no visible effect.
                                    if (userCoursBean) {
                                        if (clickNode.isEstimate()) {
                                            var path: String? = null
                                            var username: String? = null
                                            // The config value is JSON parsed into
                                            // QuestionMiniBean; a missing config or a parse
                                            // failure leaves path and username null.
                                            val appConfig = AppBaseUtils.getAppConfig("assessTikuMiniProgram")
                                            try {
                                                if (appConfig != null) {
                                                    val questionMiniBean = MApp.gson.fromJson(appConfig.configValue, QuestionMiniBean::class.java)
                                                    path = questionMiniBean?.path
                                                    username = questionMiniBean?.username
                                                }
                                            } catch (_: Exception) {
                                            }
                                            XPopup.Builder(requireContext()).asCustom(
                                                TipPop(requireContext(), "温馨提示", "该试卷为估分试卷，请进入微信小程序进行估分测评！", "暂时不用", "好的") {
                                                    // Only a true result from the popup acts; with
                                                    // either mini-program field null, a toast is shown
                                                    // instead of opening.
                                                    if (it) {
                                                        if (path != null && username != null) {
                                                            MainApi.api.openMiNi(path, username)
                                                        } else {
                                                            toast("小程序参数丢失，请反馈给我们！")
                                                        }
                                                    }
                                                }
                                            ).show()
                                        } else {//非估分可以做
                                            if (showFree) {
                                                // In free-only mode, exams whose free flag is not 1
                                                // show a popup offering customer service instead of
                                                // opening.
                                                if (clickNode.free != 1.toShort()) {//非免费试卷提示咨询客服
                                                    XPopup.Builder(context ?: return@onClickNode)
                                                        .asCustom(TipPop(context ?: return@onClickNode, "温馨提示", "查看所有考题，请咨询客服获取", "取消", "去咨询") {
                                                            if (it) FlutterApi.api.startMeiQia()
                                                        }).show()
                                                } else {
                                                    // A race exam whose last submission was today is
                                                    // blocked, so it can be taken at most once per day;
                                                    // the same check repeats in the non-free branch
                                                    // below.
                                                    if (clickNode.isRace()) {
                                                        val history = clickNode.history
                                                        if (TimeDiffUtil.isToday(history?.submitTime)) {
                                                            XPopup.Builder(requireContext())
                                                                .asCustom(TipPop(requireContext(), "温馨提示", "您已完成了本次竞赛测试！")).show()
                                                            return@onClickNode
                                                        }
                                                    }
                                                    // No mode argument is passed here, unlike the error
                                                    // and collection paths.
                                                    Router.jumpAnswerQuestionActivity(fatherChapter, clickNode, courseChapterShowState)
                                                }
                                            } else {
                                                if (clickNode.isRace()) {
                                                    val history = clickNode.history
                                                    if (TimeDiffUtil.isToday(history?.submitTime)) {
                                                        XPopup.Builder(requireContext())
                                                            .asCustom(TipPop(requireContext(), "温馨提示", "您已完成了本次竞赛测试！")).show()
                                                        return@onClickNode
                                                    }
                                                }
                                                Router.jumpAnswerQuestionActivity(fatherChapter, clickNode, courseChapterShowState)
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            binding.rv.adapter = adapter
        }
    }

    companion object {
        private const val ARG_CHAPTER = "CHAPTER"

        private const val ARG_LOG = "LOG"

        private const val ARG_SHOW_STATE = "SHOW_STATE"

        private const val ARG_SHOW_FREE = "SHOW_FREE"

        /**
         * @param courseChapterShowState 1错题查询,2收藏查询
         */
        fun newInstance(chapter: CourseChapter.Chapter, log: UserCourseLog?, courseChapterShowState: Int, showFree: Boolean = false) = CourseChapterFragment().apply {
            // The chapter and log are Serializable, so the fragment gets copies of them that
            // survive re-creation; initView changes those copies.
            arguments = Bundle().apply {
                putSerializable(ARG_CHAPTER, chapter)
                putSerializable(ARG_LOG, log)
                putInt(ARG_SHOW_STATE, courseChapterShowState)
                putBoolean(ARG_SHOW_FREE, showFree)
            }
        }
    }

    /**
     * Simulates a tap on the row at index, for example so a caller can open an item from code.
     */
    fun performClickAdapterIndex(index: Int) {
        try {
            val size = binding.rv.adapter?.itemCount ?: 0
            // Out-of-range indexes, including any index while no adapter is set (size 0), are
            // ignored.
            if (index < 0 || index >= size) return
            // The click runs 50 ms later, after pending layout; if the row has no view holder
            // then, nothing happens.
            binding.rv.postDelayed({ binding.rv.findViewHolderForAdapterPosition(index)?.itemView?.performClick() }, 50)
        } catch (e: Exception) {
        }
    }
}
