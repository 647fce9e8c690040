/*
 * Runs the screen where a paper is answered. It copies its launch values into
 * AnswerQuestionViewModel, and once the view model publishes an ExamDetail it turns the paper's
 * groups into two pagers of AnswerWebFragment pages: a main pager for top-level questions and a
 * bottom-sheet pager for child questions. indexArr maps each answerable position to a QIndex in
 * those pagers. The answer log (UserExamLog) is loaded lazily from QDataCache, changed by answers,
 * flags, analysis views and the timer, and written back through syncCache. Dialogs decide whether
 * to merge cached and remote records. The back key, the end of the countdown and the answer card
 * each lead to a temp save, a submission or a collection save before the screen closes.
 */
package com.quamemex.fq.question.ui.answerquestion

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quamemex.fq.question.R
import com.quamemex.fq.question.databinding.ActivityAnswerQuestionBinding
import com.quamemex.fq.question.pop.CalculatorPop
import com.quamemex.fq.question.pop.FirstPracticeAnliPop
import com.quamemex.fq.question.pop.FirstPracticePop
import com.quamemex.fq.question.pop.QueryTableDialog
import com.quamemex.fq.question.pop.QuestionAskDialog
import com.quamemex.fq.question.pop.QuestionCardPop
import com.quamemex.fq.question.pop.QuestionNoteDialog
import com.quamemex.fq.question.service.impl.QDataCache
import com.quamemex.fq.question.service.utils.ExamCalcUtils
import com.quamemex.fq.question.service.utils.findQuestion
import com.quamemex.fq.question.service.utils.isFinishAnswer
import com.quamemex.fq.question.ui.answerquestion.answerweb.AnswerWebFragment
import com.quamemex.fq.question.ui.answerquestion.answerweb.web.IAnswerWebChannel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.welvoria.git.imgload.glide.display
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.adapter.TabStatePagerAdapter
import com.welvoria.ll.git.base_logic.bean.question.CourseChapter
import com.welvoria.ll.git.base_logic.bean.question.ExamDetail
import com.welvoria.ll.git.base_logic.bean.question.UserExamLog
import com.welvoria.ll.git.base_logic.bean.question.getShowGroupName
import com.welvoria.ll.git.base_logic.ext.afterMeasured
import com.welvoria.ll.git.base_logic.ext.seconds2Date
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.ext.onClick
import com.welvoria.ll.git.base_logic.ext.spQ
import com.welvoria.ll.git.base_logic.ext.loginClick
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.base_logic.feature.app.AppApi
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.base_logic.utils.OutTimeCall
import com.welvoria.ll.git.base_logic.utils.OutTimeChecker
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.base_logic.utils.cache.QSettingsCache
import com.welvoria.ll.git.base_logic.utils.course_tip.CourseTikuTip
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.mvvm.NetUtils
import com.welvoria.ll.git.mvvm.extras.getRColor
import com.welvoria.ll.git.mvvm.extras.getRDimenPx
import com.welvoria.ll.git.mvvm.extras.getRDrawable
import com.welvoria.ll.git.mvvm.extras.observe
import com.welvoria.ll.git.mvvm.extras.observeUnPeek
import org.kodein.di.android.closestDI
import org.kodein.di.android.subDI
import org.kodein.di.instance
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import kotlin.math.min
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig
import com.welvoria.ll.git.mvvm.state.STATE_LOADING
import com.welvoria.ll.git.base_logic.bean.question.enums.CourseChapterShowState
import com.welvoria.ll.git.base_logic.bean.question.enums.ExamTrainingMode
import com.welvoria.ll.git.base_logic.bean.question.enums.QuestionType

@Route(path = RConfig.FtQuestion.AnswerQuestionActivity)
class AnswerQuestionActivity : MActivity<ActivityAnswerQuestionBinding>(), IAnswerWebChannel {

    /**
     * Child DI container that imports answerQuestionDIModule; viewModel below is resolved from
     * this container through instance().
     */
    override val di by subDI(closestDI()) { import(answerQuestionDIModule) }
    override val layoutId: Int = R.layout.activity_answer_question
    override val viewModel: AnswerQuestionViewModel by instance()

    /**
     * Launch parameters. initView copies them into the view model before loadData, so changes made
     * after initView do not reach it. exam must be non-null by then, because initView reads
     * exam!!.examName.
     */
    @JvmField
    var chapter: CourseChapter.Chapter? = null
    @JvmField
    var exam: CourseChapter.Exam? = null
    @JvmField
    var courseChapterShowState: Int = 0
    @JvmField
    var trainingMode = 1
    /**
     * Only matters when trainingMode is ERROR_QUESTION: true makes the screen count as normal
     * answering (isNormal), and false makes the card show errors (cardShowError).
     */
    @JvmField
    var errorEnable = true
    @JvmField
    var questionId: String? = null
    private var examDetail: ExamDetail? = null
    /**
     * One page per top-level question, in paper order; rebuilt by setExamDetailContent and used by
     * the main pager.
     */
    var fragments: MutableList<AnswerWebFragment> = mutableListOf()
    /**
     * Pages for every child question of every parent, in one flat list; a child's subIndex is its
     * position in this list, not its position within its parent.
     */
    var fragmentSubs: MutableList<AnswerWebFragment> = mutableListOf()
    /**
     * Answerable positions in order. A top-level question with no children gets one entry, and a
     * parent gets one entry per child instead of its own. browseIndex is a 1-based position in
     * this list.
     */
    val indexArr: MutableList<QIndex> = mutableListOf()
    private var behavior: BottomSheetBehavior<View>? = null
    private var behaviorCall: BottomSheetBehavior.BottomSheetCallback? = null
    val notePops = HashMap<String, BasePopupView>()
    /**
     * Base for the bottom-sheet placeholder height; set to 80% of clContent's measured height, and
     * 1000 until that measurement runs.
     */
    var scrollHeight = 1000
    /**
     * Guards loadUrlSuccess so the timer is set up only on the first successful page load.
     */
    var firstLoadSuc = true
    /**
     * Count-up limit in milliseconds: 3600 * 24 * 10 * 1000 = 864,000,000 ms, i.e. ten days; the
     * count-up view restarts with this value when it ends.
     */
    val maxTime = 3600 * 24 * 10 * 1000L
    /**
     * Set when the countdown ends, so a failed submission does not restart the countdown view.
     */
    var timerFinish = false
    private var timerCheck: Timer? = null

