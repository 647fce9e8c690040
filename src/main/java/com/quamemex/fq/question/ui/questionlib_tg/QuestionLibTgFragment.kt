/*
 * Shows a question library that requires login. Login changes, resume and retry taps call
 * lazyLoad, which asks QuestionLibTgViewModel to load data only when the user is logged in; the
 * fragment then draws whatever the model publishes through its LiveData. A popup holds a tree of
 * courses and versions: tapping a node expands or collapses it, and tapping a leaf saves that
 * course version. Chapter categories become ViewPager tabs, each backed by a
 * CourseChapterFragment, and the course log fills the statistics and the continue-last-question
 * button. The chapter index and resume flag from the arguments are each used once and then reset,
 * and the back key closes the popup before leaving the screen.
 */
package com.quamemex.fq.question.ui.questionlib_tg

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.quamemex.fq.question.R
import com.quamemex.fq.question.cache.QCache
import com.quamemex.fq.question.databinding.FragmentQuestionLibBinding
import com.quamemex.fq.question.service.impl.QDataCache
import com.quamemex.fq.question.service.repo.DataRepo
import com.quamemex.fq.question.ui.coursechapter.CourseChapterFragment
import com.quamemex.fq.question.ui.questionlib_tg.adapter.QuestionLibTgCourseAdapter
import com.lxj.xpopup.XPopup
import com.welvoria.git.lib.tree.TreeNode
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.MFragment
import com.welvoria.ll.git.base_logic.adapter.TabPagerAdapter
import com.welvoria.ll.git.base_logic.bean.question.CourseChapter
import com.welvoria.ll.git.base_logic.bean.question.QuestionVersion
import com.welvoria.ll.git.base_logic.bean.question.UserCourse
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog
import com.welvoria.ll.git.base_logic.ext.checkLogin
import com.welvoria.ll.git.base_logic.ext.isLogin
import com.welvoria.ll.git.base_logic.ext.loginClick
import com.welvoria.ll.git.base_logic.ext.setTxt
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.base_logic.feature.lib_flutter.FlutterApi
import com.welvoria.ll.git.base_logic.iface.OnVPPageChangeListener
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.mvvm.extras.observe
import com.welvoria.ll.git.mvvm.extras.observeUnPeek
import com.welvoria.ll.git.mvvm.view.MultiStateView
import org.kodein.di.DI
import org.kodein.di.LazyDI
import org.kodein.di.instance
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY
import com.welvoria.ll.git.mvvm.state.STATE_ERROR
import com.welvoria.ll.git.mvvm.state.STATE_LOADING

/**
 * 题库界面
 */
class QuestionLibTgFragment : MFragment<FragmentQuestionLibBinding>() {
    /**
     * Set from the arguments; when true, setCourseLog clicks the continue button once by itself
     * and then clears the flag.
     */
    private var isLastQue = false
    /**
     * Wraps the popup list so it can show loading, empty and error states; it is created in
     * initView.
     */
    private var msvPop: MultiStateView? = null
    override val di: LazyDI by DI.lazy {
        extend(parentDI)
        import(QuestionLibTgDIModule)
    }
    override val viewModel: QuestionLibTgViewModel by instance()
    override val layoutId: Int = R.layout.fragment_question_lib
    /**
     * Assigned in initView before any observer can call setCoursePop, which reads it.
     */
    internal lateinit var popAdapter: QuestionLibTgCourseAdapter
    private var tabAdapter: TabPagerAdapter? = null
    /**
     * Selected chapter tab, kept so a rebuilt pager reopens the same tab; a course change resets
     * it to 0.
     */
    private var viewpagerIndex = 0
    private val fragmentList = ArrayList<CourseChapterFragment>()

    //章节
    private var chapterIndex = -1

