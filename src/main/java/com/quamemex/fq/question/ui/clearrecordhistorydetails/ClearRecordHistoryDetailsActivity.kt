/*
 * Shows the details of one cleared record, either a question-bank clear (type 1) or a learning
 * clear (any other type), from fields filled from the launch intent. initView checks those fields
 * and registers an observer on one of the view model's two LiveData. It then copies the fields
 * into the view model and calls loadData(true). Each emission rebuilds the version rows in
 * llVersions and fills the read-only remark box and the clear time. The fields must already hold
 * their values when initView runs, since it both checks them and passes them on.
 */
package com.quamemex.fq.question.ui.clearrecordhistorydetails

import com.alibaba.android.arouter.facade.annotation.Route
import com.quamemex.fq.question.R
import com.quamemex.fq.question.databinding.ActivityClearRecordHistoryDetailsBinding
import com.quamemex.fq.question.databinding.ItemLearnClearRecordVersionBinding
import com.quamemex.fq.question.databinding.ItemQueClearRecordVersionBinding
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.bean.question.clear.UserCourseVersion
import com.welvoria.ll.git.base_logic.ext.formatTime
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.mvvm.extras.observe
import com.welvoria.ll.git.base_logic.config.RConfig
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.android.subDI
import org.kodein.di.instance

@Route(path = RConfig.FtQuestion.ClearRecordHistoryDetailsActivity)
class ClearRecordHistoryDetailsActivity :
        MActivity<ActivityClearRecordHistoryDetailsBinding>() {

    /**
     * Read together with createTime only by the type 1 check, then passed to the view model.
     */
    @JvmField
    var courseId: String? = null

    @JvmField
    var createTime: Long = 0

    /**
     * Required to be non-zero only when type is 2; a null id counts as 0 in that check.
     */
    @JvmField
    var id: Int? = 0

    // 1：题库清除记录，其他：学习清除记录
    @JvmField
    var type: Int = 1

    override val layoutId = R.layout.activity_clear_record_history_details

    override fun initView() {

        // A type other than 1 or 2, such as 3, passes both checks without validation and uses the
        // learning branch below.
        if (type == 1 && (courseId.isNullOrBlank() || createTime == 0L)
        ) {
            toast("参数错误")
            finish()
            return
        }
        if (type == 2 && ((id ?: 0) == 0)) {
            toast("参数错误")
            finish()
            return
        }


        // The remark box only displays the stored note, so editing is turned off and the hint
        // shows when no note was written.
        binding.inLayout.etReason.isEnabled = false
        binding.inLayout.etReason.hint = "未填写清空说明"
        if (type == 1) {

            observe(viewModel.liveResultTiku) { list ->

                val showCourseName = list.size > 1
                // The course name header appears only for two or more versions; for example, a
                // one-item list hides it and labels its single row with courseName, while a
                // three-item list shows the first courseName and labels the rows by versionName.
                binding.inLayout.tvCourseName.setVisible(showCourseName)
                if (showCourseName) {
                    binding.inLayout.tvCourseName.text = list.first().courseName.nullSafe()
                }
                // Clearing first keeps a repeated emission from stacking a second set of rows
                // under the first.
                binding.inLayout.llVersions.removeAllViews()

                list.forEach {
                    // attachToRoot is false so the row takes the container's layout params; it is
                    // added explicitly below.
                    ItemQueClearRecordVersionBinding.inflate(
                            layoutInflater,
                            binding.inLayout.llVersions,
                            false
                    ).apply {
                        tvCourseVersionName.text = (if (showCourseName) it.versionName else it.courseName).nullSafe()
                        // Null counts are shown as "0" rather than blank.
                        tvCompleteNum.text = (it.answerCnt ?: 0).toString()
                        tvCorrectRate.text = (it.accuracy ?: 0).toString()
                        tvPracticeNum.text = (it.practiceCnt ?: 0).toString()
                        binding.inLayout.llVersions.addView(root)
                    }
                }

                // The remark and clear time come from the first record; an empty list leaves their
                // previous text in place.
                list.firstOrNull()?.let {
                    binding.inLayout.etReason.setText(it.remark.nullSafe())
                    binding.tvClearTime.text =
                            "清除时间：${formatTime(it.createTime)}"

                }
            }
        } else {
            // A null result or null version list leaves every view as it was.
            observe(viewModel.liveResultLearn) { userCourseExercise ->
                userCourseExercise?.userCourseVersions?.let { userCourseVersions: List<UserCourseVersion> ->
                    val showCourseName = userCourseVersions.size > 1
                    binding.inLayout.tvCourseName.setVisible(showCourseName)
                    if (showCourseName) {
                        binding.inLayout.tvCourseName.text = userCourseExercise.courseName.nullSafe()
                    }
                    binding.inLayout.llVersions.removeAllViews()
                    userCourseVersions.forEach {
                        ItemLearnClearRecordVersionBinding.inflate(
                            layoutInflater,
                            binding.inLayout.llVersions,
                            false
                        ).apply {
                            tvCourseVersionName.text = (if (showCourseName) it.courseVersionName else userCourseExercise.courseName)
                                .nullSafe()
                            tvCompleteNum.text = (it.completeCoursewareCount ?: 0).toString()
                            tvProgress.text = (it.completedPercent ?: 0).toString()
                            tvAllTime.text = it.getTimeStr()
                            binding.inLayout.llVersions.addView(root)
                        }
                    }

                    // The check only requires at least one version; the remark and clean time are
                    // read from the parent object.
                    if (userCourseVersions.firstOrNull() != null) {
                        binding.inLayout.etReason.setText(userCourseExercise.remark.nullSafe())
                        binding.tvClearTime.text =
                            "清除时间：${formatTime(userCourseExercise.cleanTime)}"
                    }
                }
            }
        }
        // These are set after both observers are registered, so the result of loadData is not
        // missed.
        viewModel.type = type
        viewModel.courseId = courseId
        viewModel.createTime = createTime
        viewModel.id = id
        viewModel.loadData(true)
    }

    /**
     * Child container layered on the closest one, adding this screen's module.
     */
    override val di: LazyDI by subDI(closestDI()) {
        import(ClearRecordHistoryDetailsDIModule)
    }
    override val viewModel: ClearRecordHistoryDetailsViewModel by instance()
}
