/*
 * Shows the question-library screen: a switchable course tree in a pop panel, chapter tabs grouped
 * by category, statistics from the current course log, and shortcut entries. Data flows from
 * QuestionLibViewModel LiveData into setCoursePop, setCourseChapter and setCourseLog. Login and
 * course-log sync events from MApp.vm trigger reloads or log syncs. lazyLoad first picks the login
 * or content view, then asks the view model for data only when logged in. Shortcut clicks pass
 * through loginClick and then needSignAgreement, so a pending agreement list blocks navigation
 * until an EventBus "success" string clears it.
 */
package com.quamemex.fq.question.ui.questionlib

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.quamemex.fq.question.R
import com.quamemex.fq.question.cache.QCache
import com.quamemex.fq.question.databinding.FragmentQuestionLibBinding
import com.quamemex.fq.question.service.impl.QDataCache
import com.quamemex.fq.question.service.repo.DataRepo
import com.quamemex.fq.question.ui.coursechapter.CourseChapterFragment
import com.quamemex.fq.question.ui.questionlib.adapter.QuestionLibCourseAdapter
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
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi
import com.welvoria.ll.git.base_logic.iface.OnVPPageChangeListener
import com.welvoria.ll.git.base_logic.pop.CourseUpdatePop
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.mvvm.extras.observe
import com.welvoria.ll.git.mvvm.extras.observeUnPeek
import com.welvoria.ll.git.mvvm.view.MultiStateView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.kodein.di.DI
import org.kodein.di.instance
import kotlin.jvm.JvmStatic
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY
import com.welvoria.ll.git.mvvm.state.STATE_ERROR
import com.welvoria.ll.git.mvvm.state.STATE_LOADING

class QuestionLibFragment : MFragment<FragmentQuestionLibBinding>(), ICheckSignAgreement {

    /**
     * Builds a child container on top of parentDI, so QuestionLibDIModule bindings, including the
     * view model below, can also resolve bindings from the parent.
     */
    override val di by DI.lazy(false) {
        extend(parentDI)
        import(QuestionLibDIModule)
    }

    override val viewModel: QuestionLibViewModel by instance()

    /**
     * Holds one CourseChapterFragment per category of the current course; setCourseChapter clears
     * and refills it.
     */
    private var fragmentList = mutableListOf<Fragment>()
    /**
     * Remembered tab position: reset to 0 when the course changes, updated on page swipes, and
     * reapplied after the tabs are rebuilt.
     */
    private var viewpagerIndex = 0

    override val layoutId: Int = R.layout.fragment_question_lib

    /**
     * Required so handleSignState receives posted sign results.
     */
    override fun useEventBus(): Boolean = true

    companion object {
        @JvmStatic
        fun newInstance(): QuestionLibFragment = QuestionLibFragment()
    }