    companion object {
        private const val ARG_INDEX = "chapterIndex"
        private const val ARG_EXT = "courseId"
        private const val ARG_IS_LAST = "isLastQue"

        @JvmStatic
        fun newInstance(courseId: String?, chapterIndex: Int?, isLastQue: Boolean?) =
            QuestionLibTgFragment().apply {
                // Null parameters are stored as -1 and false, so initView reads the same defaults
                // whether or not a value was given.
                arguments = Bundle().apply {
                    putString(ARG_EXT, courseId)
                    putInt(ARG_INDEX, chapterIndex ?: -1)
                    putBoolean(ARG_IS_LAST, isLastQue ?: false)
                }
            }
    }

    override fun initView() {
        viewModel.courseId = arguments?.getString(ARG_EXT)
        chapterIndex = arguments?.getInt(ARG_INDEX) ?: -1
        isLastQue = arguments?.getBoolean(ARG_IS_LAST) ?: false
        binding.status.setVisible(false)
        binding.clSwitchCourse.setVisible(false)
        binding.ivService.setImageResource(MApp.flutterFloatServiceIcon)
        binding.ivService.setVisible(true)
        msvPop = MultiStateView(binding.rvPop)

        // A login change refreshes the login panel and reloads data, but only while this fragment
        // is visible and logged in.
        observeUnPeek(MApp.vm!!.LOGIN.data) {
            setLoginView()
            if (isVisibleToMe() && isLogin()) {
                lazyLoad()
            }
        }
        // setCourseLog posts to this channel after clearing a removed exam, which makes the view
        // model sync the course log.
        observeUnPeek(MApp.vm!!.QCourseLogSync.data) {
          viewModel.syncCourseLog()
        }
        observe(viewModel.loadingState) {
            // 259 时显示“暂时没有题库”
            if (it == null || it != STATE_EMPTY) {
                showContent()
            } else {
                setErrorStateView(tipsArr[1])
            }
            // The popup's state view follows loadingState only while the page's loadState is
            // STATE_CONTENT. Retry is wired only for states other than loading and content, such
            // as empty or error, and runs lazyLoad after the login check.
            if (viewModel.loadState.value == STATE_CONTENT) {
                msvPop?.showState(it)
                if (msvPop != null) {
                    msvPop?.setOnClick(if (it != STATE_LOADING && it != STATE_CONTENT) View.OnClickListener {
                        checkLogin({
                            lazyLoad()
                        })
                    } else null)
                }
            }

        }
        // A new course starts on the first chapter tab when its chapters arrive.
        observe(viewModel.liveCourseChange) {
            viewpagerIndex = 0
        }
        observe(viewModel.liveCourseResult) {
            setCoursePop(it)
        }
        observe(viewModel.liveCourseChapter) {
            setCourseChapter(it)
        }
        observe(viewModel.liveCourseLog) {
            setCourseLog(it)
        }
        observe(viewModel.liveCurCourse) {
            binding.tvSwitchCourse.text = it.courseName
        }
        observe(viewModel.liveException) {
            // The exception text becomes the error tip and the retry tip is blanked before the
            // page switches to the error state.
            getStateView(STATE_ERROR)?.apply {
                setTip(it)
                setRetryTip("")
            }
            viewModel.setLoadState(STATE_ERROR, true,true,true)
        }

        binding.clSwitchCourse.setOnClickListener {
            binding.flShowHidePop.run {
                // The course label toggles the popup; onResume's back-key handler and picking a
                // leaf both hide it again.
                visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
        popAdapter = QuestionLibTgCourseAdapter()

        // onClickNode reports the rows to redraw and how many child rows appeared or vanished
        // under the tapped row. For example, expanding a node at position 3 with 2 children
        // inserts the range starting at 4 with count 2. A count of 0 means a leaf was picked.
        popAdapter.setOnItemClickListener { _, _, position ->
            popAdapter.data[position].onClickNode(popAdapter.data, position, false) { clickNode, count, isInsert, changePosArr ->
                changePosArr.forEach {
                    popAdapter.notifyItemChanged(it)
                }
                if (count > 0) {
                    when (isInsert) {
                        true -> popAdapter.onNotifyItemRangeInserted(position + 1, count)
                        else -> popAdapter.onNotifyItemRangeRemoved(position + 1, count)
                    }
                } else {
                    binding.flShowHidePop.visibility = View.GONE
                    // Only UserCourse and QuestionVersion nodes carry a course id. Any other node
                    // type gives null, which orEmpty turns into an empty id.
                    val courseId = when (clickNode) {
                        is UserCourse -> clickNode.courseId
                        is QuestionVersion -> clickNode.courseId
                        else -> null
                    }
                    // The version is learningVersion for a UserCourse and version for a
                    // QuestionVersion; a null result is passed through toString as the text
                    // "null".
                    viewModel.saveChoseVersion(courseId.orEmpty(), when (clickNode) {
                        is UserCourse -> clickNode.learningVersion
                        is QuestionVersion -> clickNode.version
                        else -> null
                    }.toString())
                }
            }
        }
        binding.rvPop.adapter = popAdapter

        binding.tvErrorQuestion.loginClick {
            Router.jumpTabStateQuestionsActivity(1)
        }
        binding.tvCollectQuestion.loginClick {
            Router.jumpTabStateQuestionsActivity(2)
        }
        binding.tvNoteList.loginClick {
            // The note list and question list both use the course held in QDataCache.userCourse
            // when tapped, not the one at setup time.
            Router.jumpNoteListActivity(QDataCache.userCourse.courseId,QDataCache.userCourse.courseName)
        }
        binding.tvRecordQuestion.loginClick {
            Router.jumpAnswerRecordActivity()
        }
        binding.tvAskQuestion.loginClick {
            Router.jumpAskQuestionListActivity(QDataCache.userCourse.courseId)
        }

        binding.ivService.loginClick {
            FlutterApi.api.startMeiQia()
        }
    }



    /**
     * Fills the practice statistics. The continue button is shown only when the last answer has an
     * exam name.
     */
    internal fun setCourseLog(courseLog: UserCourseLog) {
        binding.tvCompleteNum.text = courseLog.achievement.toString()
        binding.tvCorrectRate.text = courseLog.correctRate.toString()
        binding.tvPracticeNum.text = courseLog.answerTimes.toString()
        binding.tvLastQuestion.setTxt("继续上次做题：${courseLog.lastAnswer?.examName}")
        binding.tvLastQuestion.setVisible(courseLog.lastAnswer?.examName != null)
        binding.tvLastQuestion.loginClick {
            val repo = DataRepo()
            // The unfinished answer is stored in the repo before the check, whether or not the
            // exam can still be opened.
            courseLog.lastAnswer?.let { repo.setUnCompleteAnswer(it) }
            val chapter = QDataCache.chapter
            val exam = QDataCache.exam
            // Without a history id, or without a chapter and exam cached in QDataCache, a popup
            // that cannot be dismissed by back or outside touch tells the user the paper is gone.
            // The button is hidden and the current course log's last answer is cleared. Posting
            // QCourseLogSync then makes the view model sync the log through the observer in
            // initView.
            if (courseLog.lastAnswer?.historyId == null || chapter == null || exam == null) {
                XPopup.Builder(requireContext())
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(TipPop(requireContext(), "该试卷已下架", null, null, "知道了"))
                    .show()
                binding.tvLastQuestion.setVisible(false)
                val userCourseLog = repo.curCourseLog()
                userCourseLog?.lastAnswer = null
                MApp.vm!!.QCourseLogSync.setData(true)
                return@loginClick
            }
            chapter?.let {
                exam?.let { _exam ->
                    Router.jumpAnswerQuestionActivity(it, _exam,
                        4, courseLog.lastAnswer?.trainingMode ?: 1, true)
                }
            }
        }
        // The listener must be attached above before performClick, so the automatic resume runs
        // this log's click handler.
        if (isLastQue) {
            binding.tvLastQuestion.performClick()
            isLastQue = false
        }
    }

    /**
     * Rebuilds every tab from scratch: old fragments are removed, and each category gets a new
     * CourseChapterFragment holding the current course log.
     */
    internal fun setCourseChapter(courseChapter: CourseChapter) {
        tabAdapter?.removeFragments()
        fragmentList.clear()
        val titleList = ArrayList<String>()
        courseChapter.getCategories().forEach {
            titleList.add(it.categoryName)
            fragmentList.add(
                CourseChapterFragment.newInstance(
                    it,
                    viewModel.liveCourseLog.value,
                    0,
                    true
                )
            )
        }
        tabAdapter = TabPagerAdapter(childFragmentManager, fragmentList, titleList)
        tabAdapter?.notifyDataSetChanged()
        binding.vpChapter.adapter = tabAdapter
        // Setting the limit to the page count keeps every chapter page alive while swiping.
        binding.vpChapter.offscreenPageLimit = fragmentList.size
        binding.vpChapter.addOnPageChangeListener(object : OnVPPageChangeListener {
            override fun onPageSelected(position: Int) {
                viewpagerIndex = position
            }
        })
        binding.stl.setViewPager(binding.vpChapter)
        // Restores the previously selected tab, or tab 0 after a course change.
        binding.stl.currentTab = viewpagerIndex
        binding.stl.onPageSelected(viewpagerIndex)

        // The pending chapter opens in the first category only. It stays pending if there are no
        // categories, until a later rebuild has at least one.
        if (chapterIndex >= 0) {
            if (fragmentList.size > 0) {
                fragmentList[0].performClickAdapterIndex(chapterIndex)
                chapterIndex = -1
            }
        }
    }

    internal fun setCoursePop(nodes: List<TreeNode>) {
        // The view model's isRefresh flag is passed with the nodes to addDatas.
        popAdapter.addDatas(nodes, viewModel.isRefresh)
    }

    /**
     * A logged-out user sees the login prompt (first tipsArr entry) in place of the content.
     */
    private fun setLoginView() {

        if (!isLogin()) {
            setErrorStateView(tipsArr[0])
        } else {
            showContent()
        }
    }

    private fun showContent() {
        if (isLogin()) {
            // While loadingState is STATE_EMPTY the content stays hidden, so the no-library panel
            // set by the observer is not overwritten.
            if (viewModel.loadingState.value == null || viewModel.loadingState.value != STATE_EMPTY) {
                binding.msv?.visibility = View.VISIBLE
                binding.llQuestionState.llRoot.visibility = View.GONE
            }
        }
    }

    /**
     * Expects at least three strings: title, subtitle and button text. The button posts
     * JUMP_Classify2Activity.
     */
    private fun setErrorStateView(tips: List<String>) {
        binding.msv?.visibility = View.GONE
        binding.llQuestionState.llRoot.visibility = View.VISIBLE
        binding.llQuestionState.tvStateTip.text = tips[0]
        binding.llQuestionState.tvStateSubTip.text = tips[1]
        binding.llQuestionState.tvBtnOpt.text = tips[2]
        binding.llQuestionState.tvBtnOpt.loginClick {
            MApp.vm!!.JUMP_Classify2Activity.setData(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // The root view must be focusable and focused to receive key events for the back-key
        // handler below.
        requireView().isFocusableInTouchMode = true;
        requireView().requestFocus()
        // 返回键优先关闭课程切换弹层
        requireView().setOnKeyListener { v, keyCode, event ->
            var isBack = false
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        // The event is consumed only when the popup is open; otherwise it returns
                        // false and back works as usual.
                        isBack =
                            if (binding.flShowHidePop.visibility == View.VISIBLE) true else false
                        if (isBack) binding.flShowHidePop.visibility = View.GONE
                    }
                }
            }
            return@setOnKeyListener isBack
        }
        QDataCache.examTg = null
        // Every resume reloads data and may close an open answer if QCache asks for it.
        lazyLoad()
        if (QCache.needCloseAnswer()) viewModel.closeAnswer()
    }

    /**
     * Entry 0 is the logged-out prompt and entry 1 the empty-library prompt, each in title,
     * subtitle, button order.
     */
    private val tipsArr = listOf(
        listOf("您还没有登录", "登录后您可以去浏览课程分类购买相关课程", "去登录"),
        listOf("暂时没有题库", "您可以去浏览课程分类购买相关课程", "查看课程"))

    override fun lazyLoad() {
        setLoginView()
        if (isLogin()) viewModel.loadData(true)
    }
}