    /** 是否需要同步涂卡记录 */
    var syncRecord = false
    /** 做题记录 */
    private var userExamLog: UserExamLog? = null
    /** 做题卡弹框 */
    private var popQuestionCard: BasePopupView? = null

    override fun initView() {
        // Without saved answer settings the settings screen is opened on top, and this screen
        // keeps loading underneath.
        if (QSettingsCache.getSetting() == null) {
            //没有做题设置进行第一个界面配置
            Router.jumpQuestionSettingActivity(1)
        }
        // Done before loadData at the end of initView, so the view model already holds these
        // values when loading starts.
        viewModel.run {
            chapter = this@AnswerQuestionActivity.chapter
            exam = this@AnswerQuestionActivity.exam
            mCourseChapterShowState = this@AnswerQuestionActivity.courseChapterShowState
            mTrainingMode = this@AnswerQuestionActivity.trainingMode
            questionId = this@AnswerQuestionActivity.questionId
            isNormal = this@AnswerQuestionActivity.isNormal()
        }

        // The measured height is only known after layout, so scrollHeight is updated inside
        // afterMeasured; e.g. a 1500 px content area gives 1200.
        binding.clContent.afterMeasured {
            if (this is ViewGroup) {
                scrollHeight = (this.measuredHeight * 0.8F).toInt()
            }
        }
        binding.tool.title = exam!!.examName
        binding.tvFlag.setVisible(isNormal())
        binding.flTimer.isVisible = false
        binding.llBottomSheet.isVisible = false
        binding.tvQueryTable.isVisible = false
        // Single-question display hides the bottom tool row.
        binding.llBottomTools.setVisible(courseChapterShowState != CourseChapterShowState.SINGLE)
        binding.tvFlag.onClick {
            markQuestionFlag(!binding.tvFlag.isSelected)
        }
        // A check signal from the app-wide MApp view model triggers an answer check with isClose =
        // true.
        observeUnPeek(MApp.vm!!.QCheckUserAnswer.data) {
            viewModel.checkUserAnswer(isClose = true)
        }
        // A record exception hides msv and shows a blocking tip whose only action finishes the
        // screen.
        observe(viewModel.liveRecordException) {
            binding.msv.isVisible = false
            getSinglePopBuilder()
                .asCustom(
                    TipPop(
                        context = this,
                        title = "温馨提示",
                        content = it,
                        confirmName = "知道了",
                        call = { finish() }
                    )
                )
                .show()
        }
        // The stored log could not be fetched. When the tip reports false, backFinish runs with
        // isForce and pops back to the main activity; true keeps answering on top of whatever
        // record is loaded.
        observe(viewModel.liveLogException) {
            getSinglePopBuilder()
                .asCustom(
                    TipPop(
                        context = this, title = "温馨提示",
                        content = "由于网络故障，尚未拉取到您之前的暂存记录。您可以选择检查网络，退出重试或者选择继续答题，继续答题可能会覆盖之前的记录！（${it}）",
                        cancelName = "退出重试", confirmName = "继续答题",
                        call = { isConfirm -> if (!isConfirm) backFinish(isForce = true) })
                )
                .show()
        }
        // Each exam detail the view model publishes goes through setExamDetail; loadData(true)
        // below starts that load.
        observe(viewModel.liveExamDetail) {
            setExamDetail(it)
        }
        viewModel.loadData(true)
    }

    /**
     * 是否需要选择缓存
     */
    private fun neeChoseCache() =
        isNormal() && viewModel.needChoseCache()

    /**
     * 显示本地内容
     **/
    private fun setExamDetail(examDetail: ExamDetail?) {
        // When a cache choice is pending, the content is shown later from checkChoseCachePop,
        // after the user picks a record.
        if (!neeChoseCache()) {
            setExamDetailContent(examDetail)
        }
        // Cases 1 and 3 show a tip whose action finishes the screen. Cases 8, 2 and 4 show a tip
        // and then continue to checkChoseCachePop. Any other non-null value shows nothing and
        // skips the cache choice.
        when (viewModel.questionRepo.numChangeType) {
            8 -> {
                getSinglePopBuilder().asCustom(
                    TipPop(
                        this, "温馨提示", "该试卷已更新，已同步您的最新记录！", confirmName = "知道了",
                        call = { checkChoseCachePop() })
                ).show()
            }
            1 -> {
                getSinglePopBuilder().asCustom(
                    TipPop(
                        this, "温馨提示", "该试卷已更新，您的错题已全部移除，请重新练习。", confirmName = "点击退出",
                        call = { this@AnswerQuestionActivity.finish() })
                ).show()
            }
            2 -> {
                getSinglePopBuilder().asCustom(
                    TipPop(
                        this, "温馨提示", "该试卷已更新，您的部分错题已移除。", confirmName = "知道了",
                        call = { checkChoseCachePop() })
                ).show()
            }
            3 -> {
                getSinglePopBuilder().asCustom(
                    TipPop(
                        this, "温馨提示", "该试卷已更新，您的收藏的题已全部移除，请重新练习收藏。", confirmName = "点击退出",
                        call = { this@AnswerQuestionActivity.finish() })
                ).show()
            }
            4 -> {
                getSinglePopBuilder().asCustom(
                    TipPop(
                        this, "温馨提示", "该试卷已更新，您收藏的部分题已移除。", confirmName = "知道了",
                        call = { checkChoseCachePop() })
                ).show()
            }
        }
        // With no change type there is no tip, so the cache choice check runs at once.
        if (viewModel.questionRepo.numChangeType == null) {
            checkChoseCachePop()
        }
        // Watches the course's openTime and indateTime. When OutTimeChecker calls outTimeConfirm,
        // onBack(true) takes the forced exit path, which may temp save or submit first.
        val curCourse = viewModel.questionRepo.curCourse()
        OutTimeChecker.countDown(
            CourseTikuTip::class.java,
            startTime = curCourse.openTime,
            endTime = curCourse.indateTime,
            call = object : OutTimeCall {
                override fun outTimeConfirm() {
                    onBack(true)
                }
            })
    }