    override fun initView() {
        // Stays hidden until liveCurCourse delivers a course name.
        binding.clSwitchCourse.setVisible(false)
        /*初始化多状态布局*/
        msvPop = MultiStateView(binding.rvPop)
        // The !! throws if the shared app view model has not been set.
        val vm = MApp.vm!!
        vm.run {
            /*登录状态通知*/
            this@QuestionLibFragment.observeUnPeek(LOGIN.data) {
                setLoginView()
                if (isVisibleToMe() && isLogin()) {
                    lazyLoad()
                }
            }
            // Posted from the else branch of setCourseLog after a stale last answer is cleared.
            this@QuestionLibFragment.observeUnPeek(QCourseLogSync.data) {
                viewModel.syncCourseLog()
            }
        }
        observe(viewModel.loadingState) { state ->
            if (state == null || state != STATE_EMPTY) {
                showContent()
            } else {
                // An empty result shows the second tips entry (no question bank) instead of the
                // content.
                setErrorStateView(tipsArr[1])
            }
            // The pop's state view mirrors loadingState only while the page itself is in content
            // state. A retry click is attached only for error and empty states; loading and
            // content remove it.
            if (viewModel.loadState.value == STATE_CONTENT) {
                msvPop?.showState(state)
                msvPop?.setOnClick(
                    if (state == STATE_LOADING || state == STATE_CONTENT) null
                    else View.OnClickListener { checkLogin({ lazyLoad() }) }
                )
            }
        }
        observe(viewModel.liveCourseChange) {
            // A new course starts on its first chapter tab.
            viewpagerIndex = 0
        }
        observe(viewModel.liveCourseResult, ::setCoursePop)
        observe(viewModel.liveCourseChapter, ::setCourseChapter)
        observe(viewModel.liveCourseLog, ::setCourseLog)
        observe(viewModel.liveCurCourse) {
            binding.tvSwitchCourse.text = it.courseName
            binding.clSwitchCourse.setVisible(true)
        }
        observe(viewModel.liveException) {
            // Shows the exception text on the error view and blanks the retry hint before
            // switching to the error state.
            getStateView(STATE_ERROR)?.setTip(it)
            getStateView(STATE_ERROR)?.setRetryTip("")
            viewModel.setLoadState(STATE_ERROR, true, true, true)
        }

        observe(viewModel.liveCourseUpdateLog) {
            val ctx = context
            // showCourseUpdate keeps a second update popup from stacking. It becomes true once the
            // popup is shown and false again in the confirm callback. Outside-touch and back
            // dismissal are turned off.
            if (isVisibleToMe() && ctx != null && showCourseUpdate == false) {
                XPopup.Builder(ctx)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(CourseUpdatePop(ctx, it) {
                        viewModel.userConfirmCourseUpdate(
                            viewModel.checkCourseId,
                            viewModel.checkVersion,
                            it
                        )
                        showCourseUpdate = false
                    }).show()
                showCourseUpdate = true
            }
        }
        observe(viewModel.liveQueNewTag) {
            // Shows the new-question marker only for a positive count.
            binding.ivQueNew.setVisible(it > 0)
        }
        /*切换课程*/
        binding.clSwitchCourse.setOnClickListener {
            // Toggles the course pop panel; the back key in onResume can also close it.
            binding.flShowHidePop.visibility = if (binding.flShowHidePop.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        popAdapter = QuestionLibCourseAdapter().also {
            it.setOnItemClickListener { _, _, position ->
                val node : TreeNode = popAdapter.data[position]
                // onClickNode reports the clicked node, how many child rows changed, whether they
                // were inserted, and other positions to redraw.
                node.onClickNode(popAdapter.data,position,false){ clickNode,count,insert,changePosArr ->
                    if(clickNode is UserCourse && clickNode.isOutline){
                        toast("该试题课程已下架")
                        return@onClickNode
                    }
                    //刷新某几个indexs
                    changePosArr.forEach { index -> popAdapter.notifyItemChanged(index) }
                    //count>0 展开或收起子节点
                    if(count>0){
                        // Child rows start right after the clicked row, e.g. expanding two
                        // children of the row at position 3 inserts positions 4 and 5.
                        if (insert){
                            popAdapter.onNotifyItemRangeInserted(position+1,count)
                        }else {
                            popAdapter.onNotifyItemRangeRemoved(position+1,count)
                        }
                    }else{
                        //已经切换版本
                        binding.flShowHidePop.visibility = View.GONE
                        // count of 0 means a leaf was chosen. Course id and version come from
                        // either a UserCourse or a QuestionVersion; any other node type gives null
                        // for both.
                        val courseId: String? = when (clickNode) {
                            is UserCourse -> clickNode.courseId
                            is QuestionVersion -> clickNode.courseId
                            else -> null
                        }
                        val version: Int? = when (clickNode) {
                            is UserCourse -> clickNode.learningVersion
                            is QuestionVersion -> clickNode.version
                            else -> null
                        }
                        // For a null version, Kotlin's toString on a nullable value passes the
                        // text "null".
                        viewModel.saveChoseVersion(courseId,version.toString())

                    }
                }
            }
        }
        binding.rvPop.setAdapter(popAdapter)
        binding.run {
            //错题库
            tvErrorQuestion.checkSignLoginClick {
                // The number chooses the tab opened in the target screen: 1 for wrong questions, 2
                // for collected ones.
                Router.jumpTabStateQuestionsActivity(1)
            }
            //收藏题
            tvCollectQuestion.checkSignLoginClick {
                Router.jumpTabStateQuestionsActivity(2)
            }
            //笔记本
            tvNoteList.checkSignLoginClick { Router.jumpNoteListActivity(QDataCache.userCourse.courseId, QDataCache.userCourse.courseName) }
            //练习记录
            tvRecordQuestion.checkSignLoginClick { Router.jumpAnswerRecordActivity()  }
            //提问
            tvAskQuestion.checkSignLoginClick { Router.jumpAskQuestionListActivity(QDataCache.userCourse.courseId) }
        }
    }


    /**
     * Layers the agreement check under loginClick. The action runs only when logged in and no
     * agreement is pending; otherwise needSignAgreement has already opened the signing screen.
     */
    fun Any.checkSignLoginClick(nextFunc: (() -> Unit)? = null) {
        loginClick {
            if (!this@QuestionLibFragment.needSignAgreement()) {
                nextFunc?.invoke()
            }
        }
    }

    /**
     * Has a side effect: while agreements are pending it opens the signing activity, then returns
     * true so callers stop.
     */
    override fun needSignAgreement(): Boolean {
        if (viewModel.agreementArr.isNotEmpty()) {
            MainApi.api.gotoActivityNeedsigned()
        }
        return viewModel.agreementArr.isNotEmpty()
    }


    /**
     * Fills the statistics and the "continue last question" entry. That entry is visible only when
     * the last answer has an exam name.
     */
    fun setCourseLog(courseLog: UserCourseLog){
        binding.run {
            tvCompleteNum.text = courseLog.achievement.toString()
            tvCorrectRate.text = courseLog.correctRate.toString()
            tvPracticeNum.text = courseLog.answerTimes.toString()
            tvLastQuestion.setTxt("继续上次做题：${courseLog.lastAnswer?.examName}")
            tvLastQuestion.setVisible(courseLog.lastAnswer?.examName !=null)
            tvLastQuestion.checkSignLoginClick {
                // Stores the unfinished answer before deciding, so the answer screen can resume
                // it.
                val repo = DataRepo()
                courseLog.lastAnswer?.let { repo.setUnCompleteAnswer(it) }
                val chapter = QDataCache.chapter
                val exam = QDataCache.exam
                // Resuming needs a history id plus a cached chapter and exam. Mode 4 is passed
                // with the last training mode, defaulting to 1.
                if (courseLog.lastAnswer?.historyId!=null && chapter !=null && exam !=null){
                    // 历史记录id不为null跳转答题页面
                    Router.jumpAnswerQuestionActivity(chapter, exam, 4, courseLog.lastAnswer?.trainingMode  ?: 1,true)
                }else{
                    XPopup.Builder(requireContext())
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(TipPop(requireContext(), "该试卷已下架",null, null, "知道了"))
                        .show()
                    // Otherwise the paper is reported as removed, the entry is hidden, the cached
                    // log's lastAnswer is cleared, and a sync event makes the observer in initView
                    // call syncCourseLog.
                    tvLastQuestion.setVisible(false)
                    val log = repo.curCourseLog()
                    log?.lastAnswer = null
                    MApp.vm!!.QCourseLogSync.setData(true)
                }
            }
        }
    }

    fun setCourseChapter(courseChapter: CourseChapter){
        // Old child fragments are removed first, so the rebuilt adapter does not keep pages from
        // the previous course.
        tabAdapter?.removeFragments()
        fragmentList.clear()
        val titleList = mutableListOf<String>()
        courseChapter.getCategories().forEach {
            titleList.add(it.categoryName)
            val newInstance = CourseChapterFragment.newInstance(it,viewModel.liveCourseLog.value,0)
            // Lets each chapter page route its clicks through this fragment's needSignAgreement.
            newInstance.checkSignAgreement = this
            fragmentList.add(newInstance)
        }
        tabAdapter = TabPagerAdapter(childFragmentManager,fragmentList,titleList).apply { notifyDataSetChanged() }
        binding.vpChapter.adapter = tabAdapter
        // Keeps every chapter page alive instead of recreating them while swiping.
        binding.vpChapter.offscreenPageLimit = fragmentList.size
        binding.vpChapter.addOnPageChangeListener(object : OnVPPageChangeListener{
            override fun onPageSelected(position: Int) {
                viewpagerIndex = position
            }
        })
        binding.stl.setViewPager(binding.vpChapter)
        // Restores the remembered tab, which is 0 right after a course change.
        binding.stl.currentTab = viewpagerIndex
        binding.stl.onPageSelected(viewpagerIndex)
    }

    fun setCoursePop(nodes: List<TreeNode>){
        // isRefresh is passed along so the adapter can tell a refresh from an appended load.
        popAdapter.addDatas(nodes,viewModel.isRefresh)
    }

    /**
     * Assigned in initView; any access before that throws.
     */
    lateinit var popAdapter : QuestionLibCourseAdapter
    private var tabAdapter: TabPagerAdapter? = null
    private var msvPop :MultiStateView? = null

    /**
     * Each entry is title, subtitle and button text, read by index in setErrorStateView. Entry 0
     * is for logged-out users, entry 1 for an empty question bank.
     */
    private val tipsArr = listOf(
        listOf("您还没有登录", "登录后您可以去浏览课程分类购买相关课程", "去登录"),
        listOf("暂时没有题库", "您可以去浏览课程分类购买相关课程", "查看课程")
    )

    private fun setLoginView() {
        if (!isLogin()) setErrorStateView(tipsArr[0]) else showContent()
    }

    private fun showContent() {
        // Content is shown only when logged in and the result is not empty; otherwise the current
        // state view stays.
        if (isLogin() && viewModel.loadingState.value != STATE_EMPTY) {
            binding.msv?.visibility = View.VISIBLE
            binding.llQuestionState.llRoot.visibility = View.GONE
        }
    }

    private fun setErrorStateView(tips: List<String>) {
        binding.msv?.visibility = View.GONE
        binding.llQuestionState.llRoot.visibility = View.VISIBLE
        binding.llQuestionState.tvStateTip.text = tips[0]
        binding.llQuestionState.tvStateSubTip.text = tips[1]
        binding.llQuestionState.tvBtnOpt.text = tips[2]
        // With either tips entry, the button posts the classify jump event behind a login check.
        binding.llQuestionState.tvBtnOpt.loginClick {
            MApp.vm!!.run {
                JUMP_Classify2Activity.setData(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested so the root view receives key events for the listener below.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        // Back is consumed only to close an open course pop panel; otherwise it
                        // falls through to normal handling.
                        if (binding.flShowHidePop.visibility == View.VISIBLE) {
                            binding.flShowHidePop.visibility = View.GONE
                            true
                        } else false
                    }else ->false
                }
            } else false
        }
        // The first load is left to the lazy-load path; later resumes reload.
        if (!isFirstLoadPage)lazyLoad()
        if (QCache.needCloseAnswer()) viewModel.closeAnswer()
    }


    override fun lazyLoad() {
        setLoginView()
        // Data is requested only for logged-in users; otherwise only the login view is shown.
        if (isLogin()) viewModel.loadData(true)
    }

    override fun onVisibleAgain(){
        lazyLoad()
    }

    /*签名结果*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSignState(signState: String) {
        // "success" empties the pending list, so needSignAgreement returns false afterwards.
        // "failed" warns only while agreements are still pending, and other strings are ignored.
        when (signState) {
            "success" -> {
                //签署成功清除待签协议
                viewModel.agreementArr = listOf()
            }
            "failed" -> {
                if(viewModel.agreementArr.isNotEmpty()){
                    toast("签名失败，请重试")
                }
            }
        }
    }

    /**
     * True while a course update popup is open; see the liveCourseUpdateLog observer.
     */
    var showCourseUpdate = false
}
