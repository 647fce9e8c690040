/*
 * Shows a confirm screen for clearing one course's records. It checks the routed course id,
 * pre-fills a reason and pushes type and courseId into the view model before loadData. It then
 * draws one stats row per entry from either the question-bank list or the learning result. A
 * confirm tap opens a TipPop; on success it drops the cached exam data, returns RESULT_OK and
 * finishes. Closing the screen with type 1 also resets the shared cached user course.
 */
package com.quamemex.fq.question.ui.clearrecordconfirm

import android.app.Activity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.binaryfork.spanny.Spanny
import com.quamemex.fq.question.R
import com.quamemex.fq.question.databinding.ActivityClearRecordConfirmBinding
import com.quamemex.fq.question.databinding.ItemLearnClearRecordVersionBinding
import com.quamemex.fq.question.databinding.ItemQueClearRecordVersionBinding
import com.quamemex.fq.question.service.impl.QDataCache
import com.quamemex.fq.question.ui.clearrecordlist.ClearRecordListActivity
import com.lxj.xpopup.XPopup
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.bean.question.UserCourse
import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.ext.setMaxLength
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.base_logic.widget.ImageAlignSpan
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.mvvm.extras.observe
import com.welvoria.ll.git.base_logic.config.RConfig
import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.instance
import com.welvoria.ll.git.mvvm.state.STATE_ERROR

/**
 * Registers this screen under its route path; type and courseId are read from the launching
 * intent's extras.
 */
@Route(path = RConfig.FtQuestion.ClearRecordConfirmActivity)
class ClearRecordConfirmActivity : MActivity<ActivityClearRecordConfirmBinding>() {

    private val parentDI: DI by closestDI()

    /**
     * Extends the nearest parent container with non-cached copies of its bindings and adds this
     * screen's module, which supplies the view model below.
     */
    override val di: LazyDI = DI.lazy {
        extend(parentDI, copy = Copy.NonCached)
        import(ClearRecordConfirmDIModule)
    }

    override val viewModel: ClearRecordConfirmViewModel by instance()

    override val layoutId: Int = R.layout.activity_clear_record_confirm

    /**
     * Handed to the view model before loading; the value 1 also triggers the cache reset in
     * onDestroy.
     */
    @Autowired
    @JvmField
    var type = 1

    @Autowired
    @JvmField
    var courseId: String? = null

    override fun initView() {
        // A missing or blank course id ends the screen before any view setup, since loading and
        // the cache clear both need it.
        if (courseId.isNullOrBlank()) {
            toast("课程id为空")
            finish()
            return
        }
        setTip()
        binding.inLayout.etReason.setMaxLength(500)
        // Pre-filled so confirm works without typing; a field of only spaces trims to empty and
        // shows a toast instead.
        binding.inLayout.etReason.setText("二次学习")
        binding.tvConfirm.setOnClickListener {
            // Drops rapid repeat taps so several popups do not stack.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            val reason = binding.inLayout.etReason.text.toString().trim()
            if (reason.isEmpty()) {
                toast("请输入清空说明")
                return@setOnClickListener
            }
            val xPopup = XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(
                    TipPop(
                        mActivity = this,
                        title = "确定要清空记录吗？",
                        message = "您确定要进行清空操作吗？操作后无法恢复！",
                        confirmStr = "确认清空",
                        cancelStr = "我再想想",
                        isNoNotice = true
                    ) {
                        // The clear runs only when the popup's callback flag is false, sending the
                        // reason captured at tap time.
                        if (!it) {
                            viewModel.cleanRecord(reason) {
                                // Drops the cached exam data for this user and course so stale
                                // answers are not shown after the server-side clear (the user
                                // from MainApi: inside an activity getUser() is Context's own).
                                QDataCache.clearCourseExamCache(userId = MainApi.api.getUser().id, courseId!!)
                                toast("清空记录成功")
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        }
                    }
                )
            xPopup.show()
        }
        // A load error shows its message on the error state view with an empty retry hint.
        observe(viewModel.liveException) {
            getStateView(STATE_ERROR)?.setTip(it)
            getStateView(STATE_ERROR)?.setRetryTip("")
            viewModel.setLoadState(STATE_ERROR, true, true, true)
        }
        observe(viewModel.liveResultTiku) {
            // With two or more entries the course name moves to a header and each row shows its
            // version name. With one entry the header is hidden and the row shows the course name.
            val isMulti = it.size > 1
            binding.inLayout.tvCourseName.setVisible(isMulti)
            if (isMulti) binding.inLayout.tvCourseName.text = it.first().courseName.nullSafe()
            // Removes earlier rows so a new emission replaces the list instead of appending to it.
            binding.inLayout.llVersions.removeAllViews()
            it.forEach { log ->
                val viewBinding = ItemQueClearRecordVersionBinding.inflate(
                    layoutInflater,
                    binding.inLayout.llVersions,
                    false
                )
                viewBinding.tvCourseVersionName.text = isMulti.let {
                    if (it) log.versionName else log.courseName
                }.nullSafe()
                viewBinding.tvCompleteNum.text = log.achievement.toString()
                viewBinding.tvCorrectRate.text = log.correctRate.toString()
                viewBinding.tvPracticeNum.text = log.answerTimes.toString()
                binding.inLayout.llVersions.addView(viewBinding.root)
            }

        }
        observe(viewModel.liveResultLearn) { learn ->
            learn.userCourseVersions?.let {
                val isMulti = it.size > 1
                binding.inLayout.tvCourseName.setVisible(isMulti)
                if (isMulti) binding.inLayout.tvCourseName.text = learn.courseName.nullSafe()
                binding.inLayout.llVersions.removeAllViews()
                it.forEach { version ->
                    val viewBinding = ItemLearnClearRecordVersionBinding.inflate(
                        layoutInflater,
                        binding.inLayout.llVersions,
                        false
                    )
                    viewBinding.tvCourseVersionName.text = isMulti.let {
                        if (it)
                            version.courseVersionName
                        else
                            learn.courseName
                    }.nullSafe()
                    // Missing counts and percentages are shown as 0.
                    viewBinding.tvCompleteNum.text =
                        (version.completeCoursewareCount ?: 0).toString()
                    viewBinding.tvProgress.text =
                        (version.completedPercent ?: 0).toString()
                    viewBinding.tvAllTime.text = version.getTimeStr()
                    binding.inLayout.llVersions.addView(viewBinding.root)
                }
            }
        }
        viewModel.type = type
        viewModel.courseId = courseId
        viewModel.loadData(true)
    }

    private fun setTip() {
        binding.tvTip.text = Spanny().apply {
            append(
                " ",
                ImageAlignSpan(
                    this@ClearRecordConfirmActivity,
                    com.welvoria.ll.git.base_logic.R.mipmap.ic_info_notice,
                    -2f
                )
            )
            // The day count comes from the list screen's cleanTimeLimit; a value of 30 gives
            // "30天内只能清除一次…".
            append("${ClearRecordListActivity.cleanTimeLimit.toString()}天内只能清除一次做题记录，清空后无法恢复，请谨慎操作")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only type 1 replaces the shared cached user course with an empty one when the screen is
        // destroyed.
        if (type == 1) {
            QDataCache.userCourse = UserCourse()
        }
    }
}