    private fun checkChoseCachePop() {
        // Acts only when neeChoseCache holds, and does nothing if the remote merged detail is
        // empty.
        if (neeChoseCache()) {
            if (viewModel.isEmptyExam(viewModel.mCourseExamResult?.mergeRemoteExamDetail)) {
                return
            }
            if (QDataCache.containsSubmitPaperKey(courseChapterShowState)) {//之前试卷交卷有错，尝试重新交卷
                getSinglePopBuilder().asCustom(
                    TipPop(
                        context = this,
                        title = "发现您有未提交成功的课程",
                        content = "是否重新尝试提交？",
                        confirmName = "提交", cancelName = "不用了",
                        call = onConfirm@{ isLeft ->
                            viewModel.mCourseExamResult?.run {
                                // Both choices first adopt the merged log and detail into the
                                // cache and the pages; after a paper change, the merged state is
                                // also temp-saved.
                                viewModel.updateCache(mergeExamLog, mergeAllExamDetail)
                                setExamDetailContent(mergeAllExamDetail)
                                if (viewModel.questionRepo.numChangeType != null) {
                                    viewModel.tempSavePapers(getUserExamLog(), mergeAllExamDetail)
                                }
                            }
                            // True resubmits through originSubmitPapers. Otherwise the pending key
                            // is dropped, unless the paper is timed and its remaining time is
                            // already zero; then the screen closes and the key stays.
                            if (isLeft) {
                                originSubmitPapers()
                            } else {
                                //是倒计时，判断时间是否还有，没有不让继续做题
                                examDetail?.run {
                                    if (isCountdown(this) && getCountdownTime(this) <= 0L) {
                                        toast("该试卷倒计时已结束，无法继续做题")
                                        finish()
                                        return@onConfirm
                                    }
                                }
                                QDataCache.removeSubmitPaperKey(courseChapterShowState)
                            }
                        })
                ).show()
            } else {//询问是否同步以往作答记录
                getSinglePopBuilder().asCustom(
                    TipPop(context = this, title = "由于app系统异常，是否同步以往作答记录?", content = null,
                        confirmName = "同步记录", cancelName = "不用了",
                        call = { isLeft ->
                            syncRecord = isLeft
                            viewModel.mCourseExamResult?.run {
                                // True takes the local-plus-remote merge; false keeps only the
                                // remote detail and log.
                                val resultExamDetail = if (isLeft) mergeAllExamDetail else mergeRemoteExamDetail
                                val resultLog = if (isLeft) mergeExamLog else remoteExamLog
                                viewModel.updateCache(resultLog, resultExamDetail)
                                setExamDetailContent(resultExamDetail)
                                // After a paper change the chosen state is saved at once: as
                                // answers in normal or error mode, and as collected questions
                                // otherwise. Without a change it is only marked for a later temp
                                // save.
                                if (viewModel.questionRepo.numChangeType != null) {
                                    if (isNormal() || courseChapterShowState == CourseChapterShowState.ERROR) {
                                        viewModel.tempSavePapers(getUserExamLog(), resultExamDetail)
                                    } else {//其余保存收藏数据
                                        viewModel.tempSaveCollectData(resultExamDetail, getUserExamLog()?.collectQuestions)
                                    }
                                } else {
                                    viewModel.needTempSave = true
                                }
                            }
                        })
                ).show()
            }
        }
    }

    private fun setExamDetailContent(examDetail: ExamDetail?) {
        this.examDetail = examDetail
        // examDetail is stored even when empty; for an empty paper nothing else is built.
        if (viewModel.isEmptyExam(examDetail)) {
            return
        }
        //底部按钮不可用时图标和文字置灰
        binding.tvQuestionCollect.helper.setIconNormalTop(
            getRDrawable(
                if (enableBottomOption()) R.mipmap.ic_question_collect_uncheck else R.drawable.ic_question_collect_uncheck_unable,
                this
            )
        )
        binding.tvQuestionCollect.setTextColor(
            getRColor(
                if (enableBottomOption()) com.welvoria.ll.git.base_logic.R.color.text_color_999999 else com.welvoria.ll.git.base_logic.R.color.color_CCCCCC
            )
        )
        binding.tvQuestionNote.helper.setIconNormalTop(
            getRDrawable(
                if (enableBottomOption()) R.mipmap.ic_question_note_uncheck else R.drawable.ic_question_note_uncheck_unable,
                this
            )
        )
        binding.tvQuestionNote.setTextColor(
            getRColor(
                if (enableBottomOption()) com.welvoria.ll.git.base_logic.R.color.text_color_999999 else com.welvoria.ll.git.base_logic.R.color.color_CCCCCC
            )
        )
        binding.tvQuestionAsk.helper.setIconNormalTop(
            getRDrawable(
                if (enableBottomOption()) R.mipmap.ic_question_ask_uncheck else R.drawable.ic_question_ask_uncheck_unable,
                this
            )
        )
        binding.tvQuestionAsk.setTextColor(
            getRColor(
                if (enableBottomOption()) com.welvoria.ll.git.base_logic.R.color.text_color_999999 else com.welvoria.ll.git.base_logic.R.color.color_CCCCCC
            )
        )
        //clear数据
        fragments.clear()
        fragmentSubs.clear()
        indexArr.clear()
        // count is the answerable position, index the position in fragments, and subIndex the
        // position in fragmentSubs. For a group holding A (no children), B (children C, D) and E:
        // fragments = A, B, E; fragmentSubs = C, D; indexArr = (0,-1), (1,0), (1,1), (2,-1); count
        // ends at 4.
        var count = 0
        var index = 0
        var subIndex = 0
        examDetail?.run {
            groups.forEach { group ->
                group.questions.forEach { que ->
                    que.groupId = group.groupId
                    que.groupName = group.groupName
                    // A parent is still a main page and receives the count of its first child,
                    // because count only advances per answerable entry.
                    fragments.add(AnswerWebFragment.newInstance(que, count))
                    // Only childless questions are answerable positions themselves.
                    if (que.child.isEmpty()) {
                        indexArr.add(QIndex(index))
                        count++
                    }
                    que.child.forEach { chd ->
                        chd.groupId = group.groupId
                        chd.groupName = group.groupName
                        fragmentSubs.add(AnswerWebFragment.newInstance(chd, count, true))
                        // subIndex keeps growing across parents, so it matches the child's place
                        // in fragmentSubs.
                        indexArr.add(QIndex(index, subIndex))
                        subIndex++
                        count++
                    }
                    index++
                }
            }
            // The total shown as /N equals indexArr.size.
            getUserExamLog()?.totalQueCount = count
        }
        //默认打开页面
        val curIndex = if (isNormal()) getQIndex() else indexArr[0]
        getUserExamLog()?.run {
            binding.tvAllCount.text = "/${totalQueCount}"
            binding.tvCurNum.text = "${browseIndex}"
        }
        setCurPageData(qIndex = curIndex)
        // Keeps at most three pages on either side alive, fewer for short papers.
        binding.vpWebView.offscreenPageLimit = min(3, fragments.size)
        binding.vpWebView.adapter =
            TabStatePagerAdapter(supportFragmentManager, fragments)
        // The main pager shows the parent of the starting entry; the child pager below shows the
        // child itself.
        binding.vpWebView.currentItem = curIndex.index
        setOnPageChangeListener(binding.vpWebView, fragments, false)
        // The child pager and the bottom sheet are only wired up when the paper has child
        // questions.
        if (subIndex > 0) {
            binding.vpWebView2.offscreenPageLimit = min(3, fragmentSubs.size)
            binding.vpWebView2.adapter =
                TabStatePagerAdapter(supportFragmentManager, fragmentSubs)
            // subIndex is -1 for a top-level start, so max clamps it to the first child page.
            binding.vpWebView2.currentItem = max(curIndex.subIndex, 0)
            setOnPageChangeListener(binding.vpWebView2, fragmentSubs, true)
            behavior = BottomSheetBehavior.from(binding.llBottomSheet)
            behaviorCall = object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {}

                // Resizes the placeholder under the main pages to follow the sheet: dp_100 plus
                // scrollHeight times the offset, or 0 when showHideBottomSheet passes -1. With
                // scrollHeight 1200 and offset 0.5 this is dp_100 plus 600 px.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    val layoutParams = binding.spacePlaceholder.layoutParams
                    val maxMargin = getRDimenPx(com.welvoria.ll.git.core.R.dimen.dp_100)
                    layoutParams.height =
                        if (slideOffset == -1F) 0 else maxMargin + (scrollHeight * slideOffset).toInt()
                    binding.spacePlaceholder.layoutParams = layoutParams
                }
            }
            behavior?.addBottomSheetCallback(behaviorCall!!)
            // A starting entry that is a child opens the sheet at once.
            if (curIndex.subIndex >= 0) {
                showHideBottomSheet(true)
            }
        }
        binding.tvQueryTable.onClick { //查询附表
            QueryTableDialog(this, viewModel.questionAnnexList).show()
        }
        // loginClick gates collecting; the current question is taken from getQIndex at click time.
        binding.tvQuestionCollect.loginClick {
            if (!enableBottomOption()) {
                toast("${exam!!.fmtMode()}不能收藏试题")
                return@loginClick
            }
            // With a record exception, only the tip is shown and nothing is collected.
            if (viewModel.recordExceptionTip != null) {
                XPopup.Builder(this).asCustom(
                    TipPop(
                        context = this, title = "温馨提示",
                        content = viewModel.recordExceptionTip, confirmName = "知道了"
                    )
                ).show()
            } else {
                // The log is written to the cache before the collect request.
                syncCache()
                viewModel.collect(questionId = getQuestion(getQIndex())?.questionId, collectCallback = {
                    if (isSuccess) {
                        binding.tvQuestionCollect.isSelected = isCollect
                        toast(msg)
                    } else {
                        toast(msg, isWarning = true)
                    }
                })
            }
        }
        binding.tvQuestionCard.onClick {
            popQuestionCard()
        }
        binding.tvQuestionCalculator.onClick {
            CalculatorPop(XPopup.Builder(this)).show()
        }
        // The note dialog receives the current QIndex and the answerable total count captured when
        // the pages were built.
        binding.tvQuestionNote.onClick {
            QuestionNoteDialog(
                this, courseId = viewModel.courseId, index = getQIndex(),
                count = count
            ).show()
        }
        binding.tvQuestionAsk.onClick {
            // The ask dialog's file result is converted by getFileBackAsk and sent with the
            // current question's id.
            QuestionAskDialog(this, viewModel.courseId, viewModel.courseTeacher,
                callback = QuestionAskDialog.SelectCallback { _, fileBack ->
                    viewModel.addQueryQuestion(getQuestion(getQIndex())?.questionId, viewModel.getFileBackAsk(fileBack)) {
                        if (isSuccess) {
                            toast("提交成功")
                        } else {
                            toast(msg)
                        }
                    }
                }).show()
        }
        binding.flDrag.setOnClickListener {
            // Toggles the sheet only when ClickUtils.isDoubleClick reports true for this key; any
            // state other than collapsed goes to collapsed.
            if (ClickUtils.isDoubleClick("flDrag")) {
                behavior?.run {
                    state = if (state == BottomSheetBehavior.STATE_COLLAPSED) BottomSheetBehavior.STATE_EXPANDED
                    else BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
        // Note loading and the query-table check start once the pages exist.
        viewModel.getCourseNote(questionTotalCount = count)
        checkQueryTable()
        // The periodic check is skipped when a record exception tip is set. TimerTask.run executes
        // on the Timer's own thread, not the main thread, starting after a 10 ms delay.
        if (viewModel.recordExceptionTip.isEmpty()) {
            timerCheck = Timer()
            timerCheck?.schedule(object : TimerTask() {
                override fun run() {
                    viewModel.checkUserAnswer(isClose = false)
                }
            }, 10, 120000) //每2分钟进行检查
        }
    }

    /**
     * Builder for blocking tips: back presses and outside taps do not dismiss them, and each popup
     * is destroyed once dismissed.
     */
    private fun getSinglePopBuilder(): XPopup.Builder {
        return XPopup.Builder(this).dismissOnBackPressed(false)
            .dismissOnTouchOutside(false).isDestroyOnDismiss(true)
    }

    /**
     * 首次做题时的引导提示
     **/
    private fun checkPopGuide(qIndex: QIndex) {
        // No guides in single-question display, and none when ClickUtils.isDoubleClick reports
        // true for this key; setCurPageData calls this on every full page refresh.
        if (courseChapterShowState == CourseChapterShowState.SINGLE) return
        if (ClickUtils.isDoubleClick("checkPopGuide")) return
        val isFirstPracticeAnli = spQ().getBoolean("q_isFirstPracticeAnli", true)
        // The case-question guide is shown only for a child question, and only until its flag is
        // cleared; its callback then goes on to the first-practice guide.
        if (isFirstPracticeAnli && qIndex.subIndex >= 0) {
            getSinglePopBuilder().enableDrag(false)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(FirstPracticeAnliPop(this) {
                    spQ().putBoolean("q_isFirstPracticeAnli", false)
                    checkFirstPracticePop()
                }).show()
        } else {
            checkFirstPracticePop()
        }
    }

    private fun checkFirstPracticePop() {
        // The flag in spQ defaults to true, so the guide shows on the first call and is cleared
        // when the popup's callback runs.
        if (spQ().getBoolean("q_isFirstPractice", true)) {
            getSinglePopBuilder().asCustom(
                FirstPracticePop(this) {
                    spQ().putBoolean("q_isFirstPractice", false)
                }
            ).show()
        }
    }

    fun checkQueryTable() {
        // getQueryListSuc prevents refetching once the annex list has loaded; the button is shown
        // only if the list is non-empty.
        if (!viewModel.getQueryListSuc) {
            viewModel.getQueryTable {
                binding.tvQueryTable.setVisible(!viewModel.questionAnnexList.isEmpty())
            }
        }
    }

    fun showHideBottomSheet(isShow: Boolean) {
        if (isShow) {
            // Acts only on a real visibility change. It then replays onSlide for the sheet's
            // current state (collapsed 0, half-expanded 0.5, anything else 1) so the placeholder
            // matches; hiding passes -1, which drops the placeholder to 0.
            if (binding.llBottomSheet.visibility == View.GONE) {
                binding.llBottomSheet.visibility = View.VISIBLE
                val offset = when (behavior?.state) {
                    BottomSheetBehavior.STATE_COLLAPSED -> 0F
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> 0.5F
                    else -> 1F
                }
                behaviorCall?.onSlide(binding.llBottomSheet, offset)
            }
        } else {
            if (binding.llBottomSheet.visibility == View.VISIBLE) {
                binding.llBottomSheet.visibility = View.GONE
                behaviorCall?.onSlide(binding.llBottomSheet, -1F)
            }
        }
    }

    private fun setOnPageChangeListener(
        vp: ViewPager, fragments: MutableList<AnswerWebFragment>,
        isSub: Boolean
    ) {
        // Clearing first keeps one listener per pager, since setExamDetailContent can run again
        // for the same pagers.
        vp.clearOnPageChangeListeners()
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                //更新作答
                val qIndex: QIndex = if (isSub) QIndex(binding.vpWebView.currentItem, position)
                else QIndex(position, -1)
                // Linear search for the matching entry; its position plus one becomes browseIndex,
                // e.g. entry (1,1) at position 2 gives 3. A selection with no matching entry, such
                // as a parent page that has children, changes nothing.
                indexArr.forEachIndexed { index, qI ->
                    if (qIndex.index == qI.index && qIndex.subIndex == qI.subIndex) {
                        getUserExamLog()?.run {
                            browseIndex = max(1, index + 1)
                            binding.tvCurNum.text = "$browseIndex"
                            setCurPageData(qIndex = qIndex)
                        }
                        return
                    }
                }
            }
        })
    }

    fun nextQuestion(browse: Int) {
        // browse is a 0-based position in indexArr. Going past the end, or a log that reports
        // every question answered, opens the card in normal mode and shows a last-question toast
        // otherwise.
        val isAllFinish = (indexArr.size <= browse) || (getUserExamLog()?.isFinishAnswer() ?: false)//所有题目做完
        if (isAllFinish) {
            if (isNormal()) {
                popQuestionCard()
            } else {
                toast("已经是最后一道题了！")
            }
        } else {
            switchQuestion(browse)
        }
    }

    private fun switchQuestion(browse: Int) {
        // Out-of-range positions are ignored.
        if (indexArr.size > browse) {
            indexArr[browse].run {
                // For a child, only the child pager moves unless it already shows that position;
                // the main pager moves only when the child is at subIndex 0 and already selected.
                // A top-level entry moves the main pager.
                if (this.subIndex >= 0) {//显示子页面
                    if (this.subIndex != binding.vpWebView2.currentItem) {
                        binding.vpWebView2.currentItem = this.subIndex
                    } else if (this.subIndex == 0 && this.index != binding.vpWebView.currentItem) {
                        binding.vpWebView.currentItem = this.index
                    }
                } else if (this.subIndex < 0) {//显示主页面
                    if (this.index != binding.vpWebView.currentItem) {
                        binding.vpWebView.currentItem = this.index
                    }
                }
            }
        }
    }

    /**
     * 提交试卷
     */
    fun submitPapers(isTempSave: Boolean, call: (userExamLog: UserExamLog?) -> Unit) {
        // Tools are hidden during the request and shown again only on failure.
        binding.flTool.isVisible = false
        // The log is cached before submitting, so a failed request still leaves it stored locally.
        syncCache()
        if (examDetail == null || getUserExamLog() == null) {
            toast("数据异常，请重新答题")
            finish()
            return
        }

        // The timer is paused while submitting and restarted on failure, unless the countdown
        // already ended.
        binding.countdownView.pause()
        viewModel.submitPapers(getUserExamLog()!!, examDetail!!, isTempSave) { userExamLog, errMsg ->
            if (userExamLog == null) {
                binding.flTool.isVisible = true
                if (!timerFinish) {
                    binding.countdownView.restart()
                }
                val errTitle = if (NetUtils.isConn()) "${if (isTempSave) "暂存" else "交卷"}失败" else "网络异常"
                val errContent = "${if (!isTempSave) "提交" else "暂存"}试题失败，建议您重新上传!${errMsg.nullSafe("")}"
                XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                    .asCustom(
                        TipPop(
                            context = this, title = errTitle, content = errContent,
                            confirmName = "马上重试", cancelName = "暂存本地",
                            call = { isConfirm ->
                                if (isConfirm) submitPapers(isTempSave, call)
                            }
                        )
                    ).show()
            } else {
                // Success clears any pending-submit marker for this show state.
                QDataCache.removeSubmitPaperKey(courseChapterShowState)
            }
            call.invoke(userExamLog)
        }
    }

    /**
     * 打开答题卡
     **/
    fun popQuestionCard() {
        // Needs both the detail and the log. The card works on a copy of the log; outside normal
        // mode, ExamCalcUtils computes results on that copy.
        if (examDetail == null || getUserExamLog() == null) return
        val log = getUserExamLog()!!.copy()
        if (!isNormal()) {
            ExamCalcUtils.calcUserExamLog(examDetail!!, log, true)
        }
        // The popup is built once and later refreshed with setData; the card's numbers are
        // 1-based, hence it - 1.
        if (popQuestionCard == null) {
            popQuestionCard = XPopup.Builder(this).asCustom(
                QuestionCardPop(
                    context = this, userExamLog = log, cardShowError = cardShowError(),
                    isLikeCollect = isLikeCollect(),
                    showMarkFlag = isNormal(),
                    switchQuestion = { switchQuestion(it - 1) },
                    call = { if (it) originSubmitPapers() }
                )
            )
        } else {
            (popQuestionCard as QuestionCardPop).setData(log)
        }
        popQuestionCard?.show()
    }

    fun originSubmitPapers() {
        // Shows a loading tip and submits for real. On success it opens the report and closes; on
        // failure the retry dialog from submitPapers takes over.
        getStateView(STATE_LOADING)?.setTip("交卷中，请等待")
        submitPapers(isTempSave = false) {
            if (it != null) {
                Router.jumpAnswerReport(it)
                finish()
            }
        }
    }

    /**
     * 获取作答记录
     **/
    fun getUserExamLog(): UserExamLog? {
        // Loaded once from QDataCache for this show state and then kept in memory; later cache
        // writes through syncCache come from this same object.
        if (userExamLog == null) {
            var cacheLog = QDataCache.getCacheUserExamLog(courseChapterShowState)
            if (cacheLog != null) {
                // Outside normal answering, or in error-question mode not shown as temp history,
                // the saved position is reset to 1 unless syncRecord asked to keep it.
                if ((!isNormal() || trainingMode == ExamTrainingMode.ERROR_QUESTION && courseChapterShowState != CourseChapterShowState.TEMP_HISTORY) && !syncRecord) {
                    cacheLog.browseIndex = 1
                }
            }
            userExamLog = cacheLog
        }
        return userExamLog
    }

    /**
     * 获取作答下标
     */
    fun getQuestionIndex(): Int {
        // Clamps browseIndex into 1..indexArr.size, falling back to 1, and writes it back; e.g. 0
        // becomes 1, and 7 with four entries becomes 1.
        var curIndex = max(getUserExamLog()?.browseIndex ?: 1, 1)
        if (curIndex > indexArr.size) {
            curIndex = 1
        }
        getUserExamLog()?.browseIndex = curIndex
        return curIndex
    }

    /**
     * 获取作答QIndex
     */
    fun getQIndex(): QIndex {
        // browseIndex is 1-based and indexArr is 0-based.
        return indexArr[getQuestionIndex() - 1]
    }

    /**
     * 获取对应下标的题目
     */
    fun getQuestion(qIndex: QIndex): ExamDetail.Question? {
        // A child is looked up in fragmentSubs by subIndex; any other question is looked up in
        // fragments by index.
        return if (qIndex.subIndex >= 0) fragmentSubs[qIndex.subIndex].question
        else fragments[qIndex.index].question
    }

    /**
     * 为题型设置信息
     */
    fun setCurPageData(qIndex: QIndex, checkAll: Boolean = true) {
        // With checkAll false, only the collect state is refreshed.
        getQuestion(qIndex)?.run {
            if (checkAll) {
                //设置题型
                binding.tvType.text = this@AnswerQuestionActivity.getShowGroupName(groupId, groupName)
                //设置标记
                if (binding.tvFlag.isVisible) {
                    getUserExamLog()?.findQuestion(this)?.run {
                        // The flag is read from the log entry, where markFlag 1 means flagged.
                        binding.tvFlag.isSelected = markFlag.toInt() == 1
                    }
                }
            }
            //设置收藏
            binding.tvQuestionCollect.isSelected = viewModel.isCollect(questionId)
        }
        if (checkAll) {//检查是否显示引导
            checkPopGuide(qIndex)
        }
    }

    fun syncCache() {
        // Writes the in-memory log under the show-state key. Called after each answer, flag and
        // analysis view, whenever the timer's second is a multiple of 5, and before submit or
        // collect.
        getUserExamLog()?.run {
            QDataCache.putCacheUserExamLog(courseChapterShowState, this)
        }
    }

    override fun onDestroy() {
        // Stops the periodic answer check and detaches the sheet callback, so neither runs after
        // destroy.
        super.onDestroy()
        timerCheck?.cancel()
        if (behaviorCall != null) {
            behavior?.removeBottomSheetCallback(behaviorCall!!)
        }
    }

    override fun onBackPressed() {
        // Back uses the same exit rules as a forced exit, but asks for confirmation through
        // dialogs.
        onBack()
    }

    private fun onBack(isForce: Boolean = false) {
        // Fallback exit: checks answers with isClose, clears the cached log for this state, then
        // leaves.
        val exitNormally = {//正常退出
            viewModel.checkUserAnswer(isClose = true)//并且将记录删除
            QDataCache.putCacheUserExamLog(courseChapterShowState, null)
            backFinish(isForce)
        }
        // Normal answering with content: exit is blocked while a temp save is running.
        if (isNormal() && !viewModel.isEmptyExam(examDetail)) {
            if (viewModel.tempSaving) {
                toast("正在数据同步，请稍后")
                return
            }
            // A race paper in NORMAL mode cannot be temp saved, so the only way out with pending
            // work is submitting; forced exits submit directly.
            if (exam!!.isRace() && !canTempSave()) {
                if (viewModel.showTempSave()) {
                    val handInAndExit = {
                        getStateView(STATE_LOADING)?.setTip("交卷中，请等待")
                        submitPapers(isTempSave = false) {
                            it?.run {
                                viewModel.needTempSave = false
                                Router.jumpAnswerReport(this)
                                finish()
                            }
                        }
                    }
                    if (isForce) {
                        handInAndExit.invoke()
                    } else {
                        XPopup.Builder(this).asCustom(
                            TipPop(
                                context = this, title = "温馨提示", content = "${exam!!.fmtMode()}无法暂存，您是否立即交卷？",
                                confirmName = "继续答题", cancelName = "立即交卷",
                                call = { isConfirm -> if (!isConfirm) handInAndExit() }
                            )
                        ).show()
                    }
                } else {
                    exitNormally.invoke()
                }
            } else {
                // Other papers offer a temp save. On success the pending flag is cleared and the
                // screen leaves; a forced exit saves without asking.
                if (viewModel.showTempSave()) {
                    val tempSaveAndExit = {
                        getStateView(STATE_LOADING)?.setTip("暂存中，请等待")
                        submitPapers(isTempSave = true) {
                            if (it != null) {
                                viewModel.needTempSave = false
                                backFinish(isForce)
                            }
                        }
                    }
                    if (isForce) {
                        tempSaveAndExit()
                    } else {
                        XPopup.Builder(this).asCustom(
                            TipPop(
                                context = this, title = "您正在进行试卷答题", content = "是否真的要退出？",
                                confirmName = "继续答题", cancelName = "暂存退出",
                                call = { isConfirm -> if (!isConfirm) tempSaveAndExit() }
                            )
                        ).show()
                    }
                } else {
                    exitNormally.invoke()
                }
            }
        } else {
            // Outside normal answering, changed collections are saved before leaving.
            if (viewModel.isSetCollect) {
                getStateView(STATE_LOADING)?.setTip("保存数据中，请等待")
                saveCollectData(isForce)
            } else {
                exitNormally.invoke()
            }
        }
    }

    fun saveCollectData(isForce: Boolean = false) {
        // Works like submitPapers. Tools are hidden during the request. An empty error text counts
        // as success and leaves; otherwise a blocking tip offers a retry with the same isForce.
        binding.flTool.isVisible = false
        viewModel.saveCollectData(examDetail) { errTxt ->
            if (errTxt.isEmpty()) {
                viewModel.checkUserAnswer(isClose = true)
                backFinish(isForce)
            } else {
                binding.flTool.isVisible = true
                val errTitle = if (NetUtils.isConn()) "保存数据失败" else "网络异常"
                val errContent = "保存数据失败，建议您重新上传!${errTxt.nullSafe("")}"
                XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                    .asCustom(
                        TipPop(
                            context = this, title = errTitle, content = errContent,
                            confirmName = "马上重试", cancelName = "暂存本地",
                            call = { isConfirm ->
                                if (isConfirm) saveCollectData(isForce)
                            }
                        )
                    ).show()
            }
        }
    }

    fun backFinish(isForce: Boolean) {
        // Forced exits pop back to the main activity; otherwise normal back handling runs.
        if (isForce) AppApi.getApi().popUntilMainAct()
        else super.onBackPressed()
    }

    /**
     * A paper is timed when examTime is positive.
     */
    private fun isCountdown(examDetail: ExamDetail) = examDetail.examTime > 0

    private fun getCountdownTime(examDetail: ExamDetail): Long {
        // Remaining time in milliseconds: examTime minutes times 60, minus the consumed seconds,
        // times 1000, floored at 0. For 90 minutes with 600 s consumed: (5400 - 600) * 1000 =
        // 4,800,000 ms.
        val examSecond = examDetail.examTime.toLong() * 60
        val consumeSecond = getUserExamLog()?.consumeTime ?: 0L
        val surplusTime = max(0L, (examSecond - consumeSecond) * 1000)
        return surplusTime
    }

    override fun loadUrlSuccess() {
        // Runs once, on the first page load and only in NORMAL training mode, so error-question
        // mode gets no timer even when isNormal holds.
        if (firstLoadSuc && trainingMode == ExamTrainingMode.NORMAL) {
            val examDetail = examDetail ?: return
            firstLoadSuc = false
            binding.flTimer.isVisible = true
            examDetail.display(binding.ivGif, R.mipmap.gif_timer_bg)
            val isCountdown = isCountdown(examDetail)
            binding.tvExamTime.setVisible(!isCountdown)
            binding.countdownView.setVisible(isCountdown)
            // consumeTime is the seconds already spent. Timed papers count down the remaining
            // time; others count down from maxTime and show the elapsed time instead.
            var consumeTime = getUserExamLog()?.consumeTime ?: 0L//秒
            val countdownTime = if (isCountdown) getCountdownTime(examDetail) else maxTime
            consumeTime += 1L //开始就算一秒
            binding.countdownView.setOnCountdownUpdateTimeListener { view, timeRemaining ->
                val curConsumeTime = consumeTime + (countdownTime - timeRemaining) / 1000
                getUserExamLog()?.consumeTime = curConsumeTime
                binding.run {
                    tvExamTime.text = curConsumeTime.seconds2Date()
                    // Writes to the cache whenever the view's seconds value is a multiple of 5.
                    if (view.second % 5 == 0) syncCache()
                }
            }
            binding.countdownView.setOnCountdownEndListener {
                if (!isCountdown) {//正计时不能停
                    binding.countdownView.start(maxTime)
                } else {
                    countdownFinish()
                }
            }
            binding.countdownView.start(countdownTime)
            if (countdownTime <= 0L && isCountdown) {//倒计时已为0时直接交卷
                countdownFinish()
            }
            // Untimed papers show the starting elapsed time at once, before the first update.
            if (examDetail.examTime <= 0) {
                binding.tvExamTime.text = consumeTime.seconds2Date()
            }
        }
    }

    private fun countdownFinish() {
        // Only normal answering submits on timeout; other modes just record that the timer ended.
        timerFinish = true
        if (isNormal()) {//倒计时结束自动交卷
            toast("倒计时已完毕，正在交卷...")
            originSubmitPapers()
        }
    }

    override fun getPattern(): Int {
        // The exam's pattern comes first, then the detail's pattern, then 0.
        return exam?.pattern ?: examDetail?.pattern ?: 0
    }

    override fun trainingMode(): Int {
        return trainingMode
    }

    override fun showState(): Int {
        return courseChapterShowState
    }

    override fun isNormal(): Boolean {
        // Normal answering means NORMAL mode, or ERROR_QUESTION with errorEnable.
        return trainingMode == ExamTrainingMode.NORMAL || trainingMode == ExamTrainingMode.ERROR_QUESTION && errorEnable
    }

    override fun cardShowError(): Boolean {
        // The card shows errors in BROWSE and COLLECTION_QUESTION modes, and in ERROR_QUESTION
        // when errorEnable is false.
        return trainingMode == ExamTrainingMode.BROWSE || trainingMode == ExamTrainingMode.COLLECTION_QUESTION || trainingMode == ExamTrainingMode.ERROR_QUESTION && !errorEnable
    }

    override fun isLikeCollect() = courseChapterShowState == CourseChapterShowState.COLLECTION

    override fun showAnalysis() = trainingMode == ExamTrainingMode.BROWSE

    override fun showAnalysisBtn(): Boolean {
        // False only for a race exam in NORMAL training mode; canTempSave and enableBottomOption
        // reuse this result.
        val tempSaveDo = !exam!!.isRace() || exam!!.isRace() && trainingMode != ExamTrainingMode.NORMAL
        return tempSaveDo
    }

    private fun canTempSave() = showAnalysisBtn()

    fun enableBottomOption() = showAnalysisBtn()

    /**
     * 保存作答
     */
    override fun saveAnswers(answer: List<String>?, question: ExamDetail.Question, browseIndex: Int) {
        // Answers are stored only in normal answering. The entry's answer is replaced, a null
        // answer becomes an empty list, and the pending temp-save flag is set.
        if (isNormal()) {
            viewModel.needTempSave = true
            getUserExamLog()?.apply {
                findQuestion(question)?.answer = answer.orEmpty().toMutableList()
                syncCache()
            }
            // Only single-choice and judge questions auto-advance, and not when autoNext is false
            // or autoAnalysis is true. With no settings saved, both checks fail and it advances.
            if (listOf(QuestionType.SINGLE, QuestionType.JUDGE).contains(question.questionType)) {
                if (QSettingsCache.getSetting()?.autoNext == false) {//不自动跳转
                    return
                }
                if (QSettingsCache.getSetting()?.autoAnalysis == true) {//自动解析
                    return
                }
                nextQuestion(browseIndex + 1)
            }
        }
    }

    override fun clickAnalysis(question: ExamDetail.Question) {
        // Records that the analysis was opened, as 1, and caches the log.
        getUserExamLog()?.findQuestion(question)?.seeAnalysis = 1.toShort()
        syncCache()
    }

    /**
     * 题目标记
     */
    fun markQuestionFlag(markFlag: Boolean) {
        // Applies to the question at the saved browseIndex; isSetMarkFlag tells the view model
        // that flags changed.
        getQuestion(getQIndex())?.let { question ->
            getUserExamLog()?.findQuestion(question)?.markFlag = if (markFlag) 1.toShort() else 0.toShort()
            syncCache()
            viewModel.isSetMarkFlag = true
        }
    }

    /**
     * Position of an answerable page: index into fragments and the main pager, and subIndex into
     * fragmentSubs and the child pager, or -1 for a top-level question.
     */
    data class QIndex(
        val index: Int,
        val subIndex: Int = -1
    )
}
